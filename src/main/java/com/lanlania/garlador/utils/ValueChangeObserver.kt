/*
 * Holds a value that changes only through update, which notifies the single registered listener
 * when isEqual reports a difference; registering a listener also calls it at once with the current
 * value.
 */
package com.lanlania.garlador.utils

class ValueChangeObserver<T>(
    initial: T,
    private val isEqual: (T, T) -> Boolean = { lhs: T, rhs: T -> lhs == rhs },
) {
    var value: T = initial
        private set
    private var onChange: ((T) -> Unit)? = null

    fun setOnChange(onChange: ((T) -> Unit)?) {
        this.onChange = onChange
        onChange?.invoke(value)
    }

    @Synchronized
    fun update(block: (T) -> T) {
        val oldValue = value
        val new = block(oldValue)
        value = new
        if (!isEqual(oldValue, new)) {
            onChange?.invoke(new)
        }
    }
}
