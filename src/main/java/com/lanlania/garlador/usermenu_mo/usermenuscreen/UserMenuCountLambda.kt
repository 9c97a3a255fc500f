package com.lanlania.garlador.usermenu_mo.usermenuscreen

import format.ModuleRegistry
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n0
import dc.ComposeFunction2

class UserMenuCountLambda(
    val count: n0
) : ComposeFunction2 {
    override fun invoke(composer: Any, changed: Any): Any {
        composer as Composer
        (changed as Number).toInt()
        composer.M(732060742)
        // count.value must be a Number; 3.7 truncates to "3", and null or other types fail the
        // cast.
        val resourceString = ModuleRegistry.formatNumber(
            (count.value as Number).toInt().toString()
        )
        composer.E()
        return resourceString
    }
}
