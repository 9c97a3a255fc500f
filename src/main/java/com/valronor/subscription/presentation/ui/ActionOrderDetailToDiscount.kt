/*
 * Describes the navigation from the order detail screen to the discount screen, carrying an
 * optional order id and discount code as string arguments for that destination.
 */
package com.valronor.subscription.presentation.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valronor.subscription.R

data class ActionOrderDetailToDiscount(
  val orderId: String? = null,
  val discountCode: String? = null
) : NavDirections {
  override val actionId: Int = R.id.action_fragmentOrderDetail_to_discountFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // A null id or code is still stored under its key, as a null entry.
      result.putString("orderId", this.orderId)
      result.putString("discountCode", this.discountCode)
      return result
    }

  override fun toString(): String =
    "ActionFragmentOrderDetailToDiscountFragment(orderId=$orderId, discountCode=$discountCode)"
}
