/*
 * Loads the user's orders and lists them, opening a detail screen when one is tapped. initData
 * starts viewModel.loadOrders() inside the context's setProgress call, the viewModel's orders
 * LiveData feeds setupObservers, and each non-null list goes to showOrders, which puts a new
 * OrderListAdapter on the RecyclerView. initViews makes the title bar views visible and sets the
 * order-list title.
 */
package com.lanlania.garlador.mobile.subscription.order

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.setProgress
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.collection.OrderListAdapter
import com.lanlania.garlador.mobile.usermenu.order.detail.OderDetailFragment
import core.network.api.user.account.session.model.Order
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OrderListFragment : BaseFragment() {

    /**
     * Created lazily through Koin's getViewModel, scoped to this fragment, on first access.
     */
    val viewModel: OrderViewModel by lazy {
        getViewModel()
    }

    companion object {
        fun newInstance(): OrderListFragment {
            val orderListFragment = OrderListFragment()
            val args = Bundle()
            orderListFragment.arguments = args
            return orderListFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_order_list

    override fun setupObservers() {

        viewModel.orders().observe(this, Observer { orders ->

            if (orders != null) {
                showOrders(orders)
            }
        })
    }

    private fun showOrders(
        orders: List<Order>
    ) {
        // A fresh adapter is built for every emitted list, replacing the previous one; the click's
        // second argument is ignored and only order.orderNo is handed to the detail screen.
        val adapter = OrderListAdapter(orders, context, { order, _ ->

            addFragment(OderDetailFragment.newInstance(order.orderNo))

        })

        requireView().findViewById<RecyclerView>(ViewIds.orderListRecycler).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(this@OrderListFragment.context, RecyclerView.VERTICAL, false)
        }
    }

    override fun initViews() {
        val titleTxt = requireView().findViewById<TextView>(ViewIds.titleTxt)
        val arrowBackImg = requireView().findViewById<ImageButton>(ViewIds.arrowBackImg)
        val vLine = requireView().findViewById<View>(ViewIds.vLine)
        setVisibilityForViews(View.VISIBLE, titleTxt, arrowBackImg, vLine)
        titleTxt.text = getString(R.string.order_list)
    }

    override fun setupListeners() {
        requireView().findViewById<ImageButton>(ViewIds.arrowBackImg)
            .setOnClickListener {
                L().c1()
            }
    }

    override fun handleBackPress(): Boolean = false

    override fun initData() {
        // If the fragment has no context yet, the ?. skips setProgress, and loadOrders is not
        // called from here.
        context?.setProgress {
            viewModel.loadOrders()
        }
    }
}
