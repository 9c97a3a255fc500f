/*
 * Wires Material's pull-refresh state into a Box. A pull calls onRefresh, and the caller must set
 * isRefreshing to true and later back to false for the indicator to show and then hide.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A box whose content a downward pull refreshes (while enabled); the indicator shows at the top
 * while refreshing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppPullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    val state = rememberPullRefreshState(isRefreshing, onRefresh)
    // With enabled false, pulls are ignored, but an isRefreshing of true still shows the
    // indicator.
    Box(modifier = modifier.pullRefresh(state, enabled)) {
        content()
        // The indicator is composed after the content so it draws on top of it.
        PullRefreshIndicator(isRefreshing, state, Modifier.align(Alignment.TopCenter))
    }
}
