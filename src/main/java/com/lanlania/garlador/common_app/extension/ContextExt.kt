/*
 * Extension helpers that run fragment work only when the fragment is loaded, keep a ToastState in
 * a view tag, and show an error toast whose body is drawn with Compose. showErrorToast finds the
 * activity's decor root view and cancels any ToastState already tagged there. It then builds a
 * ComposeView tied to the activity and gives it to a platform Toast as its custom view. The
 * toast's visibility turns true on the view's first layout and false after a 3000 ms coroutine
 * delay, which drives AnimatedVisibility.
 */
package com.lanlania.garlador.common_app.extension

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.lanlania.garlador.common_app.compose.common.ErrorToastMessage
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.core.base.toast
import kotlinx.coroutines.delay
import com.lanlania.garlador.mobile.R

/**
 * Runs block only when isLoaded() returns true; otherwise it toasts error, which defaults to the
 * default_error string resolved at call time.
 */
fun <T : BaseFragmentAppCompose> T.runWhenLoaded(error: String = getString(R.string.default_error), block: () -> Unit) {
    if (this.isLoaded()) {
        block()
    } else {
        this.toast(error)
    }
}

/**
 * The safe cast yields null when the tag is unset or holds another type.
 */
fun View.getToastState(): ToastState? {
    return this.getTag(R.id.toast_state) as? ToastState
}

/**
 * Null when the activity has no window yet.
 */
fun Activity.getDecorRootView(): View? {
    return this.window?.decorView?.rootView
}

fun View.setToastState(toastState: ToastState?) {
    this.setTag(R.id.toast_state, toastState)
}

/** Shows an error toast at the top of the screen, rendered inside a compose view */
@JvmOverloads
fun Context.showErrorToast(
    message: String,
    content: @Composable BoxScope.() -> Unit = {
        ErrorToastMessage(message)
    }
) {
    // Returns silently for contexts that are not an AppCompatActivity, such as the application
    // context, because the owners set below come from the activity.
    val activity = this as? AppCompatActivity ?: return
    val rootView = activity.getDecorRootView() ?: return

    // Remove any visible toast before showing a new one
    rootView.getToastState()?.cancel()

    // State of the new toast
    val toastState = ToastState(rootView)

    val composeView = ComposeView(this)
    // A toast window is not under the activity's view tree, so Compose could not find these owners
    // by itself; they are set by hand.
    composeView.setViewTreeLifecycleOwner(activity)
    composeView.setViewTreeSavedStateRegistryOwner(activity)
    composeView.setViewTreeViewModelStoreOwner(activity)
    // A view just created has not been laid out, so the listener branch normally runs, and
    // visibility starts false so the enter transition can play.
    if (composeView.isLaidOut && !composeView.isLayoutRequested) {
        toastState.setVisible(true)
    } else {
        composeView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed on its first call so later layout passes do not set visibility again.
                view.removeOnLayoutChangeListener(this)
                toastState.setVisible(true)
            }
        })
    }
    composeView.setContent {
        // Keyed on toastState so recomposition does not restart the 3000 ms timer.
        LaunchedEffect(key1 = toastState) {
            // Hide the toast content after 3 seconds
            delay(3000)
            // Starts the exit animation well before the 7000 passed to show.
            toastState.setVisible(false)
        }

        Box(modifier = Modifier.fillMaxWidth()) {
            // Transition
            AnimatedVisibility(
                visible = toastState.isVisible(),
                modifier = Modifier
                    .align(Alignment.TopCenter),
                enter = fadeIn() + slideInVertically(),
                exit = fadeOut() + slideOutVertically()
            ) {
                Box {
                    content()
                }
            }
        }
    }
    // Text is empty because the content comes from the compose view set below (makeText takes no
    // null text).
    val toast = Toast.makeText(this, "", Toast.LENGTH_LONG)
    // Top gravity with zero offsets matches the TopCenter alignment used inside the compose
    // content.
    toast.setGravity(Gravity.TOP, 0, 0)
    toast.setView(composeView)

    toastState.setToast(toast)
    toastState.show(7000)
}
