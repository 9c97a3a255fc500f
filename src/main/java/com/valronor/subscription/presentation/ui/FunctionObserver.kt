/*
 * Wraps a Kotlin function as a lifecycle Observer and calls it with each value delivered. Equality
 * and hash code follow the wrapped function, so two wrappers of one function compare equal.
 */
package com.valronor.subscription.presentation.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = this.function

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
