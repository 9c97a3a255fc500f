/*
 * Wraps an upstream flow in one of two behaviours chosen by mode. Mode 0 turns each pending seek
 * delta into an absolute position by adding the controller's current playback position. Any other
 * mode runs a suspend action on each value and then re-emits that value unchanged.
 */
package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The constructor is private so mode and transform are only paired through the two secondary
 * constructors, which keeps the casts in collect consistent.
 */
class PositionFlow private constructor(
    private val mode: Int,
    private val source: Flow<Any>,
    private val transform: Any
) : Flow<Any> {

    /**
     * pending seek delta → absolute position
     */
    constructor(
        delta: Flow<Long>,
        controller: SeekController
    ) : this(0, delta, controller)

    /**
     * runs the action on each value before passing it on
     */
    constructor(
        values: Flow<Any>,
        action: suspend (Any) -> Unit
    ) : this(1, values, action)

    override suspend fun collect(collector: FlowCollector<Any>) {
        when (mode) {
            0 -> {
                val controller = transform as SeekController
                source.collect { delta ->
                    val mapped = controller.currentPosition() + (delta as Number).toLong()
                    collector.emit(mapped)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val action = transform as suspend (Any) -> Unit
                source.collect { value ->
                    action(value)
                    collector.emit(value)
                }
            }
        }
    }
}
