/*
 * Reacts to each window insets dispatch by replacing the view's global layout listener with a new
 * KeyboardHeightListener built from the latest inset value. The shared reference holds the current
 * listener so that this class and the disposable can remove it.
 */
package com.lanlania.garlador.common_app.compose.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref

internal class InsetsListener(
    private val layoutListenerWrapper: Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>,
    private val rectangle: Rect,
    private val density: Density,
    private val bottomInset: MutableState<Dp>,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Type mask of the system bars (status, navigation and caption bars and system overlays)
        val imeBounds = insets.getInsets(519)
        // The inset value handed on is the sum of the top and bottom edges of the requested
        // insets.
        val newBottomInset = imeBounds.top + imeBounds.bottom
        val viewTreeObserver = v.viewTreeObserver

        // The previous listener is removed before a new one is added, so at most one listener from
        // this reference stays registered; on the first call the reference is still null.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListenerWrapper.element)
        layoutListenerWrapper.element = KeyboardHeightListener(
            v,
            rectangle,
            newBottomInset,
            density,
            bottomInset,
        )
        v.viewTreeObserver.addOnGlobalLayoutListener(layoutListenerWrapper.element)
        // Insets are returned unconsumed, so other handlers still receive them.
        return insets
    }
}
