/*
 * Shows the live play choice and routes each option: play and mini-player play go to the fragment,
 * and exit dismisses the given mini player arguments.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.mobile.fragments.live_browser.models.MiniPlayerArgs
import com.lanlania.garlador.mobile.fragments.live_browser.dialog.ChooseLivePlayOption
import app.lambdas.Dismissible

class LiveBrowserTopBarContent(
    private val miniPlayerArgs: Dismissible<MiniPlayerArgs>?,
    private val fragment: LiveBrowserFragment,
) {

    @Composable
    operator fun invoke() {
        ChooseLivePlayOption(
            play = remember(miniPlayerArgs, fragment) { { fragment.playLive(miniPlayerArgs) } },
            playInPIPMode = remember(miniPlayerArgs, fragment) { { fragment.playLiveInMiniPlayer(miniPlayerArgs) } },
            exit = remember(miniPlayerArgs) { { miniPlayerArgs?.dismiss() } }
        )
    }
}
