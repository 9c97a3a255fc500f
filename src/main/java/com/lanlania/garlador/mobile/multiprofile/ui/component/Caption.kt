/*
 * Shows the given string as plain white text of normal weight in the shared body text style.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun Caption(value: String) {
    // fontWeight is passed on its own, so it overrides any weight the body style carries.
    Text(
        text = value,
        color = app.ui.compose.ColorPalette.white,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
        style = app.ui.compose.ResourceTextStyles.bodyTextStyle()
    )
}
