/*
 * Gives a request's drawable to the target at once, with no animation. An n_2 goes to onStart2 and
 * an e_2 to onSuccess; any other request type throws. The factory is also the default for
 * Transition2.
 */
package app.transition2

import coil.request.e_2
import coil.request.h_2
import coil.request.n_2
import kotlin.NoWhenBranchMatchedException

class ImmediateTransition(
    val target: TransitionTarget,
    val request: h_2,
) : Transition2 {

    override fun transform() {
        when (request) {
            is n_2 -> target.onStart2(request.a)
            is e_2 -> target.onSuccess(request.a)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    class ImmediateFactory : Transition2.TransitionFactory {

        override fun create(target: TransitionTarget, request: h_2): Transition2 {
            return ImmediateTransition(target, request)
        }

        override fun equals(other: Any?): Boolean {
            // All ImmediateFactory instances are equal, and hashCode uses the class hash to stay
            // consistent with that.
            return this === other || other is ImmediateFactory
        }

        override fun hashCode(): Int {
            return ImmediateFactory::class.java.hashCode()
        }
    }
}
