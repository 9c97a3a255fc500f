package com.lanlania.garlador.webview_mo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.callbacks.AuthPrompt
import app.ui.callbacks.WebViewScreen

@Composable
fun WebViewScreenContent(activity: WebViewActivity) {
    val popBackStack by activity
        .viewModel.backNavigationFlow
        .collectAsStateWithLifecycle()

    // While the flag is true, the prompt replaces the web view. Every prompt callback resets the
    // flag to false.
    if (popBackStack) {
        AuthPrompt(
            null,
            { activity.viewModel.backNavigationState.value = false },
            {
                activity.webAppInterface?.reloadAfterLogin()
                activity.viewModel.backNavigationState.value = false
            },
            {
                // The flag is cleared before calling back. In the entrance flow, onBackPressed
                // sets it true again, so the prompt reopens.
                activity.viewModel.backNavigationState.value = false
                activity.onBackPressed()
            }
        )
    } else {
        WebViewScreen(
            activity.viewModel,
            activity.pageUrl,
            activity.startingPage,
            { activity.onBackPressed() },
            activity.webAppInterface,
        )
    }
}
