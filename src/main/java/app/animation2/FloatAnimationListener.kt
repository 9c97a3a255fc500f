/*
 * Passes each animation frame's value to the target: a FloatSetter for kind 0, otherwise a
 * function taking a float, which receives 0 when the value isn't a Float.
 */
package app.animation2

import android.animation.ValueAnimator

internal class FloatAnimationListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            FLOAT_SETTER_KIND -> (target as FloatSetter).setValue(animation.animatedValue as Float?)

            else -> (target as (Float) -> Unit).invoke(
                (animation.animatedValue as? Float) ?: 0F
            )
        }
    }

    private companion object {
        const val FLOAT_SETTER_KIND = 0
    }
}
