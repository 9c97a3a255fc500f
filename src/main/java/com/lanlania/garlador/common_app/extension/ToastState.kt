package com.lanlania.garlador.common_app.extension

import android.view.View
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf

/**
 * State of the toast shown over one root view. While shown it is stored on the root view (see
 * getToastState), so the next toast there can cancel it first.
 */
class ToastState(private val rootView: View) {

    /** Read by the toast's composition, so a change animates the content in or out. */
    private val visible = mutableStateOf(false)
    private var toast: Toast? = null
    private val cancelRunnable = Runnable { cancel() }

    fun isVisible(): Boolean = visible.value

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    fun setToast(toast: Toast) {
        this.toast = toast
    }

    /** Shows the toast and cancels it after durationMillis. */
    fun show(durationMillis: Long) {
        rootView.setToastState(this)
        toast?.show()
        rootView.postDelayed(cancelRunnable, durationMillis)
    }

    fun cancel() {
        rootView.removeCallbacks(cancelRunnable)
        setVisible(false)
        toast?.cancel()
        toast = null
        if (rootView.getToastState() === this) {
            rootView.setToastState(null)
        }
    }
}
