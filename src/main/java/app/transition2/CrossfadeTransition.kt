/*
 * Fades from the target's current drawable to a request's drawable. The factory picks a crossfade
 * or an immediate swap for each request. The transition then builds the fading drawable and hands
 * it to the target callback that matches the request type.
 */
package app.transition2

import coil.decode.DataSource
import coil.request.e_2
import coil.request.h_2
import coil.request.n_2
import kotlin.NoWhenBranchMatchedException

class CrossfadeTransition(
    val target: TransitionTarget,
    val request: h_2,
    val durationMillis: Int,
    val preserveAlpha: Boolean,
) : Transition2 {

    init {
        // Zero or negative durations fail with IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transform() {
        val start = target.drawable
        val end = request.a()
        val scale = request.b().z
        val isReverse = request is n_2
        // reverse is false only when the request is an n_2 whose g flag is set.
        val reverse = !isReverse || !(request as n_2).g

        // Setup and start the transition.
        val crossfadeDrawable = F2.b_2(
            start,
            end,
            scale,
            durationMillis,
            reverse,
            preserveAlpha,
        )
        // Hands over the drawable only after it is built; an n_2 goes to onStart2, an e_2 to
        // onSuccess, and any other type throws.
        when {
            isReverse -> target.onStart2(crossfadeDrawable)
            request is e_2 -> target.onSuccess(crossfadeDrawable)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    class CrossfadeFactory constructor(
        val durationMillis: Int = 100,
    ) : Transition2.TransitionFactory {

        /**
         * Fixed at false, so every crossfade this factory creates passes false for preserveAlpha.
         */
        val preserveAlpha: Boolean = false

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, request: h_2): Transition2 {
            // Only crossfade if the image was loaded from a source other than the memory cache.
            return when {
                // A request that is not an n_2, or that was served from the memory cache, is
                // swapped at once. Any other n_2 fades, over 100 ms by default.
                request !is n_2 -> ImmediateTransition(target, request)
                request.c == DataSource.MEMORY_CACHE -> ImmediateTransition(target, request)
                else -> {
                    CrossfadeTransition(target, request, durationMillis, preserveAlpha)
                }
            }
        }

        /**
         * Factories with the same duration and preserveAlpha are equal, which agrees with
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is CrossfadeFactory -> {
                    durationMillis == other.durationMillis && preserveAlpha == other.preserveAlpha
                }
                else -> false
            }
        }

        override fun hashCode(): Int {
            return durationMillis * 31 + preserveAlpha.hashCode()
        }
    }
}
