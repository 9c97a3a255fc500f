/*
 * Builds the single-live page as one Compose screen that stacks a collapsible cover image, a
 * header and a scrolling live list inside a pull-to-refresh layout. Data and callbacks come in as
 * parameters and are passed down unchanged to the child composables. One remembered lazy list
 * state is created here and shared by the refresh layout, the parallax scope and the list. That
 * shared state is what links list scrolling to both refreshing and the cover's collapse.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex

import app.live.model.SingleLiveMediaUiModel
import app.live.model.SingleLiveScreenUiModel
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxScope
import com.lanlania.garlador.common_app.compose.component.topbar.TransparentHeader
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.PullRefreshLayout
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveContent
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveCoverImage

/**
 * Holds no state of its own except the list state. The caller's modifier is applied to the
 * Scaffold, not to the outer Box, so sizing or padding from the caller affects only the
 * refreshable area.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SingleLiveScreen(
    singleLiveUiModel: SingleLiveScreenUiModel,
    isRefreshing: Boolean,
    liveListSource: PaginationImpl<Int, SingleLiveMediaUiModel>,
    errorModel: Any?,
    modifier: Modifier = Modifier,
    styles: SingleLiveStyles,
    drawerType: NavigationDrawerType,
    onItemClick: (channelId: Long) -> Unit,
    onBack: () -> Unit,
    showMenu: () -> Unit,
    onPlayButtonClick: (MediaAction) -> Unit,
    onShareButton: () -> Unit,
    onPullRefresh: () -> Unit
) {
    // The outer Box fills the screen and paints the style background behind everything, including
    // any area the Scaffold does not cover.
    Box(modifier = Modifier
        .background(styles.backgroundColor)
        .fillMaxSize()) {

        // This one state object is passed to PullRefreshLayout, ParallaxScope and
        // SingleLiveContent. Replacing it with separate states in any of them would break the link
        // between the list's scroll and the refresh or collapse behaviour.
        val state = rememberLazyListState()

        // Everything from the refresh layout down is composed inside Rtl.
        Rtl {

            // isRefreshing is passed as a lambda, so the layout reads the current value from this
            // composition each time it evaluates it.
            PullRefreshLayout(
                isRefreshing = { isRefreshing },
                onRefresh = onPullRefresh,
                scrollableState = state,
                modifier = Modifier
                    .fillMaxSize(),
            ) { pullRefreshState ->
                Scaffold(
                    modifier = modifier
                        .fillMaxSize()
                        .pullRefresh(
                            state = pullRefreshState
                        ),
                    backgroundColor = styles.backgroundColor,
                ) { paddingValues ->
                    val windowSize = LocalAppWindowSizeClass.current
                    // The header gets navigation only with a modal drawer on a non-compact window.
                    // A modal drawer on a compact window gives false, and so does any other drawer
                    // type on any window.
                    val hasNavigation = drawerType == NavigationDrawerType.Modal
                            && !windowSize.isCompactWindow()
                    BoxWithConstraints(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // maxHeight is the height constraint BoxWithConstraints gives after the
                        // Scaffold, and the cover's size is derived from it.
                        val maxHeight = this.maxHeight

                        // Expanded height of the collapsible cover
                        val imageHeight =
                            (maxHeight / styles.videoAspectRatio) * styles.initialCoverHeightPercentage

                        // The scope is given the two heights and the shared list state. Example:
                        // with maxHeight 800.dp, videoAspectRatio 2 and
                        // initialCoverHeightPercentage 0.5, the expanded height is (800 / 2) * 0.5
                        // = 200.dp, and collapsedHeight is styles.minHeight.
                        ParallaxScope(
                            expandedHeight = imageHeight,
                            collapsedHeight = styles.minHeight,
                            scrollableState = state,
                        ) {
                            // The Scaffold's paddingValues are applied here, so the cover, header
                            // and list all sit inside the Scaffold's content area.
                            Box(
                                modifier = Modifier
                                    .nestedScroll()
                                    .fillMaxSize()
                                    .padding(paddingValues)
                                    .background(color = styles.backgroundColor)
                            ) {
                                // The cover is composed first, so later siblings without a higher
                                // zIndex draw over it. It uses the parallax modifier from the
                                // enclosing scope.
                                SingleLiveCoverImage(
                                    modifier = Modifier.applyParallax(),
                                    styles = styles,
                                    singleLiveUiModel = singleLiveUiModel
                                )

                                // zIndex(2f) draws the header above its siblings here, which all
                                // use the default zIndex. The header shows the localized "live"
                                // string resource.
                                TransparentHeader(
                                    text = stringResource(id = R.string.live),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .zIndex(2f)
                                        .toolbarBackground(styles.backgroundColor),
                                    hasNavigation = hasNavigation,
                                    onBack = onBack,
                                    onMenu = showMenu,
                                )

                                // The list gets the same state object as the parallax scope and is
                                // centred in the Box. Its background uses contentBackgroundAlpha
                                // so it can differ from the solid page background.
                                SingleLiveContent(
                                    liveListSource = liveListSource,
                                    layoutState = singleLiveUiModel,
                                    modifier = Modifier
                                        .then(graphicsModifier())
                                        .scrollingContentBackground(
                                            styles.backgroundColor,
                                            styles.contentBackgroundAlpha
                                        )
                                        .fillMaxWidth()
                                        .align(Alignment.Center),
                                    state = state,
                                    itemStyles = styles,
                                    onBack = onBack,
                                    onItemClick = onItemClick,
                                    onPlayButtonClick = onPlayButtonClick,
                                    onShareButtonClick = onShareButton
                                )

                            }
                        }
                    }
                }
            }
        }
    }

}
