/*
 * Animates from current to target using the release velocity; the optional finish listener runs
 * only after that animation returns.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

private suspend fun onGestureEnd(
    state: AgeSliderDraggableState,
    current: Float,
    target: Float,
    velocity: Float,
    onValueChangeFinished: (() -> Unit)?,
) {
    state.animateSliderToTarget(current, target, velocity)
    onValueChangeFinished?.invoke()
}
