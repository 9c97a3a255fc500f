/*
 * Renders a paged collection screen: a cover image or trailer behind a top bar, then a
 * fixed-column lazy grid whose first row is a header with logo, title and optional description,
 * followed by one cell per paged item and a footer spacer. CollectionScreen works out the column
 * count and the poster pixel sizes from the available width. It shares one grid state with
 * ParallaxScope, whose parallaxContainer, parallaxCover and parallaxContent modifiers sit on the
 * box, the cover and the grid. CollectionCover picks the video and image URLs by screen size and
 * draws the image only while the trailer helper does not report playback. Layout values come from
 * CollectionStyles, CollectionItemStyles and CoverStyles.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import model.CollectionItem
import collection.CollectionModel
import collection.coverImageUrl
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.utils.toMediaUrl
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.component.topbar.MainTopBar
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxScope
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButtonDefaults
import com.lanlania.garlador.common_app.compose.utils.LocalDeviceInfo
import com.lanlania.garlador.common_app.compose.utils.NetworkImage
import com.lanlania.garlador.common_app.compose.utils.ScreenContainer
import com.lanlania.garlador.common_app.compose.utils.currentScreenInfo
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.utils.isLargeScreenDevice
import com.lanlania.garlador.common_app.compose.utils.optimizedImageUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.cover_trailer_player.CoverTrailerPlayer
import com.lanlania.garlador.cover_trailer_player.rememberCoverTrailerHelper
import com.lanlania.garlador.utils.extension.isNotNullOrEmpty
import components.CollectionLogo
import poster.VerticalPosterItem
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography

/**
 * Callbacks pass straight through: onBack and showMenu go to the top bar, onMoreClick goes to the
 * header, and onItemClick is wrapped once per item. shouldShowFreeBadge is called for each item
 * with that item's accessType.
 */
