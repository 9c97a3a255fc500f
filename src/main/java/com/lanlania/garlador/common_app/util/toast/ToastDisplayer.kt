package com.lanlania.garlador.common_app.util.toast

import androidx.compose.runtime.internal.ComposableLambdaImpl

interface ToastDisplayer {
    fun showToast(durationMillis: Long, content: ComposableLambdaImpl)

    object DefaultToastDisplayer {
        @JvmStatic
        fun show(displayer: ToastDisplayer, content: ComposableLambdaImpl) {
            // The default duration is 5000 ms.
            displayer.showToast(5000L, content)
        }
    }
}
