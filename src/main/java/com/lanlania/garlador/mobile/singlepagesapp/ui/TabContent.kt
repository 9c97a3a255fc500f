package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The most a tab's list may take: the screen's height, so the list scrolls inside the page once the
 * page has scrolled the tabs to the top.
 */
@Composable
fun tabContentMaxHeight(): Dp = LocalConfiguration.current.screenHeightDp.dp

/** The space above a tab's content, below the tab row. */
@Composable
fun tabContentTopPadding(): Dp = 16.dp

/**
 * Lets a tab's own list move the page first: while the page ([state]) can still scroll down, the
 * list's upward scroll scrolls the page.
 */
@Composable
fun rememberTabNestedScrollConnection(state: ScrollState): NestedScrollConnection {
    val scope = rememberCoroutineScope()
    return remember(state, scope) {
        ScrollParentOnChildScrolledConnection(state, scope) { state.value < state.maxValue }
    }
}
