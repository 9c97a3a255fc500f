/*
 * Wraps a Compose State as a no-argument function so it can serve as a derivedStateOf calculation.
 * The integer selector chooses whether it yields a volume ratio or a Boolean.
 */
package com.lanlania.garlador.mobile.ui.volume_brightness

import androidx.compose.runtime.State

internal const val SELECTOR_VOLUME_RATIO = 0
internal const val SELECTOR_BOOLEAN_VALUE = 1

// Reads a value out of the given state; the selector picks how it is read.
class StateSelector(
    private val state: State<*>,
    private val selector: Int
)  : Function0<Any> {

    override fun invoke(): Any {
        return when (selector) {
            // Needs the state to hold a VolumeState, otherwise the cast throws. Invisible reads as
            // 0f.
            SELECTOR_VOLUME_RATIO -> {
                (state.value as VolumeState).let {
                    when (it) {
                        VolumeState.Invisible -> 0f
                        is VolumeState.Visible -> it.ratio
                    }
                }
            }

            // Any unknown selector falls back to this Boolean read.
            SELECTOR_BOOLEAN_VALUE -> {
                (state.value as Boolean)
            }

            else -> {
                (state.value as Boolean)
            }
        }
    }
}
