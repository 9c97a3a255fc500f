package com.lanlania.garlador.usermenu_mo.usermenuscreen

import format.ModuleRegistry
import androidx.compose.runtime.Composer
import dc.ComposeFunction2

object UserMenuSubtitle : ComposeFunction2 {
    override fun invoke(composer: Any, changed: Any): Any {
        val composer = composer as Composer
        (changed as Number).toInt()
        composer.M(1188927811)
        // Nothing passed in affects the result: every call formats the fixed string "2".
        val resourceString = ModuleRegistry.formatNumber("2")
        composer.E()
        return resourceString
    }
}
