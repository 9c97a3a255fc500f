/*
 * Lays out the cast screen inside a parallax scroll: a backdrop image that moves with the parallax
 * header, a top bar drawn above it, and the cast grid below. All three go into the caller's
 * BoxWithConstraints, whose maxWidth sizes the backdrop. The ParallaxToolbarState serves as the
 * receiver, so its modifier extensions tie each piece to the same scroll state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.garlador.model.media.CastDetailMediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.gradientOverlay
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.shadowOverlay
import com.lanlania.garlador.common_app.compose.utils.topBarPadding

import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import theme.ShadowColor

internal class CastScreenBodyContent(
    private val parallaxScope: ParallaxToolbarState,
    private val windowSize: AppWindowSizeClass,
    private val title: String,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val castMembers: List<CastDetailMediaDataModel>,
    private val onItemClick: (CastScreenAction) -> Unit,
    private val overview: String,
    private val backdropUrl: String,
    private val gridState: LazyGridState,
    private val pageState: GridInfo,
    private val onLoadMore: () -> Unit,
    private val name: String,
    private val canPlay: (ContentPlayAbleAccessType) -> Boolean,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // The theme background colours the top bar, and the grid's parallax content reads the same
        // value again below.
        val toolbarColor = LocalAppColors.current.background
        with(parallaxScope) {
            // The backdrop gets a 0.2 shadow overlay, plus a gradient overlay of 0.5 on compact
            // windows and 0 otherwise.
            val backdropModifier = Modifier
                .parallaxHeader()
                .shadowOverlay(ShadowColor, 0.2f)
                .gradientOverlay(ShadowColor, if (windowSize.isCompactWindow) 0.5f else 0f)
            CastBackdropImage(
                boxScope.maxWidth,
                backdropModifier,
                windowSize,
                title,
                false,
            )
            // zIndex(2f) keeps the bar drawn over the backdrop and the grid even though the grid
            // is emitted after it. onBackClick goes to onBack and onActionClick goes to onRetry.
            TopBar(
                null,
                Modifier.fillMaxWidth().zIndex(2f).toolbarBackground(toolbarColor),
                padding = windowSize.widthSizeClass.topBarPadding(),
                onBackClick = onBack,
                onActionClick = onRetry,
            )
            // contentModifier comes from the parallax state, and parallaxContent is given the
            // background colour and PosterHeight, which is 200dp.
            val gridModifier = contentModifier
                .parallaxContent(LocalAppColors.current.background, CastScreenSizes.PosterHeight)
                .fillMaxSize()
            // These arguments are positional, so their order must follow CastMediaGrid's parameter
            // list. Swapping two values of the same type, such as the String ones here, would
            // still compile.
            CastMediaGrid(
                castMembers,
                onItemClick,
                overview,
                backdropUrl,
                gridState,
                pageState,
                windowSize,
                onLoadMore,
                name,
                gridModifier,
                canPlay,
            )
        }
    }
}
