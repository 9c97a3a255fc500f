/*
 * Builds a paged media grid screen: a pull-to-refresh scaffold with a title bar wraps a lazy grid
 * with a fixed number of columns, filled from the view model's paging state. MediaGridScreen
 * creates one LazyGridState and hands it both to PullRefreshLayout and, through MediaGridContent,
 * to LazyVerticalGridResultBody, so the refresh logic and the grid share a single scroll state.
 * LazyVerticalGridResultBody feeds gridInfo into GridDimens before reading any dimension from it.
 * lazyVerticalGridFeed then turns each model type into a grid cell, framed by spacer rows. Clicks
 * travel back up as an item plus an optional id to viewModel.onMediaItemClick, and only
 * recommended items pass a non-null id.
 */
package com.lanlania.garlador.media_grid_mo.adult

import android.annotation.SuppressLint
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.repository.media.model.MediaDataModel
import com.lanlania.garlador.common.utils.ImageUrlHelper
import com.lanlania.garlador.common_app.compose.component.topbar.contentTitle
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.PullRefreshLayout
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import griddimens.GridDimens
import griditems.adultMediaForGrid
import griditems.imageItemForGrid
import mediafeed.BannerMediaModel
import mediafeed.CastModel
import mediafeed.CircleImageModel
import mediafeed.EpisodeDataModel
import mediafeed.HighlightImageModel
import mediafeed.LandscapeMediaModel
import mediafeed.PosterMediaModel
import mediafeed.RecommendedMediaModel
import com.lanlania.garlador.common_app.compose.theme.Colors
import com.lanlania.garlador.common_app.compose.theme.Spacing

/**
 * The scaffold's bottom inset arrives as a plain float and is turned back into dp for the box's
 * bottom padding; the grid inside is aligned top-center.
 */
@Composable
fun MediaGridContent(
    viewModel: BaseMediaGridViewModel, gridInfo: GridInfo,
    lazyGridState: LazyGridState,
    paddingBottom: Float,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = paddingBottom.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        val mediaGridState = viewModel.mediaGridState

        // The click lambda passes item and id to the view model unchanged, so this layer adds no
        // click handling of its own.
        LazyVerticalGridResultBody(
            mediaGridState = mediaGridState,
            lazyGridState = lazyGridState,
            onMediaItemClicked = { item, genreId ->
                viewModel.onMediaItemClick(item, genreId)
            },
            gridInfo = gridInfo,
            shouldShowFreeBadge = shouldShowFreeBadge
        )

    }
}


/**
 * enablePullRefresh goes only to the top bar, where it decides whether the menu icon shows;
 * pullRefresh on the scaffold is applied whatever its value.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MediaGridScreen(
    viewModel: BaseMediaGridViewModel, enablePullRefresh: Boolean = false,
    gridInfo: GridInfo,
    onBack: () -> Unit,
    onMenuClicked: () -> Unit,
) {

    // The grid state is remembered here, above PullRefreshLayout, so it survives recomposition and
    // both the refresh layout and the grid see the same instance.
    val lazyGridState = rememberLazyGridState()
    // The view model function references are wrapped in remember, so the same instances are passed
    // on every recomposition instead of new ones each time.
    PullRefreshLayout(
        isRefreshing = remember { viewModel::isRefreshing },
        onRefresh = remember { viewModel::pullToRefresh },
        modifier = Modifier
            .fillMaxSize(),
        lazyGridState = lazyGridState
    ) { pullRefreshState ->
        Scaffold(
            modifier = Modifier.pullRefresh(pullRefreshState),
            topBar = {
                MediaGridTopBar(
                    viewModel.screenTitle(),
                    enablePullRefresh,
                    onMenuClicked,
                    onBack
                )
            },
            backgroundColor = Colors.background,
            content = { paddingPadding ->
                MediaGridContent(viewModel, gridInfo, lazyGridState, paddingPadding.calculateBottomPadding().value) {
                    // The view model decides, per access type, whether an item shows the free
                    // badge; this lambda travels down to every grid cell.
                    viewModel.shouldShowFreeBadge(it)
                }
            })
    }

}

/**
 * A null title shows as an empty string; zIndex(1f) places the title above any sibling drawn in
 * the same parent, and its height comes from GridDimens.
 */
