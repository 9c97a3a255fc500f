package com.lanlania.garlador.common_app.compose.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * A composable effect that observes a LiveData and displays a Toast message when its value changes.
 *
 * This composable collects the data from the given [source] LiveData. When a new message is emitted,
 * it displays a Toast with the message content. This is useful for showing one-time events like
 * error messages or confirmation notifications from a ViewModel.
 *
 * @param source The LiveData that emits String messages to be displayed in a Toast.
 * @param onToastShown An optional callback that will be invoked after the Toast is shown.
 *
 * @see androidx.lifecycle.LiveData
 * @see androidx.lifecycle.compose.LocalLifecycleOwner
 * @see android.widget.Toast
 */
@Composable
fun ShowToastEffect(source: LiveData<String>, onToastShown: (() -> Unit)? = null) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // A change in context, source or lifecycle owner disposes the old observer and registers a new
    // one.
    DisposableEffect(context, source, lifecycleOwner) {
        val value = Observer<String> {
            showToast(context, onToastShown, it)
        }
        // Messages arrive only while the owner is at least STARTED. A newly registered observer
        // also receives the value already held, so re-keying this effect shows the last message
        // again.
        source.observe(lifecycleOwner, value)
        onDispose {
            // Without removal the old observer stays attached, causing duplicate toasts and
            // holding the previous context.
            source.removeObserver(value)
        }
    }
}

/**
 * Displays a toast message and invokes an optional callback after the toast is shown.
 *
 * @param context The context to use for displaying the toast.
 * @param onToastShown The callback to invoke after the toast is shown.
 * @param it The message to display in the toast.
 *
 * @see android.widget.Toast
 */
private fun showToast(
    context: Context,
    onToastShown: (() -> Unit)?,
    it: String
) {
    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
    // Runs right after show() returns, not when the toast disappears.
    onToastShown?.invoke()
}
