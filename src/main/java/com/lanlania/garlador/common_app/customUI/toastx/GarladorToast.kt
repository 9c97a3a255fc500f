/*
 * Shows one caller-supplied view inside a FrameLayout placed at index 0 of the activity's decor
 * view, and removes it after a delay. show rebuilds the layout when removeToast has cleared it,
 * swaps in the new content, hands the layout to animator.a and posts hideRunnable on the
 * main-thread handler after duration milliseconds. hide and the delayed dismiss both clear
 * isShowing and end in removeToast, which cancels the pending runnable, detaches every tagged
 * layout and nulls the references. The shared tag lets one instance remove layouts left in the
 * same window by another.
 */
package com.lanlania.garlador.common_app.customUI.toastx

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.microsoft.clarity.e4.s0
import com.microsoft.clarity.e4.w0
import com.microsoft.clarity.jl.a
import com.microsoft.clarity.jl.b
import com.microsoft.clarity.qk.c

class GarladorToast(private val activity: Activity) {

    companion object {
        const val visibilityGone = 8
    }

    private var toastLayout: FrameLayout? = null
    private var rootView: ViewGroup? = null
    private var onHideCallback: (() -> Unit)? = null
    var isShowing = false
        private set
    private var duration: Long = 3000
    private var animator: b = a()
    private var margin = c.a(24)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance is kept so removeCallbacks can cancel exactly the one show
     * posted.
     */
    private val hideRunnable = Runnable { dismissAfterDuration() }

    /**
     * A layout is attached right away, so a new instance already has one before its first show.
     */
    init {
        rootView = activity.window?.decorView as? ViewGroup
        createLayout(activity)
    }


    private fun cancelAnimation(view: View) {
        view.animation?.cancel()
        view.clearAnimation()
    }


    /**
     * Runs from hideRunnable; if removeToast has already nulled toastLayout it does nothing,
     * otherwise the reset and removal wait for the block passed to animator.b.
     */
    private fun dismissAfterDuration() {
        toastLayout?.let {
            animator.b(it) {
                onHideCallback?.invoke()
                onHideCallback = null
                isShowing = false
                removeToast()
            }
        }
    }

    private fun createLayout(context: Context) {
        toastLayout = FrameLayout(context).apply {
            s0.B0(this, 16f)
            tag = "GarladorToast"
        }
        // Drops any layout tagged "GarladorToast" left in this window, so at most one exists before
        // this one is added at index 0.
        rootView?.let { removeToastsWithTag(it, "GarladorToast") }
        rootView?.addView(toastLayout, 0)
    }

    private fun removeToastsWithTag(parent: ViewGroup, tag: String) {
        for (child in w0.a(parent)) {
            if (child.tag == tag) {
                parent.removeView(child)
            }
        }
    }

    fun removeToast() {
        // Cancelling first keeps a posted dismiss from firing after the toast has been removed.
        handler.removeCallbacks(hideRunnable)
        toastLayout?.let { cancelAnimation(it) }
        toastLayout?.removeAllViews()
        rootView?.let {
            removeToastsWithTag(it, "GarladorToast")
        }
        // Once cleared, the instance holds no layout or root until a later show creates them again.
        toastLayout = null
        rootView = null
        onHideCallback = null
    }

    /**
     * isShowing is cleared at once, even on the animated path, so it reads false while the block
     * passed to animator.b is still pending; with no layout nothing else happens.
     */
    fun hide(animated: Boolean = true) {
        handler.removeCallbacks(hideRunnable)
        onHideCallback?.invoke()
        onHideCallback = null
        isShowing = false
        toastLayout?.let { layout ->
            if (animated) {
                animator.b(layout) {
                    toastLayout?.visibility = visibilityGone
                    removeToast()
                }
            } else {
                removeToast()
            }
        }
    }

    fun setDuration(d: Long){
        duration = d
    }

    /**
     * Calling show again replaces the content and restarts the timer: with duration 3000, a second
     * call 2000 ms after the first moves the dismiss to 5000 ms after the first call.
     */
    fun show(view: View) {
        if (toastLayout == null) {
            rootView = activity.window?.decorView as? ViewGroup
            createLayout(activity)
        }
        isShowing = true

        handler.removeCallbacks(hideRunnable)
        toastLayout?.removeAllViews()

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(margin, c.a(64), margin, 0)
        }

        toastLayout?.addView(view, params)
        toastLayout?.let { animator.a(it, null) }
        handler.postDelayed(hideRunnable, duration)
    }

}
