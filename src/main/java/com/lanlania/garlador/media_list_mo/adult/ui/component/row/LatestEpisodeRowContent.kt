package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import card.MediaRowCard
import com.garlador.model.media.LatestEpisodeDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import rowmodel.MediaRowItem

/**
 * Draws one grid cell of the latest-episode row. It holds the shared episode state, not a list
 * copy, so clicks see later updates.
 */
class LatestEpisodeRowContent(
    private val dimens: MediaListDimens,
    private val latestEpisodes: State<List<LatestEpisodeDataModel?>>,
    private val onMediaClicked: (LatestEpisodeDataModel) -> Unit,
) {
    /**
     * A null episode at index makes the click do nothing. An index past the list's end throws when
     * clicked.
     */
    @Composable
    operator fun invoke(
        scope: f0_2,
        index: Int,
        item: MediaRowItem,
    ) {
        // Looks the episode up by position so the click always uses the latest loaded data
        val onClick: () -> Unit =
            remember(latestEpisodes, index, onMediaClicked) {
                { latestEpisodes.value[index]?.let(onMediaClicked) }
            }
        scope.MediaRowCard(
            Modifier,
            dimens.screenSize,
            item,
            onClick,
        )
    }
}
