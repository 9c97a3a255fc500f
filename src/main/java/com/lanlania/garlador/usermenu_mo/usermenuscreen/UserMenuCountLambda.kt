/*
 * Reads the current value of a State, which must be a Number, and converts it with toInt. It then
 * formats the decimal string through ModuleRegistry.formatNumberText, between a paired start and
 * end of a replace group.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

import formatting.ModuleRegistry
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class UserMenuCountLambda(
    val count: State<*>
) : Function2<Any, Any, Any> {
    override fun invoke(composer: Any, changed: Any): Any {
        composer as Composer
        (changed as Number).toInt()
        composer.startReplaceGroup(732060742)
        val resourceString = ModuleRegistry.formatNumberText(
            (count.value as Number).toInt().toString()
        )
        composer.endReplaceGroup()
        return resourceString
    }
}
