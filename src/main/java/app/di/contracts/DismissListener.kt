/*
 * Declares one callback, onDismiss, for objects told of a dismissal.
 */
package app.di.contracts

interface DismissListener {
    fun onDismiss()
}
