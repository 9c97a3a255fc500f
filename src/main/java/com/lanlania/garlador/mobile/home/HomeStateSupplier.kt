/*
 * Reads a State and converts its value by trampolineId: 0 gives an Int from a number, 1 gives a
 * collection's size, 2 gives whether the volume is On, and any other id casts the value to
 * ScreenState.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.State
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState
import screen.ScreenState

class HomeStateSupplier(
    val state: State<*>,
    val trampolineId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (trampolineId) {
            0 -> (state.value as Number).toInt()
            1 -> (state.value as Collection<*>).size
            2 -> (state.value as VolumeState) is VolumeState.On
            else -> state.value as ScreenState
        }
    }
}
