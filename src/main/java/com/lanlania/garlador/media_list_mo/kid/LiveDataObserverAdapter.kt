/*
 * Adapts a Kotlin function to a LiveData Observer and passes each value straight to it. equals and
 * hashCode follow the wrapped function, so two adapters around one function compare equal.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
  public val handler: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
  public override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) handler == other.getFunctionDelegate() else false
  }

  public override fun getFunctionDelegate(): Function<*> = handler

  public override fun hashCode(): Int = getFunctionDelegate().hashCode()

  public override fun onChanged(`value`: Any?) {
    handler(`value`)
  }
}
