package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * @param isRefreshing whether a pull to refresh gesture has completed and should animate the
 * indicator
 * @param onRefresh callback invoked when the pull to refresh gesture has completed and should
 * animate the indicator
 * @param modifier the modifier to apply to this layout.
 * @param enabled whether or not drag events should be dispatched to the [state].
 * @param state the state of this pull to refresh component.
 * @param contentAlignment The default alignment inside the Box.
 * @param indicator the indicator that will be drawn above the content.
 * @param content the content of the [PullToRefreshBox].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    state: PullToRefreshState = rememberPullToRefreshState(),
    contentAlignment: Alignment = Alignment.TopStart,
    indicator: @Composable BoxScope.() -> Unit = {
        PullToRefreshDefaults.Indicator(
            modifier = Modifier.align(Alignment.TopCenter),
            isRefreshing = isRefreshing,
            state = state
        )
    },
    content: @Composable BoxScope.() -> Unit
) {
    // The modifier sits on the Box so drags anywhere over the content drive the state. A custom
    // state passed in also reaches the default indicator, because both read the same parameter.
    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                enabled = enabled,
                state = state,
            ),
        contentAlignment = contentAlignment
    ) {
        content()
        // Composed after content so the indicator draws on top of it.
        indicator()
    }
}
