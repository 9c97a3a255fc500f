package com.lanlania.garlador.usermenu_mo.usermenuscreen

/**
 * Bare floats with no unit attached; each caller decides what unit applies.
 */
internal object UserMenuDimens {
    const val StrokeWidth = 1f
    const val ItemHeight = 80f
    const val Padding = 16f
}
