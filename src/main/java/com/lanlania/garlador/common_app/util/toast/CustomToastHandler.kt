package com.lanlania.garlador.common_app.util.toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows one toast at a time over a screen's content. A new toast replaces the one showing and
 * restarts the hide timer; the timer runs in the owner's lifecycle scope.
 */
class CustomToastHandler(private val owner: LifecycleOwner) {

    val toastLayout = mutableStateOf<(@Composable BoxScope.() -> Unit)?>(null)
    val visible = mutableStateOf(false)
    private var hideJob: Job? = null

    fun showAndHideToastWithDelay(duration: Long, content: @Composable () -> Unit) {
        toastLayout.value = { content() }
        visible.value = true
        hideJob?.cancel()
        hideJob = owner.lifecycleScope.launch {
            delay(duration)
            visible.value = false
        }
    }

    fun show(duration: Long, content: @Composable () -> Unit) = showAndHideToastWithDelay(duration, content)

    /** Hides the toast now and drops its pending hide timer. */
    fun hide() {
        hideJob?.cancel()
        visible.value = false
    }

    /** The screen's content with the toast drawn at its top. */
    @Composable
    fun ToastContent(modifier: Modifier, content: @Composable () -> Unit) {
        Box(modifier) {
            content()
            AnimatedVisibility(visible.value, Modifier.align(Alignment.TopCenter)) {
                Box { toastLayout.value?.invoke(this) }
            }
        }
    }

    @Composable
    fun Content(modifier: Modifier, content: @Composable () -> Unit) = ToastContent(modifier, content)
}
