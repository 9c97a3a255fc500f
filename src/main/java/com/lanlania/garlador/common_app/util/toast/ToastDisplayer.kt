/*
 * Lets callers show composable toast content for a given time; the default helper always passes
 * 5000 milliseconds.
 */
package com.lanlania.garlador.common_app.util.toast

import androidx.compose.runtime.Composable

interface ToastDisplayer {
    fun showToast(durationMillis: Long, content: @Composable () -> Unit)

    object DefaultToastDisplayer {
        @JvmStatic
        fun show(displayer: ToastDisplayer, content: @Composable () -> Unit) {
            displayer.showToast(5000L, content)
        }
    }
}
