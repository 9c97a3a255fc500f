package app.lambdas

import app.functions.Callback0

/**
 * Stateless object whose invoke always returns null and has no side effects.
 */
object NullSupplierThree : Callback0 {
    override fun invoke(): Any? {
        return null
    }
}
