/*
 * Builds the single-live screen as one paged lazy column with a top spacer, a header item for the
 * live, a fixed gap, one row per loaded media item and a bottom spacer. The list state, padding
 * and scroll settings are passed unchanged to PagingLazyColumn, which draws from liveListSource.
 * The styles set how much height the header takes, and every click callback is handed back to the
 * caller.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import androidx.compose.foundation.lazy.items
import app.live.model.SingleLiveMediaUiModel
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import app.live.model.SingleLiveScreenUiModel

@Composable
fun SingleLiveContent(
    liveListSource: PaginationImpl<Int, SingleLiveMediaUiModel>,
    layoutState: SingleLiveScreenUiModel,
    modifier: Modifier = Modifier,
    state: LazyListState,
    contentPadding: PaddingValues = PaddingValues(),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        Arrangement.spacedBy(dimensionResource(2131166658)),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    itemStyles: SingleLiveStyles,
    onItemClick: (Long) -> Unit,
    onPlayButtonClick: (MediaAction) -> Unit,
    onBack: () -> Unit,
    onShareButtonClick: () -> Unit
) {

    // These arguments are passed by position, so their order must match PagingLazyColumn's
    // parameter order.
    PagingLazyColumn(
        liveListSource,
        modifier,
        state,
        contentPadding,
        reverseLayout,
        verticalArrangement,
        horizontalAlignment,
        flingBehavior,
        userScrollEnabled,
    ) {
        item {
            Spacer(Modifier.size(dimensionResource(2131166662)))
        }

        item {
            // The column takes heightFraction of the available height, for example 0.95 on compact
            // windows and 0.47 on medium ones.
            Column(
                modifier = Modifier.fillMaxHeight(itemStyles.heightFraction),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SingleLiveHeader(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    styles = itemStyles,
                    onBack = onBack,
                    onShareButtonClick = onShareButtonClick,
                    onPlayButtonClick = onPlayButtonClick, model = layoutState
                )
            }
        }
        item {
            Spacer(Modifier.size(16.dp))
        }

        // The rows show the items that liveListSource holds when this content is built.
        val list = liveListSource.items
        items(list) { item ->
            SingleLiveItem(Modifier, item, itemStyles) { onItemClick(it.id) }
        }
        // Adds bottom space after the last media row.
        item {
            Spacer(Modifier.size(dimensionResource(2131166658)))
        }
    }
}
