package app.transition2

import coil.request.h_2

interface Transition2 {

    /**
     * Hands the drawable of the linked [h_2] to the target.
     */
    fun transform()

    interface TransitionFactory {

        /**
         * @param target The [TransitionTarget] of the linked request.
         * @param request The linked [h_2].
         *
         * @return A new [Transition2] instance.
         */
        fun create(target: TransitionTarget, request: h_2): Transition2

        companion object {
            /**
             * The default hands drawables over without a crossfade.
             */
            @JvmField val DEFAULT_FACTORY = ImmediateTransition.ImmediateFactory()
        }
    }
}
