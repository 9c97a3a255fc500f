/*
 * Stateless supplier that returns null on every call, using no context.
 */
package app.lambdas

import kotlin.jvm.functions.Function0

object NullSupplierOne : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
