/*
 * Suspends until the given animator's animate() call returns.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

suspend fun arrowAnimationPrevLambda(animator: ArrowAnimator) {
    animator.animate()
}
