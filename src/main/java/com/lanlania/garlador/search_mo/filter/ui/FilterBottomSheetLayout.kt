/*
 * Shows caller content under a themed modal bottom sheet whose state defaults to hidden. A system
 * back press while the sheet is visible animates it closed. Each time the sheet settles on a new
 * value, the dismiss callback runs if the sheet is not visible. The caller can pass its own sheet
 * state to open the sheet.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanlania.garlador.common_app.compose.theme.Colors
import com.lanlania.garlador.common_app.compose.theme.Spacing
import kotlinx.coroutines.launch

/**
 * The sheet state parameter lets the caller open the sheet; this layout only ever hides it.
 */
@ExperimentalMaterialApi
@Composable
fun FilterBottomSheetLayout(
    sheetContent: @Composable () -> Unit,
    onDismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    content: @Composable () -> Unit
) {
    // hide() is a suspend call and the back callback is not, so a scope tied to this composition
    // launches it.
    val coroutineScope = rememberCoroutineScope()
    // While the sheet is hidden this handler is disabled, so back presses reach other handlers.
    BackHandler(enabled = bottomSheetState.isVisible) {
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    // Notify the caller once the sheet has been hidden.
    LaunchedEffect(key1 = bottomSheetState.currentValue) { if (!bottomSheetState.isVisible) onDismissBottomSheet() }

    ModalBottomSheetLayout(
        sheetBackgroundColor = Colors.surface,
        sheetElevation = Spacing.elevation,
        sheetShape = RoundedCornerShape(topStart = Spacing.cornerRadius, topEnd = Spacing.cornerRadius),
        modifier = modifier,
        sheetState = bottomSheetState,
        scrimColor = Color(0, 0, 0, 153),
        content = content,
        sheetContent = {
            sheetContent()
        }
    )
}