@Composable
fun MediaGridTopBar(
    title: String?,
    enablePullRefresh: Boolean = false,
    onMenuClicked: () -> Unit,
    onBack: () -> Unit,
) {
    Column {
        contentTitle(
            toolBarTitle = title ?: "",
            modifier = Modifier
                .height(GridDimens.topBarHeight())
                .fillMaxWidth()
                .zIndex(1f),
            showMenuIcon = enablePullRefresh,
            onBack = onBack,
            onMenuClicked = onMenuClicked
        )
    }
}

/**
 * Emits the grid rows: a leading spacer, then one cell per media item. Each key joins the index
 * and the model's string form, for example "3-X" for a model printing as "X" at index 3, so equal
 * models at different positions still get distinct keys.
 */
fun LazyGridScope.lazyVerticalGridFeed(
    onMediaItemClicked: (MediaBaseModel, String?) -> Unit,
    mediaItems: List<MediaBaseModel>,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    addSpaceItem()

    // For an empty list only the leading spacer is emitted, and the trailing spacer is skipped.
    if (mediaItems.isNotEmpty()) {
        itemsIndexed(
            items = mediaItems,
            key = { index, mediaBaseModel -> "$index-$mediaBaseModel" }
        ) { _, item ->
            when (item) {
                is MediaDataModel -> {
                    // Portrait types use an aspect ratio of 0.6666667f; a null caption or image
                    // URL becomes an empty string rather than skipping the cell.
                    adultMediaForGrid(
                        modifier = Modifier,
                        onClick = {
                            onMediaItemClicked(item, null)
                        },
                        title = item.caption ?: "",
                        imageUrl = item.imageURL ?: "",
                        showDetails = false,
                        aspectRatio = 0.6666667f,
                        showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType)
                    )
                }

                is LandscapeMediaModel -> {
                    // Landscape and banner cells share the 0.5f ratio and request an image width
                    // of 600, which the portrait types leave at its default.
                    adultMediaForGrid(
                        modifier = Modifier,
                        onClick = {
                            onMediaItemClicked(item, null)
                        },
                        title = item.caption ?: "",
                        imageUrl = item.imageURL ?: "",
                        showDetails = false,
                        aspectRatio = 0.5f,
                        imageWidth = 600,
                        showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType)
                    )
                }

                is BannerMediaModel -> {
                    // Unlike the other media types, the banner reads its badge input from
                    // accessType.
                    adultMediaForGrid(
                        modifier = Modifier,
                        onClick = {
                            onMediaItemClicked(item, null)
                        },
                        title = item.caption ?: "",
                        imageUrl = item.imageURL ?: "",
                        showDetails = false,
                        aspectRatio = 0.5f,
                        imageWidth = 600,
                        showFreeBadge = shouldShowFreeBadge(item.accessType)
                    )
                }

                is PosterMediaModel -> {
                    adultMediaForGrid(
                        modifier = Modifier,
                        onClick = {
                            onMediaItemClicked(item, null)
                        },
                        title = item.caption ?: "",
                        imageUrl = item.imageURL ?: "",
                        showDetails = false,
                        aspectRatio = 0.6666667f,
                        showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType)
                    )
                }

                is RecommendedMediaModel -> {
                    // This is the only branch that passes a second click argument, the item's
                    // recommendId.
                    adultMediaForGrid(
                        modifier = Modifier,
                        onClick = {
                            onMediaItemClicked(item, item.recommendId)
                        },
                        title = item.caption ?: "",
                        imageUrl = item.imageURL ?: "",
                        showDetails = false,
                        aspectRatio = 0.6666667f,
                        showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType)
                    )
                }

                is EpisodeDataModel -> {
                    // Caption is shown as "title - subtitle"
                    val explodedCaption = item.caption?.split(" - ")
                    // split(" - ") cuts at every spaced hyphen and only the first two pieces are used. "A -
                    // B - C" gives title "A" and subtitle "B", and "C" is dropped. With no hyphen
                    // the subtitle is empty, and a null caption leaves both empty.
                    val title = explodedCaption?.getOrNull(0)?.trim() ?: ""
                    val subtitle = explodedCaption?.getOrNull(1)?.trim() ?: ""

                    // hasSubtitle is always true for episodes, so the subtitle slot is requested
                    // even when the split left the subtitle empty.
                    adultMediaForGrid(
                        modifier = Modifier,
                        onClick = {
                            onMediaItemClicked(item, null)
                        },
                        title = title,
                        hasSubtitle = true,
                        subtitle = subtitle,
                        imageUrl = item.imageURL ?: "",
                        showDetails = false,
                        aspectRatio = 0.6666667f,
                        showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType)
                    )

                }

                is CircleImageModel -> {
                    // Only a non-null URL goes through ImageUrlHelper.buildImageUrl; a null URL
                    // reaches imageItemForGrid as null, and circle images get no name.
                    val imageUrl = item.imageURL?.let { ImageUrlHelper.buildImageUrl(it) }
                    imageItemForGrid(
                        modifier = Modifier,
                        imageUrl = imageUrl,
                        name = null,
                        onClick = {
                            onMediaItemClicked(item, null)
                        }
                    )
                }

                is CastModel -> {
                    // A cast member with no name gets an empty string, while the image URL stays
                    // null when castImageUrl is null.
                    val imageUrl = item.castImageUrl?.let { ImageUrlHelper.buildImageUrl(it) }
                    val castName = item.castName ?: ""
                    imageItemForGrid(
                        modifier = Modifier,
                        imageUrl = imageUrl,
                        name = castName,
                        onClick = {
                            onMediaItemClicked(item, null)
                        }
                    )
                }

                is HighlightImageModel -> {
                    // The 2 dp circular gradient border is applied before the 6 dp padding, so the
                    // image sits 6 dp inside the ring. This modifier goes to imageModifier, while
                    // the outer modifier stays plain.
                    val imageModifier = Modifier
                        .border(
                            2.dp,
                            Brush.linearGradient(listOf(Color(0xFF6EB8FF), Color(0xFF1993FF))),
                            CircleShape
                        )
                        .padding(6.dp)
                    // This type's field is imageUrl, not the imageURL used by the other models.
                    val imageUrl = item.imageUrl?.let { ImageUrlHelper.buildImageUrl(it) }
                    imageItemForGrid(
                        modifier = Modifier,
                        imageModifier = imageModifier,
                        imageUrl = imageUrl,
                        name = null,
                        onClick = {
                            onMediaItemClicked(item, null)
                        }
                    )
                }

                else -> {}

            }
        }

        // The trailing spacer mirrors the leading one and is only added after a non-empty list.
        addSpaceItem()
    }

}

