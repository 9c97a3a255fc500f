/*
 * Composables for the collection screen's poster, title header, loading animation and entry point.
 * CollectionPagedScaffold reads the theme background color and hands the pagination source,
 * callbacks and styles through ScreenContainer to CollectionScreenContent. CollectionPosterColumn
 * sizes its image request from the enclosing BoxWithConstraints and stacks LoadingAnimation over
 * the poster.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.common.utils.formatImageUrl
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import model.CollectionItem
import model.CollectionUiState
import container.ScreenContainer

/**
* Renders the collection poster with a loading animation on top of it.
*
* The poster image fills the available width; compact windows use the compact image.
*
* @param modifier Modifier applied to the poster box.
* @param styles Pre-computed styling values for layout and theming.
* @param collectionData The collection entry providing poster metadata.
*/
@Composable
fun BoxWithConstraintsScope.CollectionPosterColumn(
modifier: Modifier,
styles: CollectionItemStyles,
collectionData: CollectionUiState
) {
val windowSizeClass = WindowSizeClassLocal.current
val isCompact = windowSizeClass.isCompactWindow()
// maxWidth comes from the BoxWithConstraintsScope receiver, so this function can only be called
// inside a BoxWithConstraints; the width is converted to pixels for the image request.
val widthPx = dpToPx(maxWidth)
// There is no fallback between the two fields: if the chosen one is null, url stays null and
// formatImageUrl is not called, even when the other field is set.
val url = if (isCompact) {
collectionData.mobileCoverUrl?.let { formatImageUrl(it) }
} else {
collectionData.coverUrl?.let { formatImageUrl(it) }
}
// The image is requested at the measured width; url is already absolute from formatImageUrl.
val imageUrl = rememberImageUrl(url, widthPx, null, isAbsoluteUrl = true)
// Children of a Box draw in declaration order, so the loading animation declared after the image
// is drawn over it, pinned to the top-start corner inside its padding.
Box(modifier = modifier.fillMaxWidth()) {
AsyncImage(
imageUrl,
null,
Modifier
.fillMaxWidth()
.heightIn(max = styles.posterMaxHeight)
.gradientOverlay(LocalApplicationColors.current.backgroundColor),
alignment = Alignment.TopCenter,
contentScale = ContentScale.FillWidth,
)
LoadingAnimation(
Modifier
.padding(top = styles.loadingTopPadding)
.padding(horizontal = styles.loadingHorizontalPadding)
.align(Alignment.TopStart)
.size(styles.loadingSize)
)
}
}

/**  Header displaying the collection title above the grid. */
@Composable
fun CollectionHeader(
    collectionData: CollectionUiState,
    styles: CollectionStyles,
    windowSizeClass: AppWindowSizeClass
) {
    Column(
        modifier = Modifier
            .wrapContentWidth(Alignment.Start)
            .fillMaxWidth()
            .padding(top = styles.topPadding),

    ) {
        // A null title renders as an empty string; long titles wrap to at most six lines and then
        // end in an ellipsis, within a width capped at styles.posterHeight (480dp).
        Text(
            text = collectionData.title.orEmpty(),
            modifier = Modifier.widthIn(max = styles.posterHeight),
            color = LocalApplicationColors.current.textColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 6,
            style = styles.titleStyle,
        )
        // Only non-compact windows add the smallSpacing (24dp) gap below the title; on compact
        // windows the column ends right after the text.
        if (!windowSizeClass.isCompactWindow()) {
            Spacer(modifier = Modifier.height(styles.smallSpacing))
        }
    }
}


/**
 *  Looping Lottie loading animation. */
@Composable
fun LoadingAnimation(modifier: Modifier) {
    // The composition is loaded from a raw resource by numeric id; value stays null until loading
    // completes, and LottieAnimation draws nothing for a null composition, so the area starts
    // empty.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2132017158)).value
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
    )
}

/*** Top-level composable of the collection screen. It wires the paginated source into the scaffold and grid.*/
@Composable
fun CollectionPagedScaffold(
    impl: PaginationImpl<Int, CollectionItem>,
    modifier: Modifier = Modifier,
    onItemClick: (item: CollectionItem) -> Unit,
    collection: CollectionUiState,
    onBack: () -> Unit,
    showMenu: () -> Unit,
    styles: CollectionStyles,
    drawerType: NavigationDrawerType
) {
    // The theme background is read once here and passed down, so the Scaffold and the grid content
    // share one container color.
    val containerColor = LocalApplicationColors.current.backgroundColor
    ScreenContainer {
        // Arguments are positional and follow CollectionScreenContent's parameter order; impl
        // becomes its pagination and showMenu its onShowMenu.
        CollectionScreenContent(
            modifier,
            containerColor,
            collection,
            styles,
            impl,
            drawerType,
            onBack,
            showMenu,
            onItemClick
        )
    }
}
