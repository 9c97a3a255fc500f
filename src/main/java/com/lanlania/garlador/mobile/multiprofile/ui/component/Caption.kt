package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Single-line text style with fixed colour and weight; only the caller's string varies.
 */
@Composable
fun Caption(value: String) {
    Text(
        text = value,
        color = com.microsoft.clarity.yl.c.a.B(),
        fontWeight = androidx.compose.ui.text.font.p.c.a(),
        style = com.microsoft.clarity.yl.m.a.e(com.microsoft.clarity.yl.m.d_3)
    )
}
