/*
 * Shows a list of orders fetched through OrderViewModel and opens an order's detail screen when
 * one is tapped. executeInitialTasks asks the view model to load orders. observeData listens to
 * its orders LiveValue and hands each non-null list to showOrders, which attaches it to the
 * binding's RecyclerView. initViews finds the toolbar views, and the back button's listener, set
 * in initListeners, navigates up.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.user_menu_mo.R
import com.lanlania.garlador.user_menu_mo.databinding.FragmentOrderListBinding
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.garlador.repository.user.model.OrderDataModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderListFragment : BaseBindingFragment<FragmentOrderListBinding>() {

    /**
     * Resolved lazily from Koin on first access through getViewModel.
     */
    private val viewModelLazy = viewModel<OrderViewModel>()

private var titleView: TextView?=null
    private var backButton: ImageButton?=null
    private var extraView: View?=null
    override fun showsToolbar(): Boolean {
        return false
    }
    override fun initListeners() {
        // backButton is null until initViews assigns it; while it is null, the safe call attaches
        // nothing.
        backButton?.setOnClickListener { onBackClicked(it) }
    }
    private fun onBackClicked(view: View) {
        val navController = findNavController()
        navController.navigateUp()
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOrderListBinding
        get() = FragmentOrderListBinding::inflate


    override fun getViewModel(): OrderViewModel {
        return viewModelLazy.value
    }


    override fun observeData() {
        getViewModel().getOrdersLiveData().observe(this) { orders ->
            if (orders != null) {
                showOrders(orders)
            }
        }
    }

    //    Starter functions for this screen
    override fun executeInitialTasks() {
        context?.let {
            // The orders request is passed as a callback to NetworkChecker.isNetworkAvailable
            // rather than issued directly.
            NetworkChecker.isNetworkAvailable(it) {
                getViewModel().getOrders()
            }
        }
    }

    override fun initViews() {
        titleView=view?.findViewById(R.id.tv_title)
        // The back button and extra view use resource ids from the tvseries module, while the
        // title uses this module's R.
        backButton=view?.findViewById(com.lanlania.garlador.tvseries.R.id.right_button)
        extraView=view?.findViewById(com.lanlania.garlador.tvseries.R.id.title)

        setupToolbar(0, titleView, backButton, extraView)
        titleView?.text=getString(com.lanlania.garlador.tvseries.R.string.orderList)
    }

    private fun showOrders(orders: List<OrderDataModel>) {
        binding?.apply {
            // A new adapter is built on every emission and replaces the previous one. Tapping a
            // row passes that order's orderNo as the argument for the detail destination; the
            // second click argument is ignored.
            val orderListAdapter =
                OrderListAdapter(
                    orders,
                    context
                ) { order, _ ->
                    val action =
                        OrderListDirections.actionToOrderDetail(order.orderNo)
                    findNavController().navigate(action)
                }

            recyclerView.adapter = orderListAdapter
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }
}
