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

object ComposableSingletonsMaxRemovableItemsDialogKt {
    // Message text shown inside the dialog body
    val messageContent: @Composable ColumnScope.() -> Unit = {
        // R.string.max_removable_items_message is the only difference from the matching lambda in
        // ComposableSingletonsRemoveItemsDialogKt. Both use the same modifier, colour and style.
        Text(
            text = stringResource(R.string.max_removable_items_message),
            modifier = Modifier.fillMaxWidth(),
            color = LocalApplicationColors.current.textColor,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.bodyTextStyle(),
        )
    }

    // Preview content: the dialog with a no-op dismiss action
    val previewContent: @Composable () -> Unit = {
        MaxRemovableItemsDialog(onDismiss = {})
    }
}
