/*
 * Builds the cast detail screen in Compose: a header image sits at the top of a full-size box, and
 * a lazy grid drawn after it covers it. CastScreen binds the view model's navigation and badge
 * methods as callbacks and hands everything to CastScreenContent, which creates the grid's scroll
 * state and passes it down. The grid opens with a full-width card showing the person's round
 * picture and name, then one MediaCard per media item. A tap sends a MediaDetailScreen action with
 * that item's id and type back through the callback. Image request sizes, header height, padding
 * and spacing all change with the window's width size class.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.model.AnchorType
import com.garlador.model.media.CastDetailMediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel
import ui.components.MediaCard
import app.ui.compose.ResourceTextStyles

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun CastScreenContent(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    items: List<CastDetailMediaDataModel>?,
    title: String?,
    subtitle: String?,
    role: String?,
    onBack: () -> Unit,
    gridInfo: GridInfo,
    screenType: AppWindowSizeClass,
    onClick: (CastScreenAction) -> Unit,
    onMoreClick: () -> Unit,
    onMenuClicked: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // The scroll state is remembered here, above the grid, so the scroll position survives
    // recomposition of the grid; nothing else in this file reads it.
    val state = rememberLazyGridState()
    // The header and the grid share the box; the grid scrolls over the header.
    run {
        Box(modifier = Modifier.fillMaxSize().then(modifier)) {
            // The header gets the full screen width in dp as its size, and CastScreenTitle turns
            // that into the pixel width and height of the image request.
            CastHeaderBox(
                modifier = Modifier,
                imageUrl = imageUrl,
                size = LocalConfiguration.current.screenWidthDp.dp,
                screenType = screenType
            )
            // role is passed on as seeAllLabel, and onClick becomes the per-item callback that
            // receives each CastScreenAction.
            CastMediaGrid(
                imageUrl = imageUrl,
                items = items,
                onMediaItemClicked = onClick,
                title = title,
                subtitle = subtitle,
                castItemsScrollState = state,
                gridInfo = gridInfo,
                screenType = screenType,
                onMoreClick = onMoreClick,
                seeAllLabel = role,
                modifier = Modifier,
                shouldShowFreeBadge = shouldShowFreeBadge
            )
        }
    }
}

@Composable
fun CastHeaderBox(
    modifier: Modifier,
    imageUrl: String?,
    size: Dp,
    isBlur: Boolean = false,
    screenType: AppWindowSizeClass
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // With a null URL no image is composed, so only the overlay is left in the outer box. Only
        // compact widths forward the real URL to CastScreenTitle; wider windows pass it an empty
        // string instead.
        if (imageUrl != null) {
            CastScreenTitle(
                modifier = Modifier,
                screenType = screenType,
                imageUrl = if (screenType.widthSizeClass.isCompactWidth()) imageUrl else "",
                size = size,
                isBlur = isBlur
            )
        }
        // Overlay drawn on top of the header image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawBehind {
                    // The gradient runs from transparent at the top to black at the bottom of the
                    // overlay's bounds, darkening the lower part of the image. The offscreen
                    // compositing strategy renders it into its own layer before it is drawn over
                    // the image.
                    drawRect(brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                }
        )
    }
}

@Composable
fun CastPersonCard(
    modifier: Modifier,
    imageUrl: String?,
    name: String?,
    isLargeImage: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The picture is always shown as a 140dp circle, whatever pixel size it is requested at.
        val imageModifier = Modifier.size(140.dp).clip(CircleShape)
        // A null or empty URL skips the request and passes the resource id as the model. Otherwise
        // width and height are both 480dp in pixels for a large image and 320dp in pixels
        // otherwise, so the request is always square.
        val imageModel: Any? = if (!imageUrl.isNullOrEmpty()) {
            rememberImageUrl(
                imageUrl,
                if (isLargeImage) dpToPx(480.dp) else dpToPx(320.dp),
                if (isLargeImage) dpToPx(480.dp) else dpToPx(320.dp)
            )
        } else {
            // placeholder drawable resource
            2131232066
        }
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = imageModifier
        )
        Spacer(modifier = Modifier.height(dimensionResource(2131166662)))
        // A null or empty name leaves out the text, so the card holds only the image and the
        // spacer.
        if (!name.isNullOrEmpty()) {
            Text(
                text = name,
                modifier = Modifier,
                color = AppTheme.colors.primaryText,
                style = ResourceTextStyles.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "RememberReturnType")
@Composable
fun CastScreen(
    viewModel: CastMediasViewModel,
    screenType: AppWindowSizeClass,
    gridInfo: GridInfo,
    title: String?,
    subtitle: String?,
    role: String?,
    imageUrl: String?,
    items: List<CastDetailMediaDataModel>?,
    onBack: () -> Unit,
    onMoreClick: () -> Unit,
    onMenuClicked: () -> Unit
) {
    // Method references bind the view model's castNavigation as the click handler and
    // shouldShowFreeBadge as the badge check, so item taps reach the view model as
    // CastScreenAction values.
    CastScreenContent(
        modifier = Modifier,
        imageUrl = imageUrl,
        items = items,
        title = title,
        subtitle = subtitle,
        role = role,
        onBack = onBack,
        gridInfo = gridInfo,
        screenType = screenType,
        onClick = viewModel::castNavigation,
        onMoreClick = onMoreClick,
        onMenuClicked = onMenuClicked,
        shouldShowFreeBadge = viewModel::shouldShowFreeBadge
    )
}

@Composable
fun CastScreenTitle(
    modifier: Modifier,
    screenType: AppWindowSizeClass,
    imageUrl: String?,
    size: Dp,
    isBlur: Boolean
) {
    // The same pixel value is used for width and height, so the request is a square as wide as the
    // size passed in. It is anchored at the top centre and is blurred when isBlur is set.
    val sizePx = dpToPx(size)
    val url = rememberImageUrl(imageUrl, sizePx, sizePx, AnchorType.TopCenter, isBlur)
    // Caps the header height for each width class: 400dp for compact, 330dp for medium and 450dp
    // for expanded. As a when expression it must cover every width class, so a new class will not
    // compile until it gets a height.
    val maxHeight = when (screenType.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 400
        AppWindowWidthSizeClass.Medium -> 330
        AppWindowWidthSizeClass.Expanded -> 450
    }

    // Crop fills the full width and trims whatever goes past the height cap; for example, on a
    // compact phone the square image is shown no taller than 400dp.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = maxHeight.dp),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun CastMediaGrid(
    imageUrl: String?,
    items: List<CastDetailMediaDataModel>?,
    onMediaItemClicked: (CastScreenAction) -> Unit,
    title: String?,
    subtitle: String?,
    castItemsScrollState: LazyGridState,
    gridInfo: GridInfo,
    screenType: AppWindowSizeClass,
    onMoreClick: () -> Unit,
    seeAllLabel: String?,
    modifier: Modifier,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // Compact windows use one dimension resource for both the padding and the vertical spacing,
    // while wider windows use a separate resource for each.
    val padding = if (screenType.widthSizeClass.isCompactWidth()) dimensionResource(2131166658) else dimensionResource(2131166657)
    val spacing = if (screenType.widthSizeClass.isCompactWidth()) dimensionResource(2131166658) else dimensionResource(2131166654)
    // The column count comes from gridInfo, and the horizontal gap stays at
    // CastScreenSizes.SmallSpacing for every width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridInfo.screenWidthInfo.type),
        state = castItemsScrollState,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(CastScreenSizes.SmallSpacing),
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = padding)
    ) {
        // The person's picture and name head the grid, across its full width.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Non-compact windows request the larger 480dp picture, and title is shown as the
            // person's name.
            CastPersonCard(Modifier.fillMaxWidth(), imageUrl, title, !screenType.widthSizeClass.isCompactWidth())
        }
        // A null item list becomes an empty one, so the grid then holds only the person card.
        lazyVerticalCastGrid(
            items = items.orEmpty(),
            onMediaItemClick = onMediaItemClicked,
            shouldShowFreeBadge = shouldShowFreeBadge
        )
    }
}

private fun LazyGridScope.lazyVerticalCastGrid(
    items: List<CastDetailMediaDataModel>,
    onMediaItemClick: (CastScreenAction) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    items(items) { model ->
        val onClick = remember(model) {
            {
                // The lambda is remembered with model as its only key, so recomposition reuses the
                // same instance for the same item.
                onMediaItemClick(CastScreenAction.MediaDetailScreen(model.mediaId, model.type))
            }
        }
        // A null caption or image URL becomes an empty string. Cards are rectangular, with no
        // gradient, at aspect ratio 0.67.
        MediaCard(
            modifier = Modifier,
            showGradient = false,
            onMediaClicked = onClick,
            title = model.caption.orEmpty(),
            imageUrl = model.imageURL.orEmpty(),
            isCircle = false,
            aspectRatio = 0.67f
        )
    }
}
