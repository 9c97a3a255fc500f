/*
 * Fills the order detail screen when a subscription order arrives: it stores the order number and
 * customer id on the fragment, writes the service name and the formatted, digit-localized amounts
 * into the bound views, then may move on to the discount screen. Nothing is written while the
 * fragment has no binding, and a null order leaves views and stored fields unchanged.
 */
package com.valronor.subscription.presentation.ui

import androidx.lifecycle.Observer
import com.garlador.repository.subscription2.model.SubscriptionOrderResponse
import com.valronor.subscription.R
import com.valronor.subscription.databinding.OrderDetailBinding
import androidx.navigation.fragment.findNavController
import digits.localizeDigits
import price.formatPrice

class OrderDetailObserver(val fragment: OrderDetailFragment) : Observer<SubscriptionOrderResponse?> {
    override fun onChanged(t: SubscriptionOrderResponse?) {
        fragment.binding?.let { viewBinding ->
            val binding = viewBinding as OrderDetailBinding
            t?.let { order ->
                fragment.pendingTitle = order.orderNo
                fragment.pendingMessage = order.encodedCustomerId
                with(binding) {
                    order.items?.getOrNull(0)?.description?.let { description ->
                        orderService.text = String.format(fragment.getString(R.string.order_detail_service_name), description)
                    }
                    txtBeforeVat.text = order.items?.getOrNull(0)?.let { localizeDigits(it.netAmount.formatPrice()) }
                    txtTotalDiscount.text = order.totalDiscount?.let { localizeDigits(it.toFloat().formatPrice()) }
                    // The VAT text is tax plus municipality tax, so 9 and 1 show the formatted 10;
                    // if either is missing the text becomes null.
                    txtTotalVat.text = order.vat?.tax?.toFloat()?.let { tax ->
                        order.vat?.municipalityTax?.let { localizeDigits((it.toFloat() + tax).formatPrice()) }
                    }
                    txtFinalPrice.text = order.amount?.let { it.toFloat().formatPrice() }?.let { localizeDigits(it) }
                }
            }
        }
        // This runs even when the order or binding is null, sending the last stored order number,
        // possibly null, along with the discount code.
        if (!fragment.discountCode.isNullOrEmpty()) fragment.findNavController()
            .navigate(ActionOrderDetailToDiscount(fragment.pendingTitle, fragment.discountCode))
    }
}
