/*
 * Returns the constant "2" formatted by ModuleRegistry.formatNumberText inside a paired replace
 * group. The changed flag is cast but otherwise ignored.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

import formatting.ModuleRegistry
import androidx.compose.runtime.Composer

object UserMenuSubtitle : Function2<Any, Any, Any> {
    override fun invoke(composer: Any, changed: Any): Any {
        val composer = composer as Composer
        (changed as Number).toInt()
        composer.startReplaceGroup(1188927811)
        val resourceString = ModuleRegistry.formatNumberText("2")
        composer.endReplaceGroup()
        return resourceString
    }
}
