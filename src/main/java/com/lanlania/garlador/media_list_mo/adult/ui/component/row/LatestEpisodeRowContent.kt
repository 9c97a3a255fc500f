package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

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
     * A null episode at index makes the click do nothing. An index past the list's end also makes
     * the click do nothing.
     */
    @Composable
    operator fun invoke(
        scope: RowScope,
        index: Int,
        item: GridMediaItemModel,
    ) {
        // Looks the episode up by position so the click always uses the latest loaded data
        val onClick: () -> Unit =
            remember(latestEpisodes, index, onMediaClicked) {
                { latestEpisodes.value.getOrNull(index)?.let(onMediaClicked) }
            }
        with(scope) { PosterCard(
            Modifier,
            dimens.screenSize,
            item,
            onClick,
        ) }
    }
}
