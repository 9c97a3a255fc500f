/*
 * Shows the details of one order, identified by the orderNo navigation argument that onCreate
 * reads. executeInitialTasks asks OrderDetailViewModel for that order. observeData forwards each
 * emitted OrderDetailDataModel to bindOrderDetail, which fills the binding's text views with the
 * product title, order number, date, status and money amounts. Dates and amounts are formatted
 * first and then passed through localizeDigits; the toolbar views found in initViews supply the
 * back button used by initListeners.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.order.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.user_menu_mo.R
import com.lanlania.garlador.user_menu_mo.databinding.FragmentOderDetailBinding
import digits.localizeDigits
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.lanlania.garlador.utils.extension.Prices
import com.lanlania.garlador.utils.extension.OrderDates
import com.garlador.repository.user.model.OrderDetailDataModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OderDetailFragment : BaseBindingFragment<FragmentOderDetailBinding>() {
    /**
     * Null until onCreate fills it from the arguments; while it is null, executeInitialTasks sends
     * no request.
     */
    private var orderNo: String? = null
    private val viewModelLazy = viewModel<OrderDetailViewModel>()
    override fun getViewModel(): OrderDetailViewModel {
        return viewModelLazy.value
    }

    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentOderDetailBinding
        get() = FragmentOderDetailBinding::inflate


    private var titleView: TextView?=null
    private var backButton: ImageButton?=null
    private var extraView: View?=null
    override fun showsToolbar(): Boolean {
        return false
    }

    private fun onBackClicked(view: View) {
        val navController = findNavController()
        navController.navigateUp()
    }

    override fun initListeners() {
        // backButton stays null unless initViews found it, and in that case no listener is
        // attached.
        backButton?.setOnClickListener { onBackClicked(it) }
    }



    //    Starter functions for this screen
    override fun executeInitialTasks() {
        context?.let {
            NetworkChecker.isNetworkAvailable(it) {
                orderNo?.let { orderNumber ->
                    getViewModel().getOrderDetail(orderNumber)
                }
            }
        }
    }



    override fun initViews() {
        titleView=view?.findViewById(R.id.tv_title)
        backButton=view?.findViewById(com.lanlania.garlador.tvseries.R.id.right_button)
        extraView=view?.findViewById(com.lanlania.garlador.tvseries.R.id.title)
        setupToolbar(0, titleView, backButton, extraView)
        titleView?.text=getString(com.lanlania.garlador.tvseries.R.string.orderDetailTitle)
    }


    override fun observeData() {
        getViewModel().getOrderDetailLiveData().observe(this) { orderDetail ->
            bindOrderDetail(orderDetail)
        }
    }

    /**
     * SetTextI18n is suppressed because the subscription title is built by concatenating a fixed
     * prefix with productName.
     */
    @SuppressLint("SetTextI18n")
    private fun bindOrderDetail(orderDetail: OrderDetailDataModel?) {
        binding?.apply {
            // A null detail leaves every view unchanged.
            orderDetail?.let { _orderDetail ->
                subscriptionTitle.text =
                    " اشتراک " + _orderDetail.productName
                // The order number is shown through toString without localizeDigits, unlike the amounts
                // below.
                orderNoView.text = _orderDetail.orderNo.toString()
                // A missing date leaves dateView as it was. A formatting exception is only logged,
                // so the view also keeps its old text.
                _orderDetail.orderDateTime?.let { orderDateTime ->
                    try {
                        dateView.text =
                            localizeDigits(OrderDates.format(orderDateTime))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Success is decided by exact string equality between orderStatus and the
                // success_order_status resource; any other value, including null, shows
                // failedOrder.
                val orderStatusIsSuccess =
                    (_orderDetail.orderStatus == getString(com.lanlania.garlador.tvseries.R.string.success_order_status))
                statusView.text =
                    if (orderStatusIsSuccess) context?.getString(com.lanlania.garlador.tvseries.R.string.successOrder) else context?.getString(
                        com.lanlania.garlador.tvseries.R.string.failedOrder
                    )
                discountView.text =
                    localizeDigits(Prices.format(_orderDetail.totalDiscount).toString())
                // netAmount is converted with toFloat before formatting, unlike the other amounts.
                // If netAmount is null, the view's text is set to null.
                netAmountView.text =
                    _orderDetail.netAmount?.let { Prices.format(it.toFloat()).toString() }
                        ?.let { localizeDigits(it) }
                vatView.text =
                    localizeDigits(Prices.format(_orderDetail.vatAmount).toString())
                grossView.text =
                    localizeDigits(Prices.format(_orderDetail.grossAmount).toString())

            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        orderNo = OderDetailFragmentArgs.fromBundle(requireArguments()).orderNo
    }
}
