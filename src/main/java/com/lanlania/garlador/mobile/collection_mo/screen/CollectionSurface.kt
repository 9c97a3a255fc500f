/*
 * Builds the collection page around one grid state. CollectionTopLevelSurface picks the column
 * count and image sizes from the window. It then opens a ParallaxScope on that state and stacks
 * the cover header, the top bar and a paged grid in one box, so scrolling the grid moves the
 * header and fades the bar. CollectionTopBar and CollectionGridItem are shared with
 * CollectionParallaxContent. Items and the more-pages state come from the pagination, and taps go
 * out through callbacks.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxScope
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.WindowType
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGridContent
import com.lanlania.garlador.common_app.compose.utils.paging.rememberHasMore
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.mobile.collection_mo.models.CollectionCardDisplayType
import model.CollectionItem
import model.CollectionUiState

/**
 * The collection page: a parallax cover header behind a paged grid whose first row is the logo,
 * title and description, with a top bar drawn above both.
 */
@Composable
fun CollectionTopLevelSurface(
    modifier: Modifier,
    errorColor: Color,
    argumentModule: PaginationImpl<Int, CollectionItem>,
    collectionUiState: CollectionUiState,
    onItemClick: (CollectionItem) -> Unit,
    onBack: () -> Unit,
    showMenu: () -> Unit,
    onMoreClick: () -> Unit,
    styles: CollectionStyles2,
    type: NavigationDrawerType,
    shouldShowFreeBadge: (Any) -> Boolean,
) {
    // errorColor serves as both the scaffold's container color and, further down, the top bar's
    // background.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = errorColor,
    ) { paddingValues ->
        val windowSizeClass = WindowSizeClassLocal.current
        val isCompact = windowSizeClass.isCompactWindow()
        // Remembered here and handed to both ParallaxScope and the grid; this shared state is what
        // links the header's motion to the grid's scroll.
        val gridState = rememberLazyGridState()
        val gridInfo = rememberWindowType()
        // Vertical collections use the window type's column count, others one to three columns.
        val isVertical = collectionUiState.displayType == CollectionCardDisplayType.Vertical.name
        val columns = if (isVertical) {
            // Vertical collections take screenWidthInfo.type unchanged as the column count.
            gridInfo.screenWidthInfo.type
        } else {
            // The when covers each window type with no else branch. So a horizontal collection on
            // a small tablet gets 2 columns, and any larger tablet gets 3.
            when (gridInfo.screenWidthInfo) {
                WindowType.Compact -> 1
                WindowType.SmallTablet -> 2
                WindowType.MediumTablet, WindowType.LargeTablet, WindowType.XlargeTablet -> 3
            }
        }
        val itemStyles = remember { CollectionItemStyles() }
        // Rebuilt only when the window size class changes, as in the parallax content.
        val dimensions = remember(windowSizeClass) { CollectionDimensions(windowSizeClass) }
        // The menu icon is shown only for a modal drawer on a non-compact window.
        val showMenuIcon = type == NavigationDrawerType.Modal && !isCompact
        // A State that is read inside the grid's content below, so the progress row appears and
        // disappears as it changes.
        val hasMore = argumentModule.rememberHasMore()

        ParallaxScope(0.dp, styles.maxWidth, gridState) {
            // The box takes the grid's nested scroll, which drives the parallax header and the
            // top bar's fade.
            BoxWithConstraints(
                modifier = Modifier
                    .nestedScroll()
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // For example, 600dp over 2 columns is 300dp, which at a density of 2 is 600px.
                // The height divides that by gradientRatio and drops any fraction. Horizontal
                // cards ignore this height and work out their own.
                val columnWidthPx = dpToPx(maxWidth / columns)
                val itemHeightPx = (columnWidthPx / styles.gradientRatio).toInt()

                // Declared first, so the top bar and the grid paint over the header.
                ItemHeader(Modifier.applyParallax(), dimensions, collectionUiState)

                // zIndex 2 keeps the bar above the grid that is declared after it.
                CollectionTopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(2f)
                        .toolbarBackground(errorColor),
                    showMenuIcon = showMenuIcon,
                    onBack = onBack,
                    onMenu = showMenu,
                )

                PagingGridContent(
                    pagination = argumentModule,
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimensions.itemPadding),
                    gridState = gridState,
                    verticalArrangement = styles.gridSpacing,
                    horizontalArrangement = styles.gridSpacingWide,
                ) {
                    // The title row spans every column, and its more button is shown only on
                    // non-compact windows.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ItemOverlayHeader(
                            modifier = Modifier,
                            styles = styles,
                            state = collectionUiState,
                            onMoreClick = onMoreClick,
                            showMoreButton = !isCompact,
                        )
                    }
                    // Keyed by id, which must be unique over all loaded pages.
                    items(
                        items = argumentModule.getPagingSource(),
                        key = { it.id },
                    ) { item ->
                        CollectionGridItem(
                            item = item,
                            styles = itemStyles,
                            isVertical = isVertical,
                            imageWidthPx = columnWidthPx,
                            imageHeightPx = itemHeightPx,
                            posterRatio = styles.gradientRatio,
                            onClick = { onItemClick(item) },
                        )
                    }
                    // While more pages remain, a progress row sits under the last item; the footer
                    // space follows it.
                    if (hasMore.value) {
                        // A centered loader at the loadingSize that the parallax content also
                        // uses.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(Modifier.size(itemStyles.loadingSize))
                            }
                        }
                    }
                    // A full-width spacer of cardHeight always closes the grid.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(styles.cardHeight)
                        )
                    }
                }
            }
        }
    }
}

