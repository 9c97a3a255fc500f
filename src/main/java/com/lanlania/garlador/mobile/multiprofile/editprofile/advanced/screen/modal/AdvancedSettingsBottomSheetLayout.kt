/*
 * Shows a Material modal bottom sheet over content, with its visibility driven by showBottomSheet.
 * Each settled move to Hidden, whether from a swipe, scrim tap, back press or the flag, calls
 * onDismissBottomSheet so the caller can clear its flag.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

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
import kotlinx.coroutines.launch
import com.lanlania.garlador.common_app.compose.theme.Colors
import com.lanlania.garlador.common_app.compose.theme.Spacing

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AdvancedSettingsBottomSheetLayout(
    showBottomSheet: Boolean,
    onDismissBottomSheet: () -> Unit,
    sheetContent: @Composable () -> Unit,
    bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // Back is captured only while the sheet is visible. hide() suspends, so it runs in the
    // composition's coroutine scope.
    BackHandler(enabled = bottomSheetState.isVisible) {
        coroutineScope.launch { bottomSheetState.hide() }
    }

    // Keyed on currentValue, this reruns after each settled change. It also runs at first
    // composition, where the default Hidden state calls onDismissBottomSheet at once.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onDismissBottomSheet()
        }
    }

    // A new flag value restarts this effect and cancels any show or hide animation still running.
    LaunchedEffect(showBottomSheet) {
        if (showBottomSheet) {
            bottomSheetState.show()
        } else {
            if (bottomSheetState.isVisible) {
                bottomSheetState.hide()
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            sheetContent()
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = Spacing.cornerRadius,
            topEnd = Spacing.cornerRadius
        ),
        sheetElevation = Spacing.elevation,
        sheetBackgroundColor = Colors.surface,
        scrimColor = Colors.overlay.copy(alpha = 0.5f),
        content = content
    )
}
