/*
 * Builds the paged media grid screen. showGridScaffold remembers the grid state and fills a
 * Scaffold with a title bar and a pull-to-refresh body. That body goes through showMediaGrid and
 * showPagedGrid into PagingGridContent, which draws one GridMediaCard per paged item.
 * showPagedGrid first writes the window-dependent spacing into the shared Dimens object and then
 * reads it back for padding and arrangement, so the writes must come before those reads.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.PostGroupDataModel
import com.garlador.model.media.RecommendedBriefMediaModel
import com.garlador.model.media.TrailerDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.WindowType
import com.lanlania.garlador.common_app.compose.utils.PullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGridContent
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import app.theme2.Dimens
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.zIndex
import com.lanlania.garlador.media_grid_mo.R
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.text.style.TextOverflow

/**
 * The column count comes from the window type, and items are taken from the pagination object
 * passed in.
 */
@Composable
fun BoxWithConstraintsScope.showPagedGrid(
    mediaGridState: PaginationImpl<Int, MediaBaseModel>,
    lazyGridState: LazyGridState,
    onMediaItemClicked: (MediaBaseModel) -> Unit,
    gridInfo: GridInfo,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    val windowType = gridInfo.screenWidthInfo
    // Spacing between cells and side padding depend on the window size class
    when (windowType) {
        // These writes change Dimens for every reader, not just this grid, and they run again on
        // each recomposition. For example, Compact gives 16dp column gaps and 16dp side padding,
        // while XlargeTablet gives 24dp gaps and 42dp side padding.
        WindowType.Compact -> {
            Dimens.defaultSpacing = 16.dp
            Dimens.mediumSpacing = 16.dp
        }

        WindowType.SmallTablet -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 24.dp
        }

        WindowType.MediumTablet -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 24.dp
        }

        WindowType.LargeTablet -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 30.dp
        }

        WindowType.XlargeTablet -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 42.dp
        }
    }
    // This reads Dimens.mediumSpacing after the when above, so the side padding uses the value
    // just written for this window type.
    val modifier = Modifier
        .fillMaxSize()
        .padding(start = Dimens.mediumSpacing, end = Dimens.mediumSpacing)
    // Applied as extra modifier padding after the side padding, not as the grid's own content
    // padding.
    val contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.dp_12))
    // The lambda reads mediaGridState.items only when it runs, so newly loaded pages show without
    // rebuilding it as long as the same pagination object and callbacks are passed.
    val content = remember(mediaGridState, onMediaItemClicked, shouldShowFreeBadge) {
        { scope: androidx.compose.foundation.lazy.grid.LazyGridScope ->
            scope.items(mediaGridState.items) { item -> GridMediaCard(item, onMediaItemClicked, shouldShowFreeBadge) }
        }
    }
    // For example, a window type whose type is 3 gives three equal columns.
    PagingGridContent(
        mediaGridState,
        GridCells.Fixed(windowType.type),
        modifier.padding(contentPadding),
        lazyGridState,
        verticalArrangement = Arrangement.spacedBy(Dimens.rowSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.defaultSpacing),
        content = content
    )
}

/**
 * The BoxWithConstraints supplies the receiver that showPagedGrid needs, and bottomPadding is
 * applied outside the grid. Item clicks go to the view model's onItemClick.
 */
@Composable
fun showMediaGrid(
    viewModel: BaseMediaGridViewModel, gridInfo: GridInfo,
    lazyGridState: LazyGridState,
    bottomPadding: Dp,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
        contentAlignment = Alignment.TopCenter
    ) {

        showPagedGrid(
            mediaGridState = viewModel.pagination,
            lazyGridState = lazyGridState,
            onMediaItemClicked = viewModel::onItemClick,
            gridInfo = gridInfo,
            shouldShowFreeBadge = shouldShowFreeBadge
        )

    }
}


/**
 * The grid state is remembered here, above the Scaffold, so the scroll position is kept when the
 * bar or body recomposes.
 */
