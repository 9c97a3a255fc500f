/*
 * Removes whichever layout listener the shared reference holds when the owning effect leaves
 * composition or restarts.
 */
package com.lanlania.garlador.common_app.compose.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

internal class LayoutListenerDisposable(
    private val view: View,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
    }
}
