/*
 * Chooses the top-level screen for an activity: a dialog while the shared contentVisible flag is
 * true, otherwise either the access-denied content or the activity's main content.
 */
package com.lanlania.garlador.mobile.mainActivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.compose.ui.DialogComposable
import com.valronor.subscription.presentation.ui.UiCallbackInvoker

class MainContentLambda(
    private val contentVisible: MutableState<Boolean>,
    private val activity: MainActivity,
) {
    @Composable
    fun Content() {
        if (contentVisible.value) {
            val viewModel = activity.getViewModel()
            // Keyed on the view model, so setContentEffect runs when this branch enters
            // composition and again only if getViewModel returns a different instance; leaving the
            // branch cancels it.
            LaunchedEffect(viewModel) {
                setContentEffect(activity)
            }
            DialogComposable(
                modifier = null,
                onDismiss = remember { UiCallbackInvoker(contentVisible, 4, activity) }
            )
        } else {
            // Access denial is checked first, so it takes precedence over MainContent whenever the
            // dialog is hidden.
            if (activity.isAccessDenied.value) {
                activity.accessDeniedHolder.value.Content()
            } else {
                activity.MainContent()
            }
        }
    }
}
