package com.valronor.subscription.presentation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.valronor.subscription.databinding.OrderDetailBinding
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The purchase sheet of one plan: the order the backend makes for it and the bank gateways; the
 * pay button opens the chosen gateway's payment page; the discount button opens the discount sheet.
 */
class OrderDetailFragment : BaseBindingFragment<OrderDetailBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderDetailBinding =
        OrderDetailBinding::inflate

    @get:JvmName("subscriptionViewModel")
    private val viewModel: SubscriptionViewModel by sharedViewModel()

    override fun getViewModel(): SubscriptionViewModel = viewModel

    /** The order number of the loaded order. */
    var pendingTitle: String? = null

    /** The loaded order's meta (the encoded customer id), sent to the payment page. */
    var pendingMessage: String? = null

    /** The discount code the page was opened with (its discount button opens the sheet with none). */
    var discountCode: String? = null

    override fun initViews() {
        discountCode = arguments?.getString("discountCode")
    }

    override fun initListeners() {
        binding?.let { it.sendBtn.setOnClickListener(PaymentGatewayClickListener(it, this)) }
        binding?.discountBtn?.setOnClickListener(OrderDetailNavigationClickListener(this))
    }

    override fun observeData() {
        viewModel.orderDetailState.observe(this, OrderDetailObserver(this))
        viewModel.gatewayState.observe(this, GatewayObserver(this))
        viewModel.paymentQuery.observe(this, ResultObserver(this, 0))
        // A code the discount sheet applied: the order is read again with its new totals; the
        // link's code has had its sheet, so the reload opens no sheet again.
        viewModel.voucherState.observe(this) { applied ->
            if (applied?.first == true) {
                discountCode = null
                pendingTitle?.let { viewModel.setSubscriptionOrder(it) }
            }
        }
    }

    override fun executeInitialTasks() {
        arguments?.getString("orderId")?.let { viewModel.setSubscriptionOrder(it) }
        viewModel.getBankGateways()
    }
}
