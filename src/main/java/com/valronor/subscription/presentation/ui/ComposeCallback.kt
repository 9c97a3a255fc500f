/*
 * Adapts one-argument callbacks for three uses, picked by type: a load error on the subscription
 * list screen, a media action forwarded with its slider item, and a touch event that fires a
 * no-argument function. What from and context hold depends on type, and each branch casts them
 * without checks, so a mismatched pair throws.
 */
package com.valronor.subscription.presentation.ui

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel

@Suppress("UNCHECKED_CAST")
class ComposeCallback(private val from: Any?, private val type: Int, private val context: Any?) :
  Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (type) {
      0 -> {
        (p1 as Throwable).let { callBack ->
          (from as SubscriptionListFragmentCompose).setLoading(false)
          // The error message is published paired with false, and a screen opened for a specific
          // product is closed outright.
          from.getViewModel().connectionStatus.value = Pair(callBack.message, false)

          if (from.product != null) {
            (context as FragmentActivity).finish()
          }
        }
        Unit
      }

      1 -> {
        val action = p1 as MediaAction?
        (from as Function2<Any?, Any?, Any?>).invoke(context as SliderPageItemUIModel, action)
        Unit
      }

      else -> {
        p1 as MotionEvent
        ((context as MutableState<*>).value as Boolean).let { state ->
          if (state) (from as Function0<*>).invoke()
          // Returns the state itself, which is true exactly when the callback was invoked.
          state
        }
      }
    }
  }
}
