/*
 * Wraps caller content in a Material 3 modal bottom sheet whose dismissal is tied to the given
 * SheetState. Pressing back while the sheet is visible hides it with an animation, and a swipe
 * down ends in the same onDismissBottomSheet callback. The caller's dragHandle is composed outside
 * the sheet, and the sheet itself exists only while the state reports it visible.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlinx.coroutines.launch
import app.ui.compose.ColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheetLayout(
    content: @Composable () -> Unit,
    onDismissBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    dragHandle: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val isVisible = sheetState.isVisible

    // Back handling is enabled only while the sheet is visible, so once it is hidden a back press
    // falls through to the host. hide() suspends, which is why it runs in the remembered scope.
    BackHandler(isVisible, onBack = { scope.launch { sheetState.hide() } })

    val state = sheetState.currentValue
    // This is keyed on currentValue, so the check reruns after each settled transition. For
    // example, when hide() finishes, the value changes to Hidden, isVisible is false and the
    // dismiss callback fires.
    LaunchedEffect(state) {
        if (!sheetState.isVisible) onDismissBottomSheet()
    }

    dragHandle()
    // Because dragHandle is null below, the sheet draws no handle of its own; only the one
    // composed above appears.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismissBottomSheet,
            modifier = modifier,
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = dimensionResource(id = 2131166660),
                topEnd = dimensionResource(id = 2131166660)
            ),
            containerColor = ColorPalette.bottomSheetBackground,
            tonalElevation = dimensionResource(id = 2131166662),
            dragHandle = null
        ) {
            content()
        }
    }
}
