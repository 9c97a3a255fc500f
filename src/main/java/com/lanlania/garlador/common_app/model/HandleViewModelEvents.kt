package com.lanlania.garlador.common_app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.core.base.showAndHideErrorWithDelay
import com.lanlania.garlador.common_app.extension.showErrorToast
import kotlinx.coroutines.flow.Flow
import zb.resolve

/**
 * Shows the messages a view model sends while the screen is composed: an activity toast where the
 * message asks for one, otherwise the fragment's own toast.
 */
@Composable
fun HandleViewModelEvents(fragment: BaseFragmentAppCompose, events: Flow<ToastResult>) {
    LaunchedEffect(fragment, events) {
        events.collect { result ->
            val context = fragment.context ?: return@collect
            val (message, isActivityToast) = when (result) {
                is ToastResult.Success -> result.message to result.isActivityToast
                is ToastResult.Failure -> result.message to result.isActivityToast
            }
            if (isActivityToast) {
                fragment.activity?.showErrorToast(message)
            } else {
                fragment.showAndHideErrorWithDelay(message.resolve(context))
            }
        }
    }
}
