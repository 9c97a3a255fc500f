/*
 * Function wrapper that returns the Int State's current value on each call.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.runtime.State

class StateValueSupplier(
    private val state: State<Int>
) : () -> Int {

    override fun invoke(): Int = state.value

}
