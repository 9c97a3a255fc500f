/*
 * Draws the live channel page: a top bar with a back action above a body. Until the first page
 * arrives, the body shows a spinner; if that load returned no items, it shows an empty message;
 * otherwise it shows the paged list. Both flags are derived from the same PagingStateSource the
 * list reads, so the body switches as the source fills. LiveMediaList renders the rows through
 * PagingLazyColumn, fades a shadow at the top edge as the user scrolls, and passes each row's
 * channel id to onClick.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntSize
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.scrollShadow
import components.AppTopBar
import components.BackButton
import components.screenBackground
import media.ItemModel
import modifiers.topBarElevation
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography

@Composable
fun LiveBrowserScreen(
    modifier: Modifier = Modifier,
    pagination: PagingStateSource<Int, ItemModel>,
    onBack: () -> Unit,
    onClick: (mediaId: Long) -> Unit
) {
    // Keyed on pagination, so a new source rebuilds the derived state; derivedStateOf recomposes
    // readers only when the Boolean flips, not on every list change.
    val isEmpty by remember(pagination) { derivedStateOf { pagination.isFirstLoaded && pagination.getPagingSource().isEmpty() } }
    // Checked first below, so until the first load completes the spinner wins, even if the source
    // already holds items.
    val isLoading by remember(pagination) { derivedStateOf { !pagination.isFirstLoaded } }
    Column(modifier = modifier.fillMaxSize().screenBackground()) {
        AppTopBar(
            modifier = Modifier.topBarElevation(2f),
            title = stringResource(2132083495),
            navigationIcon = { BackButton(onClick = onBack) },
            actions = null,
        )
        // weight(1f) gives the body all the height left under the top bar, so the centered spinner
        // and message sit in that area.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).size(40.dp),
                color = AppColors.content,
            )
        } else if (isEmpty) {
            Text(
                text = stringResource(2132083825),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.content.copy(alpha = 0.8f),
                fontSize = 16.sp,
                style = AppTypography.body,
            )
        } else {
            LiveMediaList(
                modifier = Modifier,
                pagination = pagination,
                onClick = onClick
            )
        }
        }
    }
}

@Composable
private fun LiveMediaList(
    modifier: Modifier,
    pagination: PagingStateSource<Int, ItemModel>,
    onClick: (mediaId: Long) -> Unit
) {
    val listState = rememberLazyListState()
    // Becomes true once the first item has scrolled fully out of view; this controls whether the
    // shadow shows, while shadowAlpha covers the offset within the first item.
    val isScrolledState = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val scrollThreshold = with(LocalDensity.current) { 90.dp.roundToPx() }
    // Shadow strength grows with the scroll offset up to the threshold
    val shadowAlpha by remember {
        // Example at density 2: the threshold is 180 px, an offset of 90 px gives 0.5, and 400 px
        // clamps to 1. The offset is measured within the current first visible item, so it starts
        // again when that item changes.
        derivedStateOf { (listState.firstVisibleItemScrollOffset / scrollThreshold.toFloat()).coerceIn(0f, 1f) }
    }
    val liveMediaCardStyle = remember { LiveBrowserStyles() }
    val density = LocalDensity.current
    // The card size is converted to whole pixels once, using the density read at first
    // composition, and every row shares it.
    val imageSize = remember { with(density) { liveMediaCardStyle.cardSize.toSize() }.roundToIntSize() }
    PagingLazyColumn(
        pagination = pagination,
        modifier = modifier
            .fillMaxWidth()
            .scrollShadow(
                color = AppColors.background,
                alpha = shadowAlpha,
                isVisible = isScrolledState::value
            ),
        state = listState,
        contentPadding = PaddingValues(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        // One content type for all rows lets the lazy list reuse any row's composition for any
        // other.
        itemsIndexed(
            items = pagination.getPagingSource(),
            contentType = { _, _ -> "LiveMediaItemContentType" },
            itemContent = { index, media ->
                showMediaItem(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .widthIn(max = 350.dp),
                    item = media,
                    liveMediaCardStyle = liveMediaCardStyle,
                    imageSize = imageSize,
                    imageUrl = media.imageUrl,
                    onClick = onClick
                )
                if (index != pagination.getPagingSource().lastIndex) {
                    // Spacing goes only between rows: three items give two spacers, and none
                    // follows the last index.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        )
    }
}
