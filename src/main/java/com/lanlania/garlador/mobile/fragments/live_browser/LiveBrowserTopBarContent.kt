package com.lanlania.garlador.mobile.fragments.live_browser

import app.ui.compose2.DispatchingAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valronor.subscription.presentation.ui.DismissDialogSwitchCallback
import com.lanlania.garlador.common_app.compose.component.topbar.ActionDispatcher
import com.lanlania.garlador.mobile.fragments.live_browser.models.MiniPlayerArgs
import player.showPipDialog
import app.lambdas.Dismissible

class LiveBrowserTopBarContent(
    private val miniPlayerArgs: Dismissible<MiniPlayerArgs>?,
    private val fragment: LiveBrowserFragment,
) {

    @Composable
    operator fun invoke() {
        // Each remember key is what that callback captures, so a new miniPlayerArgs or fragment
        // builds a fresh callback instead of keeping the old one.
        showPipDialog(
            mediaPlayArgs = null,
            onRestoringMiniPlayerClick = remember(miniPlayerArgs, fragment) { DispatchingAction(miniPlayerArgs, 1, fragment) },
            onShowFullScreenClick = remember(miniPlayerArgs, fragment) { ActionDispatcher(miniPlayerArgs, 2, fragment) },
            onCloseClick = remember(miniPlayerArgs) { DismissDialogSwitchCallback(miniPlayerArgs, 2) }
        )
    }
}
