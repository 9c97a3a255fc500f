/*
 * Draws screen content with an optional modal sheet over it and keeps the sheet's animation state
 * in step with the caller's visibility flag. isModalVisible drives expand or hide. Any route that
 * leaves the sheet hidden, such as a back press or a swipe, reports back through
 * onDismissBottomSheet so the caller can clear its flag.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.launch
import app.ui.compose.ColorPalette

/**
 * Custom Bottom Sheet layout for Advanced Settings
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AdvancedSettingsBottomSheetLayout(
    isModalVisible: Boolean,
    onDismissBottomSheet: () -> Unit,
    modalBottomSheetContent: @Composable () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // Remembered so the back handler gets the same lambda across recompositions. It only starts
    // the hide animation, and the Hidden check below then tells the caller.
    val onDismissSheet: () -> Unit = remember(coroutineScope, sheetState) {
        { coroutineScope.launch { sheetState.hide() } }
    }

    BackHandler(
        enabled = sheetState.isVisible,
        onBack = onDismissSheet
    )

    val sheetCurrentValue = sheetState.currentValue
    // Keyed on the sheet's settled value, so it reruns each time the sheet settles. It also runs
    // on entry, so a sheet that starts hidden calls onDismissBottomSheet then, and the callback
    // must tolerate repeated calls.
    LaunchedEffect(sheetCurrentValue) {
        if (sheetState.currentValue == SheetValue.Hidden) {
            onDismissBottomSheet()
        }
    }

    // Makes the animation follow the flag. With skipPartiallyExpanded set, expand goes straight to
    // full height.
    LaunchedEffect(isModalVisible) {
        if (isModalVisible) {
            sheetState.expand()
        } else {
            sheetState.hide()
        }
    }

    content()

    // The sheet is composed only while the flag is true, and content stays underneath either way.
    if (isModalVisible) {
        // Tapping the scrim calls onDismissBottomSheet directly. Only the top corners are rounded,
        // and no drag handle is drawn.
        ModalBottomSheet(
            onDismissRequest = onDismissBottomSheet,
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = dimensionResource(2131166660),
                topEnd = dimensionResource(2131166660)
            ),
            containerColor = ColorPalette.Navy,
            tonalElevation = dimensionResource(2131166662),
            scrimColor = ColorPalette.scrim.copy(alpha = 0.5f),
            dragHandle = null,
            content = { modalBottomSheetContent.invoke() }
        )
    }
}
