package app.lambdas

import app.functions.Callback0

/**
 * A separate singleton from the other null suppliers; it always returns null.
 */
object NullSupplierTwo : Callback0 {
    override fun invoke(): Any? {
        return null
    }
}
