/*
 * Shows a season selection dialog fed by an episodes state. Choosing a season calls the model's
 * own onSeasonSelected callback. Clicking an episode makes the fragment navigate to the player and
 * then dismisses the dialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.SeasonSelectionDialog
import compose.createFocusModifier
import app.lambdas.Dismissible
import app.episodes.EpisodesTabUiModel

@Composable
internal fun KidEpisodesContent(
    dialog: Dismissible<Void>,
    episodesState: State<EpisodesTabUiModel>,
    fragment: MediaDetailKidFragment,
) {
    val modifier = createFocusModifier()
    // Reading value during composition makes this composable recompose when the episodes state
    // changes.
    val seasons = episodesState.value.seasons
    val onDismiss = remember(dialog) { { dialog.dismiss() } }
    // Season selection reads episodesState.value at click time, so it uses the latest model's
    // callback, not the one from first composition.
    SeasonSelectionDialog(
        dialogModifier = modifier,
        seasons = seasons,
        onSeasonSelect = { season -> episodesState.value.onSeasonSelected(season) },
        onDismiss = onDismiss,
        onEpisodeClick = { episode ->
            fragment.navigateToPlayerFrom(episode)
            dialog.dismiss()
        }
    )
}
