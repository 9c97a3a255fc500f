/*
 * Stateless supplier whose every invocation simply returns null, with no state.
 */
package app.lambdas

import kotlin.jvm.functions.Function0

object NullSupplierThree : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
