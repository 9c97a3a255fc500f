/*
 * Wraps a State as a reusable no-argument function whose result depends on id: the raw value, a
 * formatted Float, a VolumeState.Visible check, or a Boolean cast.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.State
import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState

// id selects which value derived from the state is returned
class DetivedStateLambda(
    private val stateRef: State<*>,
    private val id: Int
): () -> Any? {
    override fun invoke(): Any? = when(id) {
        0 -> stateRef.value
        // 500f gives (1500 / 1000) = 1.5, which is truncated to "1". A value that is not a Float
        // throws ClassCastException.
        1 -> ((stateRef.value as Float + 1000f) / 1000f).toInt().toString()
        2 -> stateRef.value is VolumeState.Visible
        else -> stateRef.value as Boolean
    }
}
