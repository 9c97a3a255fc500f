package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.model.media.CastDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Renders one cast poster per grid cell. Its click is tied to the cast entry at this cell's index.
 */
internal class CastRowContent(
    private val owner: MediaListDimens,
    private val castList: State<List<CastDataModel?>>,
    private val onCastClick: (CastDataModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope, index: Int, item: GridMediaItemModel?) {
        // The click action is rebuilt only when the cast list, the index or the callback changes;
        // it reads the entry at this cell's index when clicked, and a missing entry ignores it.
        val onClick = remember(castList, index, onCastClick) {
            { castList.value.getOrNull(index)?.let(onCastClick); Unit }
        }
        with(scope) { PosterCard(Modifier, owner.config, item, onClick) }
    }
}
