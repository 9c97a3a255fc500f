/*
 * Shows one order's details: newInstance stores the order number in the arguments, onCreate reads
 * it back, and initData passes it to the view model's request. The view model's order-detail
 * LiveData then drives setupObservers, which fills the product name, number, date, payment state
 * and amounts. Every view lookup goes through find, whose cache onDestroyView empties so views
 * from a destroyed layout are not reused.
 */
package com.lanlania.garlador.mobile.usermenu.order.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.lanlania.garlador.common.core.DateFormatter
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.runWhenReady
import com.lanlania.garlador.common.core.extension.toDp
import com.lanlania.garlador.common.core.extension.toPersianDigits
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class OderDetailFragment : BaseFragment() {

    private val viewModel by viewModel<OrderDetailViewModel>()

    /**
     * Null until onCreate reads the argument, and stays null for a fragment built without
     * newInstance.
     */
    private var orderNumber: String? = null

    /**
     * Holds views from one view hierarchy only, which is why onDestroyView clears it.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        fun newInstance(orderNumber: String) = OderDetailFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onCreate.
                putString("order_number", orderNumber)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderNumber = it.getString("order_number")
        }

    }

    override fun setupListeners() {
        find<ImageButton>(ViewIds.arrowBackImg).setOnClickListener {
            L().c1()
        }
    }

    override fun initData() {
        context?.runWhenReady {
            // Nothing is requested when orderNumber is null or the fragment has no context.
            orderNumber?.let { viewModel.requestOrderDetail(it) }
        }
    }

    override fun getLayoutId() = R.layout.fragment_oder_detail

    override fun initViews() {
        setVisibilityForViews(View.VISIBLE, find(ViewIds.titleTxt), find(ViewIds.arrowBackImg), find<View>(ViewIds.vLine))

        find<TextView>(ViewIds.titleTxt).text = getString(R.string.order_detail)

    }

    override fun setupObservers() {
        // A null value leaves every field as it was.
        viewModel.getOrderDetailLiveData().observe(this) { orderDetail ->
            if (orderDetail != null) {

                find<TextView>(ViewIds.tv_product_name).text = " اشتراک ${orderDetail.productName}"
                find<TextView>(ViewIds.tv_order_number).text = "${orderDetail.orderNo}"
                // A date the formatter throws on is only logged, so the date view keeps its old
                // text and the remaining fields are still filled.
                orderDetail.orderDateTime?.let { date ->
                    try {
                        find<TextView>(ViewIds.tv_order_date).text =
                            DateFormatter.format(date).toPersianDigits()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The status is compared with a localized string resource, so only an exact match
                // counts as unpaid; any other status shows the paid text.
                if (orderDetail.orderStatus == getString(R.string.waiting_for_payment)) {
                    find<TextView>(ViewIds.tv_waiting_to_pay).text = context?.getString(R.string.waiting_to_pay)
                } else {
                    find<TextView>(ViewIds.tv_waiting_to_pay).text = context?.getString(R.string.already_paid)
                }


                find<TextView>(ViewIds.tv_youtube_discount).text =
                    orderDetail.totalDiscount.toDp().toString().toPersianDigits()

                // A null netAmount sets null text, which a TextView shows as empty.
                find<TextView>(ViewIds.tv_total_payable).text =
                    orderDetail.netAmount?.let { it.toFloat().toDp().toString().toPersianDigits() }

                find<TextView>(ViewIds.tv_sub_total).text =
                    orderDetail.vatAmount.toDp().toString().toPersianDigits()

                find<TextView>(ViewIds.tv_calculate_vat).text =
                    orderDetail.grossAmount.toDp().toString().toPersianDigits()


            }
        }
    }

    // Looks a view up in the fragment's layout once and keeps it until the view is destroyed.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(id: Int): T {
        var found = viewCache[id]
        // A miss while there is no view is not cached, so a later call tries findViewById again.
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun handleBackPress() = false

}
