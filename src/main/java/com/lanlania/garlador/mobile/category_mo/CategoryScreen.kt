/*
 * Builds the category screen in Compose. CategoryScreen collects the view model's category list
 * and refreshing flag and hands them to CategoryGrid. CategoryGrid either shows an empty-state
 * image or pads a fixed-column grid of cards, laid out by CategoryItems and drawn by
 * CategoryGridItem. One LazyGridState is created in CategoryScreen and passed to both the top bar
 * slot and the grid, so CategoryTopBar can derive its background alpha from the grid's scroll.
 * Column count, padding and poster height come from CategoryGridInfo.screenWidthInfo, while gaps
 * follow the compact-width check on WindowSizeClassLocal.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import com.garlador.repository.menu.model.MenuDataModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.extension.collectStateFlowAsState
import com.lanlania.garlador.common_app.compose.component.topbar.ToolbarSubtitleHeight
import com.lanlania.garlador.common_app.compose.component.topbar.rememberGridToolbarOffset
import com.lanlania.garlador.common_app.compose.component.topbar.toolbarBackground
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.mobile.R
import app.ui.compose.ColorPalette
import theme.AppTypography

/**
 * Decides between the empty state and the grid using only isEmpty, never the list itself; the
 * chosen window type then sets the side padding before CategoryItems lays out the cells.
 */
@Composable
internal fun CategoryGrid(
    modifier: Modifier,
    items: List<Any>,
    windowType: CategoryGridInfo,
    isEmpty: Boolean,
    useLargeSpacing: Boolean,
    lazyGridState: LazyGridState,
    onCategoryItemClick: (Any) -> Unit,
) {
    // If the caller passes isEmpty false with an empty list, the grid is still composed and simply
    // has no cells.
    if (isEmpty) {
        Image(
            painter = painterResource(R.drawable.category_empty),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )
        // Returning here means the grid, and so the scroll position the top bar reads, is not
        // composed while the empty image shows.
        return
    }

    // The when covers all five window types, each with its own padding dimension.
    val horizontalPadding =
        when (windowType.screenWidthInfo) {
            CategoryWindowType.Compact -> dimensionResource(2131166658)
            CategoryWindowType.SmallTablet -> dimensionResource(2131166654)
            CategoryWindowType.MediumTablet -> dimensionResource(2131166652)
            CategoryWindowType.LargeTablet -> dimensionResource(2131166653)
            CategoryWindowType.XlargeTablet -> dimensionResource(2131166657)
        }

    CategoryItems(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
        lazyGridState = lazyGridState,
        onCategoryItemClick = onCategoryItemClick,
        items = items,
        windowSize = windowType,
        useLargeSpacing = useLargeSpacing,
    )
}

/**
 * Draws one card: a rounded slateBlue box holding the poster, plus an optional title centred
 * vertically at the start edge. The same corner radius clips the poster and shapes the background,
 * so their corners line up.
 */
@Composable
internal fun CategoryGridItem(
    title: String?,
    imageUrl: String,
    imageWidth: Int,
    imageHeight: Int,
    enabled: Boolean,
    categoryGridInfo: CategoryGridInfo,
    modifier: Modifier,
) {
    Box(
        modifier =
            modifier
                .wrapContentHeight()
                .background(ColorPalette.slateBlue, RoundedCornerShape(CategoryItemCornerRadius)),
    ) {
        // Compact and SmallTablet share 98dp. LargeTablet gets 116dp, which is shorter than
        // MediumTablet's 132dp.
        val posterHeight =
            when (categoryGridInfo.screenWidthInfo) {
                CategoryWindowType.Compact,
                CategoryWindowType.SmallTablet,
                -> 98.dp
                CategoryWindowType.MediumTablet -> 132.dp
                CategoryWindowType.LargeTablet -> 116.dp
                CategoryWindowType.XlargeTablet -> 156.dp
            }
        // enabled only changes the poster's aspect ratio, from 1.8 to 1.7; nothing else in the
        // card reacts to it.
        AsyncImage(
            rememberImageUrl(imageUrl, imageWidth, imageHeight),
            contentDescription = null,
            modifier =
                Modifier
                    .clip(RoundedCornerShape(CategoryItemCornerRadius))
                    .aspectRatio(if (enabled) 1.7f else 1.8f)
                    .height(posterHeight),
            contentScale = ContentScale.FillBounds,
        )
        // A null title, from a non-menu item or a menu with no caption, leaves just the poster.
        if (title != null) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .padding(start = dimensionResource(2131166675))
                        .align(Alignment.CenterStart),
                color = ColorPalette.white,
                style = AppTypography.body.copy(fontWeight = FontWeight.Normal),
            )
        }
    }
}

/**
 * Connects the view model to the grid and forwards the grid state to the caller's top bar. The
 * enabled flag reaches the cards as useLargeSpacing.
 */
