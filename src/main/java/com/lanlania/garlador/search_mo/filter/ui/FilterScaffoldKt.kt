/*
 * Lays out the filter screen as a Material3 Scaffold that fills the available height. FilterHeader
 * is the top bar, and a Column body stacks topContent above bodyContent. The Scaffold's
 * innerPadding is applied first, so the body sits below the header, and then SmallPadding is added
 * on the start, bottom and end.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.search_mo.ui.SearchDimens
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

@Composable
fun FilterScaffold(
    onClearAllFiltersClick: () -> Unit,
    clearAllEnabled: Boolean,
    onBackClick: () -> Unit,
    isClearAllBtnEnabledProvider: () -> Boolean,
    modifier: Modifier = Modifier,
    bodyContent: @Composable ColumnScope.() -> Unit,
    topContent: @Composable ColumnScope.() -> Unit,
) {
    // Two inputs drive the header. The clearAllEnabled flag decides whether the back button is
    // shown. isClearAllBtnEnabledProvider is passed through without being evaluated and controls
    // the clear-all link.
    Scaffold(
        modifier = modifier.fillMaxHeight(),
        topBar = {
            FilterHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = SearchDimens.SmallPadding.dp)
                    .padding(vertical = SearchDimens.SmallPadding.dp),
                onClearAllFiltersClick = onClearAllFiltersClick,
                onBackClick = onBackClick,
                clearAllEnabledProvider = isClearAllBtnEnabledProvider,
                showBackButton = clearAllEnabled,
            )
        },
        containerColor = LocalColorScheme.current.outlineColor
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(
                    start = SearchDimens.SmallPadding.dp,
                    bottom = SearchDimens.SmallPadding.dp,
                    end = SearchDimens.SmallPadding.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both slots run in the ColumnScope of the same Column, so topContent is placed first
            // and bodyContent directly below it. Arrangement.Top packs them against the top edge.
            topContent()

            bodyContent()
        }
    }
}
