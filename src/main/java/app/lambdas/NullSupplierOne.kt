package app.lambdas

import app.functions.Callback0

/**
 * Stateless singleton; invoking it always returns null, whatever the caller.
 */
object NullSupplierOne : Callback0 {
    override fun invoke(): Any? {
        return null
    }
}
