/*
 * Adapts a function object into a LiveData Observer that forwards each value to it; equality and
 * hashing follow the wrapped function, so two adapters around the same function count as equal.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.material3.x0_2
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(
    private val function: x0_2
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = function.hashCode()
}
