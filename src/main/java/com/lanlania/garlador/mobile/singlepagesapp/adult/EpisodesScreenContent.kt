/*
 * Shows the season selection dialog for the episodes tab, passing it the current seasons list and
 * three callbacks that the composer caches across recompositions. Reading state.value here ties
 * this content to the state, so a new episodes model recomposes the dialog with fresh seasons.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.SeasonSelectionDialog
import app.lambdas.Dismissible
import app.episodes.EpisodesTabUiModel
import app.episodes.SeasonUiModel
import theme.createFocusModifier

class EpisodesScreenContent(
    val events: Dismissible<Void>,
    val state: State<EpisodesTabUiModel>,
    val fragment: MediaDetailFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = createFocusModifier()
            val seasons = state.value.seasons

            composer.startReplaceGroup(1744623441)
            // Keyed on the State object, not its value: the lambda reads state.value when a season
            // is picked, so it sees the latest model without being rebuilt.
            val onSelectSeason = composer.cache(composer.changed(state)) {
                { season: SeasonUiModel ->
                    DialogSelectionExtAction(season, state.value)
                }
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1744626154)
            // Closing the dialog sends Void through the same events object that the switch handler
            // captures.
            val onDismissDialog = composer.cache(composer.changed(events)) {
                {
                    events.dismissListen(Void)
                }
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1744627929)
            // Rebuilt when either the fragment instance or the events object changes, since the
            // handler captures both.
            val onSwitchEpisodePaging = composer.cache(
                composer.changedInstance(fragment) or composer.changed(events)
            ) {
                { season: SeasonUiModel ->
                    DialogSelectionHandler(season, events, fragment)
                }
            }
            composer.endReplaceGroup()

            SeasonSelectionDialog(
                modifier,
                seasons,
                onSelectSeason,
                onDismissDialog,
                onSwitchEpisodePaging,
                composer,
                0
            )
        }
    }
}