@Composable
fun showGridScaffold(
    model: BaseMediaGridViewModel, isLoading: Boolean,
    gridInfo: GridInfo, onBack: () -> Unit, onMenuClicked: () -> Unit,
) {

    val lazyGridState = rememberLazyGridState()

    Scaffold(
        topBar = { GridTopBar(model, isLoading, onMenuClicked, onBack) },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        GridContent(model, gridInfo, lazyGridState, paddingValues)
    }

}

/**
 * The title takes all width left between the buttons and is cut to one ellipsized line.
 */
@Composable
fun showTopBar(
    title: String?, isLoading: Boolean,
    onMenuClicked: () -> Unit, onBack: () -> Unit,
) {
    Column {
        // A null title is shown as an empty title instead of failing. The menu button shows only
        // when isLoading (the medium-width flag the fragment passes) is set.
        Row(
            modifier = Modifier.height(Dimens.topBarHeight).fillMaxWidth().zIndex(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                // Both icons are drawn at 24dp with no content description.
                Icon(painterResource(R.drawable.ic_back), contentDescription = null, modifier = Modifier.size(24.dp))
            }
            Text(text = title ?: "", modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (isLoading) {
                IconButton(onClick = onMenuClicked) {
                    Icon(painterResource(R.drawable.ic_menu_burger), contentDescription = null, modifier = Modifier.size(24.dp))
                }
            }
        }
    }
}

/** The top bar of the grid: the title the row had on the page it came from. */
@Composable
private fun GridTopBar(
    model: BaseMediaGridViewModel, isLoading: Boolean,
    onMenuClicked: () -> Unit, onBack: () -> Unit,
) {
    showTopBar(model.sourceTitle, isLoading, onMenuClicked, onBack)
}

/** The grid under the scaffold's insets, in a pull-to-refresh box that reloads the pager. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun GridContent(
    model: BaseMediaGridViewModel, gridInfo: GridInfo,
    lazyGridState: LazyGridState, paddingValues: PaddingValues,
) {
    // A pull calls the model's pullToRefresh, and the Scaffold's insets are applied on this box.
    PullToRefreshBox(
        isRefreshing = model._isRefreshing.value,
        onRefresh = model::pullToRefresh,
        modifier = Modifier.padding(paddingValues),
    ) {
        // The bottom padding is zero because the Scaffold's insets were already applied on the
        // refresh box.
        showMediaGrid(model, gridInfo, lazyGridState, 0.dp, model::shouldShowFreeBadge)
    }
}

/** One card of the grid: the title and poster of the item, whatever row type it came from. */
@Composable
private fun GridMediaCard(
    item: MediaBaseModel,
    onMediaItemClicked: (MediaBaseModel) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // Cast items use castName and castImageUrl, and every other listed type uses caption and
    // imageURL. An unlisted type gets a null pair, which is drawn as an empty image url and empty
    // text.
    val (title, imageUrl) = when (item) {
        is MediaDataModel -> item.caption to item.imageURL
        is EpisodeDataModel -> item.caption to item.imageURL
        is LatestEpisodeDataModel -> item.caption to item.imageURL
        is ExclusiveDubDataModel -> item.caption to item.imageURL
        is TrailerDataModel -> item.caption to item.imageURL
        is HighlightDataModel -> item.caption to item.imageURL
        is CastDataModel -> item.castName to item.castImageUrl
        is PostGroupDataModel -> item.caption to item.imageURL
        is RecommendedBriefMediaModel -> item.caption to item.imageURL
        else -> null to null
    }
    // The whole card is clickable and passes back the original item, not the extracted title or
    // url.
    Column(modifier = Modifier.clickable { onMediaItemClicked(item) }) {
        AsyncImage(
            model = imageUrl.orEmpty(),
            contentDescription = title,
            modifier = Modifier.fillMaxWidth().aspectRatio(2 / 3f),
        )
        Text(text = title.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
