package com.lanlania.garlador.usermenu_mo.usermenuscreen

import androidx.compose.ui.unit.dp

/**
 * Bare floats with no unit attached; each caller decides what unit applies.
 */
internal object UserMenuDimens {
    const val StrokeWidth = 1f
    const val ItemHeight = 80f
    const val Padding = 16f

    /** Vertical gap above and below each divider between menu rows. */
    val spacing = 4.dp
}