@Composable
fun CollectionScreen(
    source: PagingItems<Int, CollectionItem>,
    modifier: Modifier = Modifier,
    onItemClick: (CollectionItem) -> Unit,
    model: CollectionModel,
    onBack: () -> Unit,
    showMenu: () -> Unit,
    onMoreClick: () -> Unit,
    styles: CollectionStyles,
    drawerType: NavigationDrawerType,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // Read once and reused for the Scaffold, the top bar background, the grid's scroll background
    // and the cover gradients, so all these surfaces keep the same color.
    val backgroundColor = AppTheme.colors.background
    ScreenContainer {
        Scaffold(
            modifier = modifier.fillMaxSize(),
            backgroundColor = backgroundColor,
        ) { paddingValues ->
            val deviceInfo = LocalDeviceInfo.current
            // Created here, above ParallaxScope, so the same state drives both the grid's
            // scrolling and the parallax effect.
            val gridState = rememberLazyGridState()
            val screenInfo = currentScreenInfo()
            // Vertical collections use the device's column count, others the styles' one
            val columns = if (model.layoutType == "Vertical") {
                screenInfo.deviceType.type
            } else {
                styles.columnCount(screenInfo)
            }
            // Remembered without keys, so one styles object is kept for this composition and
            // shared by every card.
            val itemStyles = remember { CollectionItemStyles() }
            // The menu icon appears only with a Modal drawer on a device that is not large; in
            // every other case it stays hidden.
            val showMenuIcon = drawerType == NavigationDrawerType.Modal && !isLargeScreenDevice(deviceInfo)
            ParallaxScope(
                parallaxHeight = styles.parallaxHeight,
                gridState = gridState,
            ) {
                // The constraints give maxWidth, which sizes the posters and cards and sets the
                // width requested for the cover image.
                BoxWithConstraints(
                    modifier = Modifier
                        .parallaxContainer()
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    // The width of one column in pixels, for example 360.dp / 3 columns = 120.dp,
                    // which is 360 px at density 3. The column count must be positive, because
                    // GridCells.Fixed below rejects zero.
                    val verticalImageWidth = dpToPx(maxWidth / columns)
                    // The height follows the poster aspect ratio and is truncated by toInt. With a
                    // width of 360 px and a ratio of 2/3 it is 540 px.
                    val verticalImageHeight = (verticalImageWidth / styles.posterAspectRatio).toInt()
                    val horizontalPadding = contentHorizontalPadding(screenInfo.deviceType)
                    // Built on the caller's modifier, which the Scaffold also receives, with
                    // parallaxCover added.
                    val coverModifier = modifier.parallaxCover()
                    // Rebuilt only when deviceInfo changes.
                    val coverStyles = remember(deviceInfo) { CoverStyles(deviceInfo) }
                    // Placed first in the box so the top bar and the grid draw over it; the top
                    // bar is also raised with zIndex 2.
                    CollectionCover(coverModifier, coverStyles, model)
                    MainTopBar(
                        title = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .zIndex(2f)
                            .topBarBackground(backgroundColor),
                        showMenuIcon = showMenuIcon,
                        onBackClick = onBack,
                        onMenuClick = showMenu,
                    )
                    // The grid shares gridState with the parallax scope. scrollBackground draws
                    // the background with the styles' corner radius behind the scrolling content.
                    PagingLazyVerticalGrid(
                        source = source,
                        columns = GridCells.Fixed(columns),
                        modifier = Modifier
                            .parallaxContent()
                            .scrollBackground(backgroundColor, styles.backgroundRadius)
                            .fillMaxSize()
                            .padding(horizontal = horizontalPadding),
                        state = gridState,
                        verticalArrangement = styles.verticalArrangement,
                        horizontalArrangement = styles.horizontalArrangement,
                    ) {
                        // Spans maxLineSpan, so the header fills a whole row whatever the column
                        // count.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            CollectionHeader(
                                styles = styles,
                                model = model,
                                onMoreClick = onMoreClick,
                                isLargeScreen = isLargeScreenDevice(deviceInfo),
                            )
                        }
                        // Keys come from item ids, and Compose lazy grids fail on duplicate keys,
                        // so ids must be unique across the loaded list. The single contentType
                        // lets any cell reuse another's composition.
                        val list = source.items
                        items(
                            items = list,
                            key = { it.id },
                            contentType = { "CollectionMediaContentType" },
                        ) { item ->
                            if (model.layoutType == "Vertical") {
                                // Remembered on the item and the callback, so the click lambda
                                // keeps its identity across recompositions until either one
                                // changes.
                                val onClick = remember(item, onItemClick) { { onItemClick(item) } }
                                VerticalPosterItem(
                                    modifier = Modifier,
                                    isFree = shouldShowFreeBadge(item.accessType),
                                    onClick = onClick,
                                    imageUrl = item.imageUrl,
                                    title = item.title,
                                    isSelected = false,
                                    imageWidth = verticalImageWidth,
                                    imageHeight = verticalImageHeight,
                                )
                            } else {
                                // Computed for each cell, but it depends only on maxWidth and
                                // columns, so every card in a layout gets the same size.
                                val size = itemStyles.itemSize(maxWidth, columns)
                                val onClick = remember(item, onItemClick) { { onItemClick(item) } }
                                val showFreeBadge = shouldShowFreeBadge(item.accessType)
                                CollectionItemCard(
                                    item = item,
                                    styles = itemStyles,
                                    size = size,
                                    showFreeBadge = showFreeBadge,
                                    onClick = onClick,
                                    modifier = Modifier,
                                )
                            }
                        }
                        // A full-width spacer of footerHeight that leaves room under the last row.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(styles.footerHeight)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Centers its content horizontally. The description and the More button appear only when the
 * description is non-blank and not marked hidden. The extra bottom spacing is added only on
 * screens that are not large.
 */
@Composable
fun CollectionHeader(
    modifier: Modifier = Modifier,
    styles: CollectionStyles,
    model: CollectionModel,
    onMoreClick: () -> Unit,
    isLargeScreen: Boolean,
) {
    Column(
        modifier = modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .then(styles.headerModifier)
            .padding(top = styles.headerTopPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CollectionLogo(modifier = Modifier, logo = model.logo)
        Spacer(modifier = Modifier.height(styles.headerSpacing))
        // A null title shows as empty text, so the spacing around it stays the same.
        Text(
            text = model.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = styles.titleStyle,
        )
        Spacer(modifier = Modifier.height(styles.headerSpacing))
        // The More button sits inside this condition too, so it never appears without a visible
        // description.
        if (!model.description.isNullOrBlank() && !model.isDescriptionHidden) {
            // Stacks the description and a gradient overlay. startY is the overlay height in px
            // and endY is 0, so the opaque color is at the bottom edge and the alpha 0.01 color is
            // at the top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Limited to five lines, cut with an ellipsis.
                Text(
                    text = model.description ?: "",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    color = AppColors.gray,
                    textAlign = TextAlign.Start,
                    lineHeight = styles.descriptionLineHeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = AppTypography.body.copy(fontWeight = FontWeight.ExtraLight),
                )
                // Fades the bottom of the description into the background
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(styles.descriptionGradientHeight)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    AppColors.dark.copy(alpha = 1f),
                                    AppColors.dark.copy(alpha = 0.9f),
                                    AppColors.dark.copy(alpha = 0.01f),
                                ),
                                startY = with(LocalDensity.current) { styles.descriptionGradientHeight.toPx() },
                                endY = 0f,
                            )
                        )
                )
            }
            Spacer(modifier = Modifier.height(AppDimens.spaceMedium))
            AppButton(
                modifier = Modifier.height(AppDimens.buttonHeight),
                onClick = onMoreClick,
                shape = RoundedCornerShape(styles.buttonCornerRadius),
                colors = AppButtonDefaults.secondaryColors(),
                textRes = R.string.more,
                textStyle = AppTypography.body,
            )
        }
        // On large screens the header ends without this spacer.
        if (!isLargeScreen) {
            Spacer(modifier = Modifier.height(styles.headerBottomSpacing))
        }
    }
}

