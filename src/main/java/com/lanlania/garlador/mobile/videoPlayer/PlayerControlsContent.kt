/*
 * Draws PlayerBadges from the view model's UI visibility state with two click callbacks. Each
 * callback is kept in the composer's remembered slots, keyed on the view-model instance, so
 * recompositions with the same view model reuse the same lambda objects instead of allocating new
 * ones.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.player.badges.PlayerBadges

class PlayerControlsContent(val activity: VideoPlayerActivity) {

    @Composable
    operator fun invoke(composer: Composer, flags: Int) {
        // When the low two bits of flags equal 2 and the composer allows skipping, the whole body
        // is skipped and the previous output is kept.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = activity.viewModel.playerUiVisibility

            // Callbacks are remembered per view model instance
            val viewModel = activity.viewModel
            // Each fixed-key replace group keeps its remembered slot in a stable position. Every
            // startReplaceGroup must be paired with the endReplaceGroup below it.
            composer.startReplaceGroup(572830021)
            val changed = composer.changed(viewModel)
            var onPlayClick = composer.rememberedValue()
            // The seekToZero reference is rebuilt only when the view model instance changes or
            // nothing is remembered yet.
            if (changed || onPlayClick === Composer.Empty) {
                onPlayClick = viewModel::seekToZero
                composer.updateRememberedValue(onPlayClick)
            }
            composer.endReplaceGroup()

            val qualityViewModel = activity.viewModel
            composer.startReplaceGroup(572831784)
            val qualityChanged = composer.changed(qualityViewModel)
            var onVideoFormatClick = composer.rememberedValue()
            if (qualityChanged || onVideoFormatClick === Composer.Empty) {
                // The lambda captures qualityViewModel, so it is rebuilt whenever that instance
                // changes, just like onPlayClick.
                onVideoFormatClick = { qualityViewModel.skipTitration() }
                composer.updateRememberedValue(onVideoFormatClick)
            }
            composer.endReplaceGroup()

            // The remembered values come back untyped, so they are cast to the callback type
            // PlayerBadges expects.
            PlayerBadges(
                    Modifier,
                    state,
                    onPlayClick as () -> Unit,
                    onVideoFormatClick as () -> Unit
            )
        }
    }
}
