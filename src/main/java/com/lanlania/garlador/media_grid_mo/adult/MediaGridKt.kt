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
import androidx.compose.material3.internal.D_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarContent
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.WindowType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGrid
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel
import app.theme2.Dimens
import modifiers.layer
import resources.DimensionResources

/**
 * The column count is fixed by windowType.type. The spacing comes from the shared Dimens values
 * set below.
 */
@Composable
fun BoxWithConstraintsScope.showPagedGrid(
    mediaGridState: PagingStateSource<Int, MediaBaseModel>,
    lazyGridState: LazyGridState,
    onMediaItemClicked: (MediaBaseModel, String) -> Unit,
    gridInfo: GridInfo,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    val windowType = gridInfo.screenWidthInfo
    // Spacing between cells and side padding depend on the window size class
    when (windowType) {
        // These writes change Dimens for every reader, not just this grid, and they run again on
        // each recomposition. For example, COMPACT gives 16dp column gaps and 16dp side padding,
        // while EXTRA_LARGE gives 24dp gaps and 42dp side padding.
        WindowType.COMPACT -> {
            Dimens.defaultSpacing = 16.dp
            Dimens.mediumSpacing = 16.dp
        }

        WindowType.MEDIUM -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 24.dp
        }

        WindowType.EXPANDED -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 24.dp
        }

        WindowType.LARGE -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 30.dp
        }

        WindowType.EXTRA_LARGE -> {
            Dimens.defaultSpacing = 24.dp
            Dimens.mediumSpacing = 42.dp
        }
    }
    // This must come after the when above, so the side padding uses the mediumSpacing just set for
    // this window type.
    val modifier = Modifier
        .fillMaxSize()
        .padding(start = Dimens.mediumSpacing, end = Dimens.mediumSpacing)
    val contentPadding = PaddingValues(bottom = DimensionResources.resolve(currentComposer, 2131166660))
    // gridInfo is not a key here, so a change in window type alone does not rebuild the item
    // content.
    val content = remember(mediaGridState, onMediaItemClicked, shouldShowFreeBadge) {
        D_2(onMediaItemClicked, 2, mediaGridState, shouldShowFreeBadge)
    }
    // Row gaps use Dimens.rowSpacing, which none of the window types above sets.
    PagingGrid(
        mediaGridState,
        GridCells.Fixed(windowType.type),
        modifier,
        lazyGridState,
        contentPadding,
        verticalArrangement = Arrangement.spacedBy(Dimens.rowSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.defaultSpacing),
        content = content
    )
}

@Composable
fun showMediaGrid(
    viewModel: BaseMediaGridViewModel, gridInfo: GridInfo,
    lazyGridState: LazyGridState,
    bottomPadding: Dp,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // bottomPadding is applied outside the grid, on top of the grid's own bottom content padding.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
        contentAlignment = Alignment.TopCenter
    ) {

        showPagedGrid(
            mediaGridState = viewModel.getPagination(),
            lazyGridState = lazyGridState,
            onMediaItemClicked = viewModel::onMediaItemClicked,
            gridInfo = gridInfo,
            shouldShowFreeBadge = shouldShowFreeBadge
        )

    }
}


@Composable
fun showGridScaffold(
    model: BaseMediaGridViewModel, isLoading: Boolean,
    gridInfo: GridInfo, onBack: () -> Unit, onMenuClicked: () -> Unit,
) {

    // Created above the Scaffold, so the grid content receives the same scroll state across
    // recompositions.
    val lazyGridState = rememberLazyGridState()

    Scaffold(
        topBar = { GridTopBar(model, isLoading, onMenuClicked, onBack) },
        containerColor = ColorPalette.background
    ) { paddingValues ->
        GridContent(model, gridInfo, lazyGridState, paddingValues)
    }

}

@Composable
fun showTopBar(
    title: String?, isLoading: Boolean,
    onMenuClicked: () -> Unit, onBack: () -> Unit,
) {
    Column {
        // A null title is shown as an empty title instead of failing.
        TopBarContent(
            title = title ?: "",
            modifier = Modifier.height(Dimens.topBarHeight).fillMaxWidth().layer(1f),
            isLoading = isLoading,
            onBackClicked = onBack,
            onMenuClicked = onMenuClicked
        )
    }
}
