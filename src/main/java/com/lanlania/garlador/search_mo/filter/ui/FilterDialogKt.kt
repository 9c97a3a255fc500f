/*
 * Renders the footer in a centred Box and, while visible is true, also opens a Dialog window that
 * hosts sheetContent.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

@Composable
fun FilterDialog(
    visible: Boolean,
    onDismissDialog: () -> Unit,
    sheetContent: @Composable () -> Unit,
    modifier: Modifier,
    footer: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        footer()
        // The dialog goes away only when the caller sets visible to false, because onDismissDialog
        // is just a request to close.
        if (visible) {
            Dialog(
                onDismissRequest = onDismissDialog,
                content = { sheetContent() },
            )
        }
    }
}
