/*
 * Pads a composable so its content stays clear of the on-screen keyboard. On API levels above Q it
 * uses Compose's imePadding; otherwise it measures the keyboard itself. To do that it finds the
 * hosting Activity and listens for global layouts of the content view. On each layout it derives a
 * keyboard height, then animates the bottom padding toward that height and the top padding toward
 * a tenth of it.
 */
package com.lanlania.garlador.common_app.compose.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp

fun Modifier.compatImePadding(): Modifier = composed {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        this.imePadding()
    }else{
        imePaddingBeforeApi29()
    }
}

@Composable
private fun Modifier.imePaddingBeforeApi29(): Modifier = composed {
    val view = LocalView.current
    var keyboardHeight by remember { mutableIntStateOf(0) }

    // Animate the padding change
    val animatedPaddingValue by animateDpAsState(
        targetValue = with(LocalDensity.current) { keyboardHeight.toDp() },
        label = "padding"
    )
    // Keyed on Unit, so the listener is registered once per entry into composition and removed on
    // disposal.
    DisposableEffect(Unit) {
        val activity = findActivityInContext(view)
        val contentView = activity?.findViewById<View>(android.R.id.content)
        if (activity != null && contentView != null) {
            // Taken once when the effect starts and not refreshed on later layouts. Example: decor
            // height 2000, content height 1100 and visibleTop 100 give 800, which is above the
            // threshold, so the padding becomes 800px.
            val visibleTop = computeImeHeight(activity)

            val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val screenBottom = activity.window?.decorView?.height ?: 0
                val newKeyboardHeight = (screenBottom - contentView.height - visibleTop).coerceAtLeast(0)
                // Differences of 100px or less are not treated as an open keyboard
                keyboardHeight = if (newKeyboardHeight > 100) newKeyboardHeight else 0
            }

            // Attach listener
            contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

            // Cleanup listener when Composable is disposed
            onDispose {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }else{
            // A DisposableEffect must still return a dispose result even when there is nothing to
            // clean up.
            onDispose { }
        }
    }

    // Apply animated padding to the top and bottom of the layout
    padding(bottom = animatedPaddingValue, top = Dp(animatedPaddingValue.value * 0.1F))
}

/**
 * Unwraps ContextWrapper layers until an Activity is found, or returns null when the chain ends
 * without one.
 */
private fun findActivityInContext(view: View): Activity? {
    var context: Context? = view.context
    if (context is Activity) {
        return context
    }
    while (context is ContextWrapper) {
        context = context.baseContext
        if (context is Activity) {
            return context
        }
    }
    return null
}
/**
 * Returns the top of the visible frame plus the bottom inset. On M and later that inset is the
 * stable bottom inset; earlier, or when no insets exist, it is the gap below the visible frame.
 */
private fun computeImeHeight(context: Activity): Int {
    val r = Rect()
    val w = context.window
    w.decorView.getWindowVisibleDisplayFrame(r)
    val frameInset = (w.decorView.height - r.bottom).coerceAtLeast(0)
    val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        w.decorView.rootWindowInsets?.stableInsetBottom ?: frameInset
    } else {
        frameInset
    }
    return r.top + bottomInset
}
