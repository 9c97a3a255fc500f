package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Every callback body is empty, so registering this listener has no effect on any transition.
 */
class MotionTransitionListener : MotionLayout.TransitionListener {
    /**
     * Callback for when a transition between two MotionScene's layouts begins
     *
     * @param MotionLayout - the view associated with this transition
     * @param startId      - the id of the starting layout
     * @param endId        - the id of the ending layout
     */
    override fun onTransitionStarted(MotionLayout: MotionLayout, startId: Int, endId: Int) {

    }

    /**
     * Callback during the transition once the progress has changed
     *
     * @param MotionLayout - the view associated with this transition
     * @param startId      - the id of the starting layout
     * @param endId        - the id of the ending layout
     * @param progress     - the value of the interpolator
     */
    override fun onTransitionChange(
        MotionLayout: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
    ) {

    }

    /**
     * Callback for when a transition between two MotionScene's layouts completes
     *
     * @param MotionLayout - the view associated with this transition
     * @param currentId    - the id of the current layout
     */
    override fun onTransitionCompleted(MotionLayout: MotionLayout, currentId: Int) {

    }

    /**
     * This is the only callback that receives a nullable MotionLayout. Like the others, it ignores
     * all of its arguments.
     */
    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {

    }
}