@Composable
internal fun CategoryScreen(
    modifier: Modifier,
    viewModel: CategoryViewModel,
    layoutInfo: CategoryGridInfo,
    topBar: @Composable (LazyGridState) -> Unit,
    enabled: Boolean,
) {
    // The list starts as null and refreshing starts as false. So until a list is published,
    // isEmpty below is true and the empty image shows.
    val selectedCategory = viewModel.selectedCategoryFlow.collectStateFlowAsState()
    val isRefreshing = viewModel.refreshingFlow.collectStateFlowAsState()

    val gridState = rememberLazyGridState()
    val bgColor = LocalApplicationColors.current.backgroundColor

    // paddingValues from the Scaffold keep the grid clear of the top bar.
    Scaffold(
        modifier = modifier,
        topBar = { topBar(gridState) },
        containerColor = bgColor,
    ) { paddingValues ->
        CategoryGrid(
            modifier = Modifier.padding(paddingValues),
            items = selectedCategory.value.orEmpty(),
            windowType = layoutInfo,
            isEmpty = selectedCategory.value.isNullOrEmpty() && !isRefreshing.value,
            useLargeSpacing = enabled,
            lazyGridState = gridState,
            onCategoryItemClick = { item -> viewModel.onCategoryItemClick(item) },
        )
    }
}

/**
 * A toolbar whose background alpha tracks the grid scroll.
 */
@Composable
internal fun CategoryTopBar(
    modifier: Modifier,
    lazyGridState: LazyGridState,
    onMenuClicked: () -> Unit,
) {
    val isCompact = WindowSizeClassLocal.current.widthSizeClass.isCompactWidth()
    val fadeHeightPx = with(LocalDensity.current) { ToolbarSubtitleHeight.toPx() }
    // Passes the column gap as its raw dp number, not as pixels. This is the same gap
    // CategoryItems uses between columns.
    val scrollAlpha = rememberGridToolbarOffset(lazyGridState, categoryGridSpacing(isCompact).value)
    val bgColor = LocalApplicationColors.current.backgroundColor
    // Wrapping the read in a lambda means the alpha state is read whenever toolbarBackground calls
    // it, not captured once at composition; the lambda is rebuilt only if scrollAlpha changes.
    val alphaProvider = remember(scrollAlpha) { { scrollAlpha.value } }

    // The bar is 64dp tall on compact widths and 60dp otherwise.
    TopBar(
        modifier =
            modifier
                .toolbarBackground(bgColor, alphaProvider, fadeHeightPx, 1f)
                .height(if (isCompact) 64.dp else 60.dp),
        color = ColorPalette.white,
        onMenuClicked = onMenuClicked,
    )
}

/**
 * Lays out the fixed-column grid and maps each item to a card. Clicks pass the item itself, not
 * its index, to onCategoryItemClick.
 */
@Composable
internal fun CategoryItems(
    modifier: Modifier,
    lazyGridState: LazyGridState,
    onCategoryItemClick: (Any) -> Unit,
    items: List<Any>,
    windowSize: CategoryGridInfo,
    useLargeSpacing: Boolean,
) {
    val isCompactWidth = WindowSizeClassLocal.current.widthSizeClass.isCompactWidth()
    val windowSizeInfo = WindowSizeClassLocal.current

    // Row gaps come from one of two dimensions, chosen by the same compact check that picks the
    // column gap.
    val verticalSpacing =
        if (isCompactWidth) {
            dimensionResource(2131166662)
        } else {
            dimensionResource(2131166660)
        }

    // screenWidthInfo.type is used directly as the column count.
    LazyVerticalGrid(
        columns = GridCells.Fixed(windowSize.screenWidthInfo.type),
        modifier = modifier,
        state = lazyGridState,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalArrangement = Arrangement.spacedBy(categoryGridSpacing(isCompactWidth)),
    ) {
        // A click passes the grid item itself, not its index, back to the caller. Each card shows
        // the menu's caption over its image.
        items(items) { item ->
            val menu = item as? MenuDataModel
            // Items that are not MenuDataModel still get a card, with an empty image URL and no
            // title. A tap on one reaches onCategoryItemClick, which ignores non-menu items. Every
            // image is requested at 340 by 200.
            CategoryGridItem(
                title = menu?.caption,
                imageUrl = menu?.imageURL.orEmpty(),
                imageWidth = 340,
                imageHeight = 200,
                enabled = useLargeSpacing,
                categoryGridInfo = windowSize,
                modifier = Modifier.clickable { onCategoryItemClick(item) },
            )
        }
    }
}

// Adds a spacer item that spans every column of the grid
internal fun LazyGridScope.FullWidthSpacer(height: Dp) {
    // maxLineSpan makes the spacer take the whole row whatever the column count. The fixed
    // contentType lets the grid reuse spacer slots only with other spacers.
    item(
        span = { GridItemSpan(maxLineSpan) },
        contentType = { "FullWidthSpacer" },
    ) {
        Spacer(modifier = Modifier.height(height))
    }
}

/** Corner radius of a category card and of its poster. */
internal val CategoryItemCornerRadius = CategoryDimens.smallGap

/** Gap between the grid's columns: the small gap on compact widths, the large one otherwise. */
internal fun categoryGridSpacing(isCompact: Boolean): Dp =
    if (isCompact) CategoryDimens.smallGap else CategoryDimens.largeGap
