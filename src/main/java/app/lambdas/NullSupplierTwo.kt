/*
 * Stateless supplier that yields null each time it is invoked.
 */
package app.lambdas

import kotlin.jvm.functions.Function0

object NullSupplierTwo : Function0<Any?> {
    override fun invoke(): Any? {
        return null
    }
}
