/*
 * Supplies the items of the episodes tab's lazy list. An instance is a plain function over
 * LazyListScope, so it can be passed where lazy list content is expected. Each visible episode
 * from the view model becomes one EpisodeListItem, which gets the stored spacing and display flags
 * along with all six click callbacks.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.Dp
import app.episodes.EpisodesTabUiModel

class EpisodesLazyListContent(
    val viewModel: EpisodesTabUiModel,
    val itemSpacing: Dp,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val showDivider: Boolean,
    val onEpisodeClicked: (EpisodeListAction) -> Unit,
    val onWatchClicked: (EpisodeListAction) -> Unit,
    val onDownloadClicked: (EpisodeListAction) -> Unit,
    val onDownloadLongClicked: (EpisodeListAction) -> Unit,
    val onRemoveClicked: (EpisodeListAction) -> Unit,
    val onToggleVisibility: (EpisodeListAction) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // visibleEpisodes is read once each time invoke runs, and every item below is built from
        // that list.
        val visibleEpisodes = viewModel.visibleEpisodes.value
        // Keying by id ties each item's remembered state to its episode rather than to its
        // position. Ids must therefore be unique within the list, since the lazy list rejects
        // duplicate keys.
        scope.items(visibleEpisodes, key = { it.id }) { episode ->
            EpisodeListItem(
                item = episode,
                viewModel = viewModel,
                itemSpacing = itemSpacing,
                showHeader = showHeader,
                showFooter = showFooter,
                showDivider = showDivider,
                onClick = onEpisodeClicked,
                onWatchClick = onWatchClicked,
                onDownloadClick = onDownloadClicked,
                onDownloadLongClick = onDownloadLongClicked,
                onRemoveClick = onRemoveClicked,
                onToggleVisibilityClick = onToggleVisibility
            )
        }
    }
}
