/*
 * Lays out a full-width row of two buttons, back on the left and save on the right, and forwards
 * each click to the caller's lambda. The caller's modifier is extended with full width and content
 * height.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.cl.c
import com.microsoft.clarity.ho.a
import com.microsoft.clarity.tk.b
import com.microsoft.clarity.tk.h
import com.lanlania.garlador.common_app.compose.theme.components.buttons.GarladorButton

@Composable
fun ProfileButtons(
    modifier: Modifier,
    model: a,
    onBack: () -> Unit,
    onSave: () -> Unit
) {
    // The gap between the buttons comes from a dimension resource, and top alignment lines up
    // their top edges if their heights differ.
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(b.s)),
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons use weight 1, so they split the width left after the gap equally: a 360dp
        // row with a 16dp gap gives each 172dp. Only this button sets an explicit style.
        GarladorButton(
            text = stringResource(h.s),
            onClick = onBack,
            modifier = Modifier
                .weight(1f),
            style = c.c()
        )

        // Save is only enabled when the model allows it
        GarladorButton(
            text = stringResource(h.n2),
            onClick = onSave,
            modifier = Modifier.weight(1f),
            enabled = model.c()
        )
    }
}
