package com.lanlania.garlador.webview_mo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common.utils.AppBuildConfig
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.webview_mo.screen.EntranceScreen
import com.lanlania.garlador.webview_mo.screen.WebViewScreen
import org.koin.java.KoinJavaComponent

@Composable
fun WebViewScreenContent(activity: WebViewActivity) {
    val popBackStack by activity
        .viewModel.backNavigationFlow
        .collectAsStateWithLifecycle()

    // While the flag is true, the prompt replaces the web view. The register and login callbacks
    // reset the flag to false.
    val authNavigator = KoinJavaComponent.get<AuthNavigator>(AuthNavigator::class.java)
    if (popBackStack) {
        // Without the web sign-in pages (the backend's config names the one-time-code method),
        // register and login open the app's own screens through AuthNavigator.
        EntranceScreen(
            Modifier,
            {
                if (!authNavigator.isEnabled()) authNavigator.navigate(activity, AuthNavigator.Params(AuthAction.SignUp))
                activity.viewModel.backNavigationState.value = false
            },
            {
                if (!authNavigator.isEnabled()) authNavigator.navigate(activity, AuthNavigator.Params(AuthAction.Login))
                else activity.webAppInterface?.reloadAfterLogin()
                activity.viewModel.backNavigationState.value = false
            },
            {
                // Guest entry: back then starts the app over from its starting screen.
                activity.viewModel.shouldReturnHome = true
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
            KoinJavaComponent.get<AppBuildConfig>(AppBuildConfig::class.java),
        )
    }
}
