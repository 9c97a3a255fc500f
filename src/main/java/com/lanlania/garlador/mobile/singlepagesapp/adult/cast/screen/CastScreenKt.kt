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
import com.garlador.model.enums.AnchorType
import com.garlador.model.media.CastDetailMediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.ScreenWidthClass
import com.lanlania.garlador.common_app.compose.utils.anchoredImageUrl
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.common_app.compose.utils.resizedImageUrl
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel
import ui.components.MediaCard
import extensions.dpToPx
import io.sentry.config.b_2
import theme.AppTypography
import theme.PrimaryTextColor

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
    onClick: (CastNavDestination) -> Unit,
    onMoreClick: () -> Unit,
    onMenuClicked: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // Created here rather than inside the grid so that one state instance reaches both the wrapper
    // call and CastMediaGrid.
    val state = rememberLazyGridState()
    // Passes 120 on compact widths and 70 otherwise, together with the same grid state that the
    // grid below scrolls.
    b_2.b(0f, if (!isCompactWidth(screenType)) 70 else 120, state) {
        Box(modifier = Modifier.fillMaxSize().then(modifier)) {
            CastHeaderBox(
                modifier = Modifier,
                imageUrl = imageUrl,
                size = LocalConfiguration.current.screenWidthDp.dp,
                screenType = screenType
            )
            // Declared after the header inside the Box, so the grid is drawn on top of it.
            CastMediaGrid(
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
        // With a null URL no image is drawn, but the gradient overlay below still is.
        if (imageUrl != null) {
            // Only compact widths pass the real URL to the title image.
            CastScreenTitle(
                modifier = Modifier,
                screenType = screenType,
                imageUrl = if (isCompactWidth(screenType)) imageUrl else "",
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
                    // Fades from transparent at the top to black at the bottom over the full box,
                    // darkening the lower part of the header.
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
        val imageModifier = Modifier.size(140.dp).clip(CircleShape)
        // A null or empty URL shows a local drawable instead of a remote request, which is why the
        // model is typed Any?.
        val imageModel: Any? = if (!imageUrl.isNullOrEmpty()) {
            // Requests a square 480 or 320 dp-in-pixels image for a 140 dp circle, so the larger
            // variant gets more source pixels.
            resizedImageUrl(
                imageUrl,
                if (isLargeImage) dpToPx(480) else dpToPx(320),
                if (isLargeImage) dpToPx(480) else dpToPx(320)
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
        // A null or empty name leaves only the image and spacer.
        if (!name.isNullOrEmpty()) {
            Text(
                text = name,
                modifier = Modifier,
                color = PrimaryTextColor,
                style = AppTypography.bodyStyle.copy(fontWeight = FontWeight.Bold)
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
    // The same pixel value is used for width and height, so the anchored request is square and
    // sized from the screen width.
    val sizePx = b_2.N(size)
    val url = anchoredImageUrl(imageUrl, IntSize(sizePx, sizePx), AnchorType.TopCenter, isBlur)
    // The caps are in dp: 400 compact, 330 medium, 450 expanded. Cropping fills the width and
    // trims anything above the cap.
    val maxHeight = when (screenType.widthSizeClass) {
        ScreenWidthClass.Compact -> 400
        ScreenWidthClass.Medium -> 330
        ScreenWidthClass.Expanded -> 450
    }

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
    items: List<CastDetailMediaDataModel>?,
    onMediaItemClicked: (CastNavDestination) -> Unit,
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
    // On compact widths padding and vertical spacing use the same dimension.
    val padding = if (isCompactWidth(screenType)) dimensionResource(2131166658) else dimensionResource(2131166657)
    val spacing = if (isCompactWidth(screenType)) dimensionResource(2131166658) else dimensionResource(2131166654)
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridInfo.screenWidthInfo.type),
        state = castItemsScrollState,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(CastScreenSizes.itemSpacing),
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = padding)
    ) {
        lazyVerticalCastGrid(
            items = items.orEmpty(),
            onMediaItemClick = onMediaItemClicked,
            shouldShowFreeBadge = shouldShowFreeBadge
        )
    }
}

private fun LazyGridScope.lazyVerticalCastGrid(
    items: List<CastDetailMediaDataModel>,
    onMediaItemClick: (CastNavDestination) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    items(items) { model ->
        val onClick = remember(model) {
            {
                onMediaItemClick(CastNavDestination.MediaDetail(model))
            }
        }
        MediaCard(
            modifier = Modifier,
            showFreeBadge = shouldShowFreeBadge(model.contentPlayAccessType),
            onClick = onClick,
            title = model.caption.orEmpty(),
            imageUrl = model.imageURL.orEmpty(),
            isHorizontal = false,
            aspectRatio = 0.67f
        )
    }
}
