package com.lanlania.garlador.own_list_mo.common.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.own_list_mo.R

object ComposableSingletonsRemoveItemsDialogKt {
    // Message text shown inside the dialog body
    val messageContent: @Composable ColumnScope.() -> Unit = {
        // R.string.remove_desc_dialog is the only difference from the matching lambda in
        // ComposableSingletonsMaxRemovableItemsDialogKt.
        Text(
            text = stringResource(R.string.remove_desc_dialog),
            modifier = Modifier.fillMaxWidth(),
            color = LocalApplicationColors.current.textColor,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.bodyTextStyle(),
        )
    }

    // Preview content: the dialog with no-op dismiss and remove actions
    val previewContent: @Composable () -> Unit = {
        RemoveItemsDialog(onDismiss = {}, onRemove = {})
    }
}