/** Back button at the start; the drawer menu button at the end when [showMenuIcon] is set. */
@Composable
internal fun CollectionTopBar(
    modifier: Modifier,
    showMenuIcon: Boolean,
    onBack: () -> Unit,
    onMenu: () -> Unit,
) {
    // The bar's 16dp horizontal padding is added on top of whatever the caller's modifier already
    // sets.
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 40dp buttons around 24dp icons give a touch area larger than the icon itself.
        IconButton(onClick = onBack, modifier = Modifier.size(40.dp)) {
            Icon(
                painter = painterResource(R.drawable.round_home_arrow),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(24.dp),
                tint = LocalApplicationColors.current.textColor,
            )
        }
        // The weighted spacer takes the free width and pushes the menu button to the end. It stays
        // in place when the menu is hidden, so the back button keeps its position.
        Spacer(modifier = Modifier.weight(1f))
        if (showMenuIcon) {
            IconButton(onClick = onMenu, modifier = Modifier.size(40.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_menu_burger),
                    contentDescription = stringResource(R.string.navigation_menu),
                    modifier = Modifier.size(24.dp),
                    tint = LocalApplicationColors.current.textColor,
                )
            }
        }
    }
}

/**
 * One card of the grid: the poster (vertical collections) or the wide image (others) at the cell
 * width, with the title under it.
 */
@Composable
internal fun CollectionGridItem(
    item: CollectionItem,
    styles: CollectionItemStyles,
    isVertical: Boolean,
    imageWidthPx: Int,
    imageHeightPx: Int,
    posterRatio: Float,
    onClick: () -> Unit,
) {
    // Vertical cards ask for the poster at the given size. Wide cards ask for horizontalImageUrl
    // and work out the height from 16:9 themselves, so 640px wide gives 360px. This means
    // imageHeightPx is read only for vertical cards.
    val imageUrl = if (isVertical) {
        rememberImageUrl(item.imageUrl, imageWidthPx, imageHeightPx)
    } else {
        rememberImageUrl(item.horizontalImageUrl, imageWidthPx, (imageWidthPx / styles.horizontalAspectRatio).toInt())
    }
    // The whole column, image and title together, is one tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        // aspectRatio matches the shape the URL was sized for, so Crop trims little, and the clip
        // rounds the corners after the image is sized.
        AsyncImage(
            imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (isVertical) posterRatio else styles.horizontalAspectRatio)
                .clip(RoundedCornerShape(styles.cornerRadius)),
            contentScale = ContentScale.Crop,
        )
        // The gap under the image comes from titleSpacing, which is 8dp in CollectionItemStyles.
        Spacer(modifier = Modifier.height(styles.titleSpacing))
        // One line with an ellipsis gives every title the same height, so the cards in a row line
        // up.
        Text(
            text = item.title,
            modifier = Modifier.fillMaxWidth(),
            color = LocalApplicationColors.current.textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = ResourceTextStyles.bodyStyle,
        )
    }
}
