/*
 * Draws one poster cell for the latest-series grid through an operator invoke that takes the
 * RowScope as a parameter, so the caller passes its own receiver. Each cell gets a PosterCard
 * bound to a remembered click action for its index.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

class LatestSeriesRowContent(
    private val dimens: MediaListDimens,
    private val items: State<List<UserLatestSeriesDataModel?>>,
    private val onItemClicked: (UserLatestSeriesDataModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope, index: Int, item: GridMediaItemModel) {
        // Remembered per state, index and callback, so recomposition reuses the action. The State
        // is passed whole, and its list may contain null entries.
        val unit = remember(items, index, onItemClicked) {
            LatestSeriesItemAction(index, items, onItemClicked)
        }
        // with(scope) makes the row scope the receiver for the PosterCard call.
        with(scope) { PosterCard(
            Modifier,
            dimens.config,
            item,
            unit
        ) }
    }
}
