/*
 * Draws the top of a collection screen and hands the paged list to a shared surface. ItemHeader
 * picks the phone or regular URLs by window size and shows a trailer when there is one. It also
 * shows a cover image that stays on top until the trailer helper reports ready. ItemOverlayHeader
 * lays out the logo, title, a faded description and a More button. CollectionPaginatedScreen only
 * forwards its arguments into CollectionTopLevelSurface inside a ScreenContainer.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.lanlania.garlador.common.utils.toAbsoluteUrl
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.cover_trailer_player.CoverTrailer as CoverTrailerOverlay
import com.lanlania.garlador.cover_trailer_player.rememberCoverTrailerHelper
import container.ScreenContainer
import logo.CollectionLogo
import model.CollectionItem
import model.CollectionUiState
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

/**
 * The BoxWithConstraintsScope receiver supplies maxWidth, which sets the pixel width at which the
 * cover is loaded.
 */
@Composable
fun BoxWithConstraintsScope.ItemHeader(
    modifier: Modifier,
    styles: CollectionDimensions,
    state: CollectionUiState
) {

    // This one flag chooses between the mobile and regular URL fields for the trailer, the cover
    // and the trailer cover.
    val isCompactScreen = WindowSizeClassLocal.current.isCompactWindow()

    // The same helper goes to CoverTrailer and to the readiness check below, which is how the
    // cover learns the trailer has started.
    val trailerHelper = rememberCoverTrailerHelper()

    // Keyed on state and window size, so the trailer follows the same inputs as the cover below.
    val trailerUrl = remember(state, isCompactScreen) {
        if (isCompactScreen) state.mobileTrailerUrl else state.trailerUrl
    }

    // Covers made for the trailer are used only when a trailer exists for this window size
    val descriptionUrl = remember(state, isCompactScreen) {
        val currentTrailerUrl = if (isCompactScreen) state.mobileTrailerUrl else state.trailerUrl
        val coverUrl = if (isCompactScreen) state.mobileCoverUrl else state.coverUrl
        val trailerCoverUrl = if (isCompactScreen) state.mobileTrailerCoverUrl else state.trailerCoverUrl
        // Example: on a compact window with mobileTrailerUrl set to "", isNullOrEmpty is true, so
        // mobileCoverUrl is loaded instead of mobileTrailerCoverUrl.
        if (!currentTrailerUrl.isNullOrEmpty()) trailerCoverUrl else coverUrl
    }

    // Only the width is given, as maxWidth converted to pixels, with height left null. The path is
    // passed as not absolute, while the trailer URL is made absolute inside CoverTrailer.
    val imageLoader = rememberImageUrl(
        urlPath = descriptionUrl,
        width = dpToPx(maxWidth),
        height = null,
        isAbsoluteUrl = false
    )

    // The trailer is composed before the cover image. Children of a box are stacked in order, so
    // the cover draws on top of the trailer while both are present.
    trailerUrl?.let {
        CoverTrailer(
            trailerUrl = it,
            styles = styles,
            trailerHelper = trailerHelper,
        )
    }

    // Once the helper reports ready, the cover image leaves the composition and the trailer
    // underneath becomes visible.
    if (!trailerHelper.isReady.value) DescriptionText(modifier, url = imageLoader, styles)
}

/**
 * The column takes its width from styles and is centered, with padding above it equal to the
 * button size.
 */
