/*
 * Renders a paged collection screen with a cover image and a looping Lottie animation as a
 * parallax header, a top bar over it, and a lazy grid below. The grid holds a title header, a
 * spinner row while loading, the paged items and a closing spacer. PardisScreen wires everything
 * together. It picks the column count from the model's type and shares one grid state between
 * ParallaxScope and the grid, so scrolling the grid drives the header's parallax. PardisCover
 * picks vertical or horizontal artwork from the window width class and asks for an image resized
 * to the cover's measured pixel width.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.common.utils.ImageUrlHelper
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.component.topbar.AppTopBar
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxScope
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.ImageAppComponent
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.ScreenContainer
import com.lanlania.garlador.common_app.compose.utils.currentScreenGrid
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.utils.isCompact
import com.lanlania.garlador.common_app.compose.utils.rememberResizedImageUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberLoadingState
import com.lanlania.garlador.mobile.collection_mo.R
import pardis.PardisItem
import pardis.PardisModel
import poster.VerticalPosterItem
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.Colors

/**
 * Declared on BoxWithConstraintsScope so it can read maxWidth from the surrounding constraints.
 * The image and the animation share one Box, and the animation is drawn second, so it sits on top
 * of the image, pinned to the top-start corner.
 */
@Composable
fun BoxWithConstraintsScope.PardisCover(
    modifier: Modifier = Modifier,
    styles: PardisCoverStyles,
    model: PardisModel
) {
    val isCompact = LocalAppWindowSizeClass.current.isCompact
    // maxWidth is the width the parent BoxWithConstraints allows, converted to pixels for the
    // image resize request.
    val widthPx = dpToPx(maxWidth)
    // Compact windows use the vertical artwork and wider ones the horizontal artwork. If the
    // chosen URL is null, imageUrl is null; the other orientation is not tried as a fallback.
    val imageUrl = when(isCompact){
        true -> model.verticalImageUrl?.let { ImageUrlHelper.build(it) }
        false -> model.horizontalImageUrl?.let { ImageUrlHelper.build(it) }
    }
    // The resize request gets a width and a null height with crop enabled, so only the cover's
    // pixel width sizes the request.
    val sizedImageUrl = rememberResizedImageUrl(imageUrl, widthPx, null, crop = true)
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // The image is capped at coverMaxHeight and cropped from the top centre. coverGradient is
        // given the theme background colour, the same colour the grid and scaffold use.
        ImageAppComponent(
            imageUrl = sizedImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = styles.coverMaxHeight)
                .coverGradient(AppTheme.colors.background),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )

        PardisLottie(
            modifier = Modifier
                .padding(top = styles.lottieTopPadding)
                .padding(horizontal = styles.lottieHorizontalPadding)
                .align(Alignment.TopStart)
                .size(styles.lottieSize)
        )

    }
}


/**
 * Builds the full-width header row of the grid. A null title shows as an empty string, and a long
 * title is cut with an ellipsis after six lines. The extra spacer below the title is added only on
 * non-compact windows.
 */
@Composable
private fun PardisInfo(
    modifier: Modifier,
    model: PardisModel,
    style: PardisStyles,
    windowSize: AppWindowSizeClass
) {
    Column(
        modifier = modifier
            .wrapContentWidth(Alignment.Start)
            .fillMaxWidth()
            .padding(top = style.infoTopPadding),
        horizontalAlignment = Alignment.Start

    ) {
        Text(
            text = model.title ?: "",
            modifier = Modifier
                .widthIn(max = style.titleMaxWidth),
            color = Colors.primary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
            style = style.titleTextStyle
        )

        if (!windowSize.isCompact) {
            Spacer(modifier = Modifier.height(style.spacing))
        }
    }
}

@Composable
fun PardisLottie(modifier: Modifier) {
    // The composition is loaded from the module's raw resource and remembered, so it is parsed
    // once rather than on every recomposition.
    val lottie by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.pardis_lottie))
    // IterateForever keeps the animation looping for as long as it stays in composition.
    LottieAnimation(
        composition = lottie,
        modifier = modifier,
        iterations = LottieConstants.IterateForever
    )
}

/**
 * Items come from the paging source. onItemClick receives the tapped PardisItem. onBack and
 * showMenu are passed straight to the top bar.
 */
