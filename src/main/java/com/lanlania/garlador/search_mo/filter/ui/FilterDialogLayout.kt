/*
 * Draws the screen content and, while the caller's flag is set, a modal dialog over it that wraps
 * the caller's dialog body in a rounded, themed surface.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.microsoft.clarity.designsystem.Dimensions

@Composable
fun FilterDialogLayout(
    showDialog: Boolean,
    onDismissDialog: () -> Unit,
    dialogContent: @Composable () -> Unit,
    modifier: Modifier=Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier goes on this outer Box, so sizing and padding apply to the screen
    // content, not to the dialog window.
    Box(modifier = modifier) {
        // Screen content is composed on every pass, whether or not the dialog is showing.
        content.invoke()

        if (showDialog) {
            // Dismissing only calls onDismissDialog; the dialog stays up until the caller sets
            // showDialog to false.
            Dialog(onDismissRequest = onDismissDialog) {
                Surface(
                    shape = RoundedCornerShape(Dimensions.cornerRadius(Dimensions.DOUBLE)),
                    color = AppColors.surface,
                    contentColor = AppColors.onSurface,
                    content = dialogContent
                )
            }
        }
    }
}
