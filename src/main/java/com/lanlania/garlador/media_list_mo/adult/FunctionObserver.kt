/*
 * Adapts a one-argument function to a LiveData Observer and also exposes it as a FunctionAdapter.
 * As a result, equals and hashCode follow the wrapped function, and two wrappers of one function
 * count as the same observer. Kinds 0 and 1 behave identically. Any other kind first casts
 * function to SwitchLambda, which throws ClassCastException when it is not one.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.di.support.SwitchLambda

class FunctionObserver(
    val function: (Any?) -> Unit,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            else -> function as SwitchLambda
        }
    }

    /**
     * The other side must be both an Observer and a FunctionAdapter, so a plain Observer never
     * equals this one.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    function.equals((other as FunctionAdapter).getFunctionDelegate())

            1 -> other is Observer<*> && other is FunctionAdapter &&
                    function.equals((other as FunctionAdapter).getFunctionDelegate())

            else -> other is Observer<*> && other is FunctionAdapter &&
                    (function as SwitchLambda).equals((other as FunctionAdapter).getFunctionDelegate())
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            else -> (function as SwitchLambda).hashCode()
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            else -> (function as SwitchLambda).invoke(value)
        }
    }
}
