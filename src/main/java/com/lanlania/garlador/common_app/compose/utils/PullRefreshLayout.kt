package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A composable that provides a pull-to-refresh layout.
 *
 * It wraps a content composable and manages the pull-to-refresh state and indicator.
 * The pull-refresh gesture is attached to a scrollable layer placed behind the content.
 *
 * @param isRefreshing A lambda that returns `true` if the layout is currently refreshing, `false` otherwise.
 * @param onRefresh A lambda that is called when the user performs a pull-to-refresh gesture.
 * @param modifier The modifier to be applied to the layout.
 * @param state The state of the pull-to-refresh layout. Defaults to `rememberPullRefreshState`.
 * @param scrollableState The state of the scrollable container.
 * @param orientation The orientation of the scrollable container.
 * @param enabled Whether the pull-to-refresh gesture is enabled.
 * @param reverseDirection Whether the scrolling direction is reversed.
 * @param flingBehavior The behavior to use when the user flings the container.
 * @param interactionSource The MutableInteractionSource representing the stream of interactions for this element.
 * @param content The content of the pull-to-refresh layout.
 *
 * @see androidx.compose.material.pullrefresh.PullRefreshIndicator
 * @see androidx.compose.material.pullrefresh.pullRefresh
 * @see androidx.compose.material.pullrefresh.rememberPullRefreshState
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshLayout(
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    state: PullRefreshState = rememberPullRefreshState(isRefreshing(), onRefresh),
    scrollableState: ScrollableState,
    orientation: Orientation = Orientation.Vertical,
    enabled: Boolean = true,
    reverseDirection: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable (PullRefreshState) -> Unit
) {
    // Box stacks its children in declaration order: the gesture layer at the bottom, then the
    // content, then the indicator on top.
    Box(
        modifier = modifier
    ) {
        // Modifier order matters here. pullRefresh comes before scrollable, so it is the parent
        // nested-scroll connection and receives the scroll deltas this layer dispatches. Because
        // the Spacer fills the Box under the content, it only gets drags the content does not
        // consume. reverseDirection defaults to true, which flips the sign of those deltas.
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state = state)
                // scrollable layer behind the content that feeds the pull-refresh gesture
                .scrollable(
                    state = scrollableState,
                    orientation = orientation,
                    enabled = enabled,
                    reverseDirection = reverseDirection,
                    flingBehavior = flingBehavior,
                    interactionSource = interactionSource
                )
        )
        //place here the content composable
        content(state)
        // Declared last so it draws above the content. isRefreshing() is read during composition,
        // so the indicator updates on the recomposition that follows a change.
        PullRefreshIndicator(
            refreshing = isRefreshing(),
            state = state,
            modifier = Modifier.align(alignment = Alignment.TopCenter)
        )
    }
}
