/*
 * Wraps a MutableStateFlow and remembers the value that held just before the most recent change
 * made through the value setter.
 */
package sdk.main.core.ext

import kotlinx.coroutines.flow.MutableStateFlow

open class HistoryStateFlow<T> private constructor(private val delegate: MutableStateFlow<T>) :
    MutableStateFlow<T> by delegate {

    override var value: T
        get() = delegate.value
        set(value) {
            // Assigning an equal value is skipped, so oldValue keeps the last distinct value.
            if (this.value != value) {
                oldValue = delegate.value
                delegate.value = value
            }
        }
    /**
     * Stays null until the first change; emit or compareAndSet go straight to the delegate and
     * leave it untouched.
     */
    var oldValue: T? = null

    constructor(
        initialValue: T
    ) : this(MutableStateFlow(initialValue))
}