/**
 * Lays the paged items out in gridInfo.gridType.type fixed columns, with padding and spacing taken
 * from GridDimens.
 */
@Composable
fun BoxWithConstraintsScope.LazyVerticalGridResultBody(
    mediaGridState: PagingItems<Int, MediaBaseModel>,
    lazyGridState: LazyGridState,
    onMediaItemClicked: (MediaBaseModel, String?) -> Unit,
    gridInfo: GridInfo,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // This must run before the GridDimens getters below, which read the values it sets; it runs
    // again on every recomposition of this body.
    GridDimens.update(gridInfo)
    PagingLazyVerticalGrid(
        mediaGridState,
        columns = GridCells.Fixed(gridInfo.gridType.type),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = GridDimens.horizontalPadding(), end = GridDimens.horizontalPadding()),
        state = lazyGridState,
        contentPadding = PaddingValues(bottom = Spacing.bottom),
        verticalArrangement = Arrangement.spacedBy(GridDimens.verticalSpacing()),
        horizontalArrangement = Arrangement.spacedBy(GridDimens.horizontalSpacing()),
    ) {
        // The grid shows mediaGridState.pages, the paged items loaded so far, as one flat list.
        lazyVerticalGridFeed(onMediaItemClicked, mediaGridState.pages, shouldShowFreeBadge)
    }
}

/**
 * The spacer spans maxCurrentLineSpan, the rest of the current line, which is the whole row at the
 * start of a line. Its content is empty, so the row adds little more than the grid's vertical
 * spacing.
 */
fun LazyGridScope.addSpaceItem() {
    item(span = { GridItemSpan(maxCurrentLineSpan) }, contentType = { SPACE }) { }
}

/**
 * Used as the content type of spacer items, which keeps them apart from media cells when the grid
 * reuses item layouts.
 */
private const val SPACE = "space"