@Composable
fun ItemOverlayHeader(
    modifier: Modifier,
    styles: CollectionStyles2,
    state: CollectionUiState,
    onMoreClick: () -> Unit,
    showMoreButton: Boolean
) {

    // sizeModifier makes this full width on compact windows and two thirds of the width otherwise.
    Column(
        modifier = modifier
            .wrapContentWidth(Alignment.CenterHorizontally)
            .then(styles.sizeModifier)
            .padding(top = styles.topPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CollectionLogo(Modifier, state.logo)

        Spacer(modifier = Modifier.height(styles.smallSpacing))

        // A null title becomes an empty string, so the spacers around it still keep their heights.
        Text(
            text = state.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = LocalApplicationColors.current.textColor,
            textAlign = TextAlign.Center,
            style = styles.titleTextStyle
        )

        Spacer(modifier = Modifier.height(styles.smallSpacing))

        // The description, its fade and the More button appear only together: when the description
        // is not blank and not hidden. Without them, onMoreClick is never offered.
        if (!state.description.isBlank() && !state.hideDescription) {
            // The fade strip is buttonSize tall and sits at the bottom of this box. The gradient
            // runs from startY at the strip's bottom, fully opaque shadow, to endY 0 at its top,
            // alpha 0.01. This hides the last lines of text.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentWidth(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopCenter
            ) {
                // Text is cut to five lines with an ellipsis, and each line is headerSpacing
                // (20sp) tall.
                Text(
                    text = state.description,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    color = ColorPalette.white,
                    textAlign = TextAlign.Start,
                    lineHeight = styles.headerSpacing,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = ResourceTextStyles.bodyStyle.copy(fontWeight = FontWeight.ExtraLight)
                )

                // Fades out the bottom of the description
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(styles.buttonSize)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    LocalApplicationColors.current.shadowColor.copy(alpha = 1f),
                                    LocalApplicationColors.current.shadowColor.copy(alpha = 0.9f),
                                    LocalApplicationColors.current.shadowColor.copy(alpha = 0.01f)
                                ),
                                startY = with(LocalDensity.current) { styles.buttonSize.toPx() },
                                endY = 0f
                            )
                        )
                )
            }

            // The gap and the button height come from dimension resources, while the button's
            // corner radius reuses itemSpacing (12dp).
            Spacer(modifier = Modifier.height(dimensionResource(2131166660)))

            AppButton(
                modifier = Modifier.height(dimensionResource(2131166657)),
                onClick = onMoreClick,
                colors = secondaryButtonColors(),
                shape = RoundedCornerShape(styles.itemSpacing),
                textRes = 2132083670,
                textStyle = ResourceTextStyles.bodyStyle
            )
        }

        // showMoreButton only adds or drops this 24dp bottom spacer. Whether the button itself
        // appears depends on the description check above.
        if (!showMoreButton) {
            Spacer(modifier = Modifier.height(styles.bottomSpacing))
        }
    }
}

/**
 * Passes every argument through unchanged: source goes in as argumentModule and drawerType as
 * type.
 */
@Composable
fun CollectionPaginatedScreen(
    source: PaginationImpl<Int, CollectionItem>,
    modifier: Modifier,
    onItemClick: (CollectionItem) -> Unit,
    state: CollectionUiState,
    onBack: () -> Unit,
    showMenu: () -> Unit,
    onMoreClick: () -> Unit,
    styles: CollectionStyles2,
    drawerType: NavigationDrawerType,
    shouldShowFreeBadge: (Any) -> Boolean,
) {
    // The error color is read from the composition local here, outside the container lambda, and
    // then passed down as a plain value.
    val errorColor = LocalApplicationColors.current.errorColor
    ScreenContainer {
        CollectionTopLevelSurface(
            modifier = modifier,
            errorColor = errorColor,
            argumentModule = source,
            collectionUiState = state,
            onItemClick = onItemClick,
            onBack = onBack,
            showMenu = showMenu,
            onMoreClick = onMoreClick,
            styles = styles,
            type = drawerType,
            shouldShowFreeBadge = shouldShowFreeBadge
        )
    }
}

/**
 * The url may be null and is handed to AsyncImage as it is. Cropping is anchored at the top
 * center, so a tall image loses its bottom part first when it is capped at maxHeight.
 */
@Composable
private fun DescriptionText(
    modifier: Modifier,
    url: String?,
    styles: CollectionDimensions
) {

    AsyncImage(
        url,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = styles.maxHeight)
            .coverShadow(
                backgroundColor = LocalApplicationColors.current.errorColor,
            ),
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Uses the same width, height cap and shadow as DescriptionText, so the trailer fills the area the
 * cover occupies.
 */
@Composable
private fun CoverTrailer(
    trailerUrl: String,
    styles: CollectionDimensions,
    trailerHelper: CoverTrailerHelper,
) {
    CoverTrailerOverlay(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = styles.maxHeight)
            .coverShadow(
                backgroundColor = LocalApplicationColors.current.errorColor,
            ),
        trailerUrl = trailerUrl.toAbsoluteUrl(),
        helper = trailerHelper,
    )
}
