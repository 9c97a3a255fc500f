package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/**
 * The selected tab of a tab row whose number of tabs can change: [tabCount] is read each time, and
 * a selection outside the tabs there are is clamped to the last one.
 */
class TabLayoutState(val key: String, initialTab: Int, private val tabCount: () -> Int) {
    private var selected by mutableIntStateOf(initialTab)

    val selectedTab: Int
        get() = selected.coerceAtMost((tabCount() - 1).coerceAtLeast(0))

    val size: Int
        get() = tabCount()

    fun selectTab(position: Int) {
        if (position in 0 until tabCount()) selected = position
    }
}

/**
 * A [TabLayoutState] kept across recompositions; the selected tab also survives a configuration
 * change (saved under [key]).
 */
@Composable
fun rememberTabLayoutState(key: String, initialTab: Int, tabCount: () -> Int): TabLayoutState {
    var saved by rememberSaveable(key = key) { mutableIntStateOf(initialTab) }
    val state = androidx.compose.runtime.remember(key) { TabLayoutState(key, saved, tabCount) }
    saved = state.selectedTab
    return state
}

/** A window wider than a phone's (medium or expanded width). */
fun AppWindowSizeClass.isLargeScreen(): Boolean = !widthSizeClass.isCompactWidth()