/**
 * An extension of BoxWithConstraintsScope because provideImageModel reads maxWidth. The video is
 * composed before the image, so a visible image draws over the player. When helper.isPlaying
 * becomes true the image leaves the composition and the player shows. A null or empty video URL
 * composes no player.
 */
@Composable
fun BoxWithConstraintsScope.CollectionCover(
    modifier: Modifier,
    styles: CoverStyles,
    model: CollectionModel,
) {
    val isLargeScreen = isLargeScreenDevice(LocalDeviceInfo.current)
    // One helper is remembered here, handed to the player and read for isPlaying, so the player
    // and the image swap stay in step.
    val helper = rememberCoverTrailerHelper()
    val videoUrl = provideVideoUrl(isLargeScreen, model)
    val imageModel = provideImageModel(model, isLargeScreen)
    if (videoUrl.isNotNullOrEmpty()) {
        VideoCover(videoUrl, styles, helper)
    }
    // The image stays visible until the trailer takes over
    if (!helper.isPlaying) {
        ImageCover(modifier, imageModel, styles)
    }
}

/**
 * The height is capped at coverHeight. Crop with TopCenter alignment keeps the top of the image
 * when it overflows.
 */
@Composable
private fun ImageCover(
    modifier: Modifier,
    imageModel: String,
    styles: CoverStyles,
) {
    NetworkImage(
        url = imageModel,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = styles.coverHeight)
            .coverGradient(AppTheme.colors.background),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Uses the same width, height cap and gradient as ImageCover, so switching between the two does
 * not move the layout. The nullable URL is passed through toMediaUrl before it reaches the player.
 */
@Composable
private fun VideoCover(
    videoUrl: String?,
    styles: CoverStyles,
    helper: CoverTrailerHelper,
) {
    CoverTrailerPlayer(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = styles.coverHeight)
            .coverGradient(AppTheme.colors.background),
        videoUrl = toMediaUrl(videoUrl),
        helper = helper,
    )
}

/**
 * Asks for an image as wide as the full maxWidth in pixels, with no fixed height and not at its
 * original size. This call is not remembered, but the URL lookup inside it is.
 */
@Composable
private fun BoxWithConstraintsScope.provideImageModel(
    model: CollectionModel,
    isLargeScreen: Boolean,
): String = optimizedImageUrl(
    url = provideImageUrl(model, isLargeScreen),
    width = dpToPx(maxWidth),
    height = null,
    isOriginalSize = false,
)

/**
 * Remembered on the model and the screen-size flag, so coverImageUrl runs again only when one of
 * them changes.
 */
@Composable
private fun provideImageUrl(model: CollectionModel, isLargeScreen: Boolean): String =
    remember(model, isLargeScreen) { model.coverImageUrl(isLargeScreen) }

// Chosen again whenever the model or the screen size changes
@Composable
private fun provideVideoUrl(isLargeScreen: Boolean, model: CollectionModel): String? =
    remember(isLargeScreen, model) { if (isLargeScreen) model.tabletVideoUrl else model.mobileVideoUrl }
