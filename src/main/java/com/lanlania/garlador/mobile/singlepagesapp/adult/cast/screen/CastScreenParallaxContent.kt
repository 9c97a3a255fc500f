/*
 * Bridges a ParallaxToolbarState into the cast screen body. invoke applies the state's
 * parallaxContainer to the caller's modifier and fills the space with a BoxWithConstraints. Inside
 * that box it builds a CastScreenBodyContent from its own fields and runs it with the box scope.
 * The body needs that scope for the backdrop's maxWidth, so this box is where the screen's width
 * is measured.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garlador.model.media.CastDetailMediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.GridInfo

internal class CastScreenParallaxContent(
    private val modifier: Modifier,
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
    operator fun invoke(parallaxToolbarState: ParallaxToolbarState) {
        // parallaxContainer is called with the toolbar state as receiver, the same way
        // CastScreenBodyContent applies its other parallax modifiers.
        val containerModifier = with(parallaxToolbarState) { modifier.parallaxContainer() }
        BoxWithConstraints(
            modifier = containerModifier.fillMaxSize(),
        ) {
            // A new body object is built on each recomposition. All fields except modifier pass
            // through unchanged, and this is the BoxWithConstraintsScope.
            CastScreenBodyContent(
                parallaxScope = parallaxToolbarState,
                windowSize = windowSize,
                title = title,
                onBack = onBack,
                onRetry = onRetry,
                castMembers = castMembers,
                onItemClick = onItemClick,
                overview = overview,
                backdropUrl = backdropUrl,
                gridState = gridState,
                pageState = pageState,
                onLoadMore = onLoadMore,
                name = name,
                canPlay = canPlay,
            )(this)
        }
    }
}
