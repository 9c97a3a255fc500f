/*
 * Adapts a DownloadProgressHandler to a LiveData Observer and exposes it as the function delegate
 * through FunctionAdapter.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to a DownloadProgressHandler.
class FunctionObserver(
    private val function: DownloadProgressHandler
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped handler, and hashCode uses its hash to match.
        // DownloadProgressHandler does not override equals, so this is identity of the handler
        // instance.
        return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
