package com.lanlania.garlador.search_mo.filter.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

/**
 * The filter page's frame: the header with back and clear-all, the categories, and the footer
 * under them. shouldShowUserSelectedList shows the header's back button.
 */
@Composable
fun FilterLayout(
    onClearAllFiltersClick: () -> Unit,
    shouldShowUserSelectedList: Boolean,
    onDismiss: () -> Unit,
    hasSelectedFilters: () -> Boolean,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    FilterScaffold(
        onClearAllFiltersClick = onClearAllFiltersClick,
        clearAllEnabled = shouldShowUserSelectedList,
        onBackClick = onDismiss,
        isClearAllBtnEnabledProvider = hasSelectedFilters,
        bodyContent = {
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) { content() }
            footer()
        },
        topContent = {},
    )
}

/**
 * The compact layout: the page, with a modal bottom sheet over it for sheetContent while
 * sheetState is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheetLayout(
    sheetContent: @Composable () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    content: @Composable () -> Unit,
) {
    content()
    FilterBottomSheetLayout(
        content = sheetContent,
        onDismissBottomSheet = onDismiss,
        sheetState = sheetState,
        dragHandle = {},
    )
}

/**
 * The wide layout: the page, with panelContent at its end edge while isPanelVisible; back closes
 * the panel first.
 */
@Composable
fun FilterSidePanelLayout(
    isPanelVisible: Boolean,
    onDismiss: () -> Unit,
    panelContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    BackHandler(enabled = isPanelVisible, onBack = onDismiss)
    Box(modifier = modifier) {
        content()
        if (isPanelVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .fillMaxHeight()
                    .background(LocalColorScheme.current.outlineColor)
            ) {
                panelContent()
            }
        }
    }
}
