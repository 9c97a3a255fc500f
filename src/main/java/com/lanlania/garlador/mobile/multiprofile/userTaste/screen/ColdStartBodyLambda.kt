/*
 * Lays out the dialog's two buttons in one centred row, with confirm first and cancel second. Each
 * button takes an equal share of the row's width after the gap between them. Every callback and
 * getter passes through unchanged to the buttons.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ColdStartBody(
    dimens: ColdStartDimens,
    width: Dp,
    confirm: () -> Unit,
    confirmEnabled: () -> Boolean,
    confirmTitle: () -> String,
    cancel: () -> Unit,
) {
    // Padding sits outside the width, so the buttons share the full width less one contentPadding
    // gap. At 700dp and 15dp that is (700 - 15) / 2 = 342.5dp each, if the parent leaves room for
    // the padding as well.
    Row(
        Modifier
            .padding(dimens.contentPadding)
            .width(width),
        horizontalArrangement = Arrangement.spacedBy(dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With fill set to true, each button is made exactly its half rather than at most its
        // half.
        ConfirmButton(
            Modifier.weight(1f, true),
            confirm = confirm,
            enabled = confirmEnabled,
            text = confirmTitle
        )
        CancelButton(
            Modifier.weight(1f, true),
            cancel = cancel
        )
    }
}
