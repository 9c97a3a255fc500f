/*
 * Renders the player menu from the view model's visibility state. The PlayerActionHandler that
 * receives button taps is remembered in the composer and kept until the activity instance changes.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.screens.PlayerControlButton
import app.compose.screens.menuFromVisibility

class PlayerUiContent(val activity: VideoPlayerActivity) {

    @Composable
    operator fun invoke(composer: Composer, flags: Int) {
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = activity.viewModel.playerUiVisibility

            // Remembers the action handler for as long as the activity stays the same
            composer.startReplaceGroup(-1932340850)
            val changed = composer.changed(activity)
            var onAction = composer.rememberedValue()
            // A new handler is created only when the activity changes or no value has been
            // remembered yet, so each recomposition reuses the same callback.
            if (changed || onAction === Composer.Empty) {
                onAction = PlayerActionHandler(activity)
                composer.updateRememberedValue(onAction)
            }
            composer.endReplaceGroup()

            menuFromVisibility(
                    state,
                    onAction as (PlayerControlButton) -> Unit
            )
        }
    }
}