@Composable
fun PardisScreen(
    source: PagingItems<Int, PardisItem>,
    modifier: Modifier = Modifier,
    onItemClick: (PardisItem) -> Unit,
    model: PardisModel,
    onBack: () -> Unit,
    showMenu: () -> Unit,
    styles: PardisStyles,
    drawerType: NavigationDrawerType
) {
    val background = AppTheme.colors.background
    ScreenContainer {
        Scaffold(
            modifier = modifier
                .fillMaxSize(),
            backgroundColor = background
        ) {
            val windowSize = LocalAppWindowSizeClass.current
            val gridState = rememberLazyGridState()
            val screenGrid = currentScreenGrid()
            // Only the exact string "Vertical" selects the poster layout, whose column count is
            // the screen grid's own gridSize.type. Any other value, including null, takes its
            // count from styles.columnCount.
            val columns = when(model.type == "Vertical"){
                true -> screenGrid.gridSize.type
                false -> styles.columnCount(screenGrid)
            }
            // Remembered without keys, so one styles instance serves every horizontal item across
            // recompositions.
            val horizontalItemStyles = remember { HorizontalPardisItemStyles() }
            val isLoading by rememberLoadingState(source)
            // The menu button appears only when the drawer is modal and the window is not compact.
            // Otherwise the top bar shows without it.
            val showMenuButton = drawerType == NavigationDrawerType.Modal && !windowSize.isCompact

            // ParallaxScope gets the same gridState the grid uses below. The scroll position of
            // that one list is what moves the header against the content.
            ParallaxScope(
                parallaxHeight = styles.parallaxHeight,
                state = gridState
            ) {
                BoxWithConstraints(
                    modifier = Modifier
                        .parallaxContainer()
                        .fillMaxSize()
                        .padding(it)
                ) {
                    // Each column's poster width is the box width divided by the column count. The
                    // grid's horizontal padding and arrangement spacing are not subtracted. The
                    // height follows from the aspect ratio and is truncated by toInt. For example,
                    // a width of 360 with posterAspectRatio 0.5 gives a height of 720.
                    val verticalImageWidth = dpToPx(maxWidth / columns)
                    val verticalImageHeight = (verticalImageWidth / styles.posterAspectRatio).toInt()
                    // Cover styles are rebuilt only when the window size class changes, not on
                    // every recomposition.
                    val coverStyles = remember(windowSize) { PardisCoverStyles(windowSize) }

                    PardisCover(
                        modifier = Modifier.parallaxHeader(),
                        styles = coverStyles,
                        model = model
                    )

                    // zIndex 2 keeps the top bar above the cover and the grid, which share this
                    // box. Its title is null, so the bar carries only navigation and menu
                    // controls.
                    AppTopBar(
                        title = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(2f)
                            .topBarBackground(background),
                        showMenuButton = showMenuButton,
                        onBack = onBack,
                        onMenuClick = showMenu
                    )

                    // Horizontal padding depends on the current grid size, so it changes as the
                    // window size changes.
                    val horizontalPadding = gridHorizontalPadding(screenGrid.gridSize)

                    // parallaxContent and parallaxBackground mark the grid as the scrolling layer,
                    // with a background that has rounded corners of contentCornerRadius. The
                    // grid's state is the shared gridState, which lets ParallaxScope follow its
                    // scroll.
                    PagingLazyVerticalGrid(
                        source,
                        GridCells.Fixed(columns),
                        modifier = Modifier
                            .parallaxContent()
                            .parallaxBackground(AppTheme.colors.background, styles.contentCornerRadius)
                            .fillMaxSize()
                            .padding(horizontal = horizontalPadding),
                        state = gridState,
                        verticalArrangement = styles.verticalArrangement,
                        horizontalArrangement = styles.horizontalArrangement
                    ) {
                        // maxLineSpan makes the header take a whole row whatever the column count.
                        item(
                            span = {GridItemSpan(maxLineSpan)}
                        ){
                            PardisInfo(Modifier, model, styles, windowSize)
                        }

                        // The spinner row comes after the header and before the items, so while
                        // loading it shows above whatever items are already loaded.
                        if (isLoading) {
                            item(
                                span = {GridItemSpan(maxLineSpan)}
                            ){
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }

                        // Items are keyed by id, which must be unique across the loaded list
                        // because lazy layouts reject duplicate keys. All items share one content
                        // type, so composed item slots can be reused between them.
                        items(
                            items = source.items,
                            key = { it.id },
                            contentType = { "PardisContentType" }
                        ) { item ->
                            if (model.type == "Vertical") {
                                // keyed on the item and the click callback
                                val onClick = remember(item, onItemClick) { { onItemClick(item) } }
                                // Every poster gets the same precomputed pixel width and height,
                                // and its label is hidden because showLabel is false.
                                VerticalPosterItem(
                                    modifier = Modifier,
                                    hasBorder = false,
                                    imageUrl = item.imageUrl,
                                    onClick = onClick,
                                    title = item.title,
                                    subtitle = item.subtitle,
                                    showLabel = false,
                                    label = item.label,
                                    imageWidth = verticalImageWidth,
                                    imageHeight = verticalImageHeight
                                )
                            } else {
                                // Each horizontal card's size comes from the full box width and
                                // the column count. It is computed inside the item, so it is
                                // worked out again each time that item composes.
                                val itemSize = horizontalItemStyles.itemSize(maxWidth, columns)
                                // Keyed on the same values as the vertical
                                // branch.
                                val onClick = remember(item, onItemClick) { { onItemClick(item) } }
                                // isSelected is always false here, so no card is ever drawn as
                                // selected on this screen.
                                HorizontalPardisItem(
                                    item = item,
                                    styles = horizontalItemStyles,
                                    size = itemSize,
                                    isSelected = false,
                                    onClick = onClick,
                                    modifier = Modifier
                                )
                            }
                        }

                        // A closing full-width spacer of bottomSpacing height lets the last row
                        // scroll clear of the screen's bottom edge.
                        item(
                            span = {GridItemSpan(maxLineSpan)}
                        ){
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(styles.bottomSpacing)
                            )
                        }
                    }
                }
            }
        }
    }
}
