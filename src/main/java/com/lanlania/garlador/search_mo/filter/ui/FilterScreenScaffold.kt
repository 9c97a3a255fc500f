/*
 * Lays out a full-screen filter page: a Scaffold whose top bar gets the clear-all and back
 * callbacks, with a padded column below it for the main content and then any bottom content. The
 * clear-all enabled state is handed to the top bar as a provider lambda, left unevaluated here.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.theme.ChangesTracker

@Composable
internal fun FilterScreenScaffold(
    onClearAllFiltersClick: () -> Unit,
    showFilters: Boolean,
    onBackClick: () -> Unit,
    isClearAllBtnEnabledProvider: () -> Boolean,
    modifier: Modifier = Modifier,
    bottomContent: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // fillMaxSize is added after the caller's modifier, so the scaffold always fills the available
    // space.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            filterTopBar(
                onClearAllFiltersClick = onClearAllFiltersClick,
                showFilters = showFilters,
                onBackClick = onBackClick,
                isClearAllBtnEnabledProvider = isClearAllBtnEnabledProvider,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = ChangesTracker.defaultPadding)
                    .padding(vertical = ChangesTracker.defaultPadding)
            )
        },
        backgroundColor = ChangesTracker.backgroundColor,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(
                    start = ChangesTracker.defaultPadding,
                    end = ChangesTracker.defaultPadding,
                    bottom = ChangesTracker.defaultPadding
                )
        ) {
            // Both lambdas get this Column's ColumnScope, so they can use column modifiers such as
            // weight; with the default empty bottomContent, nothing follows the main content.
            content.invoke(this)
            // Extra content is placed below the main content in the same column
            bottomContent.invoke(this)
        }
    }
}
