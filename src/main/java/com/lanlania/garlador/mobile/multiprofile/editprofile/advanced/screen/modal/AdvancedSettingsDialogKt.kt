/*
 * Draws the bottom sheet layout centred in a box and, while showDialog is true, opens
 * dialogContent in a dialog window above it.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

@Composable
internal fun AdvancedSettingsDialog(
    showDialog: Boolean,
    onDismissDialog: () -> Unit,
    dialogContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    bottomSheetLayout: @Composable () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        bottomSheetLayout()

        // A back press or an outside tap only calls onDismissDialog. The dialog stays until the
        // caller sets showDialog to false.
        if (showDialog) {
            Dialog(onDismissRequest = onDismissDialog) {
                dialogContent()
            }
        }
    }

}
