/*
 * Draws the caller's content inside a Box and, while visible is true, layers a Dialog on top whose
 * rounded Surface hosts dialogContent. A dismiss request only calls onDismissDialog, so the caller
 * must set visible to false for the dialog to close.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d

@Composable
fun AdvancedSettingsModalDialogLayout(
    visible: Boolean,
    onDismissDialog: () -> Unit,
    dialogContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()

        // The Dialog exists only while this condition holds, so dropping visible removes the
        // window on the next recomposition.
        if (visible) {
            Dialog(
                onDismissRequest = onDismissDialog
            ) {
                Surface(
                    shape = RoundedCornerShape(d.i()),
                    color = c.q(),
                    contentColor = c.B(),
                    content = dialogContent
                )
            }
        }
    }
}
