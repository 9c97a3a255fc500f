/*
 * Shows a screen listing notifications that come from NotificationViewModel. The class overrides
 * the base fragment's hooks: initViews shows the toolbar and title, setupObservers attaches
 * LiveData observers, and showData starts the request. When a list arrives, loading is hidden,
 * either the RecyclerView or the empty-state layout is shown, and the view model is told the items
 * were seen. Views are looked up by id through a map that is emptied when the view is destroyed.
 */
package com.lanlania.garlador.mobile.notification

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.data.api.model.response.notification.dto.NotificationDto
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.runWhenReady
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mainActivity.MainActivityHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : BaseFragment() {

    // views looked up by id, kept until the view is destroyed
    var cachedViews: MutableMap<Int, View> = LinkedHashMap()

    val notificationViewModel by viewModel<NotificationViewModel>()

    override fun getLayoutId(): Int? {
        return R.layout.fragment_notification
    }

    override fun initViews() {
        (getCachedView(R.id.btn_back) as ImageButton).visibility = View.VISIBLE
        (getCachedView(R.id.tv_title) as TextView).visibility = View.VISIBLE
        getCachedView(R.id.toollbar)!!.visibility = View.VISIBLE
        (getCachedView(R.id.tv_title) as TextView).text = context?.getString(R.string.announcement)
    }

    override fun showData() {
        context?.runWhenReady {
            // The call sends the fixed arguments 1 and 30 and returns nothing here. Its result
            // reaches the screen only through the getList observer.
            notificationViewModel.getAllItemsNotification(1, 30)
        }
    }

    override fun setupListeners() {
        (getCachedView(R.id.btn_back) as ImageButton).setOnClickListener {
            L().c1()
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner stops updates when the fragment's view is destroyed. A
        // null value shows the empty-state layout instead of the list.
        notificationViewModel.getList().observe(viewLifecycleOwner, Observer {
            (activity as? MainActivityHost)?.hideLoading()
            if (it != null) {
                showNotifications(it)
            } else {
                (getCachedView(R.id.cl_notification_empty) as ConstraintLayout).visibility =
                    View.VISIBLE
            }
            // This runs after every emission, whether it was null, empty or full.
            notificationViewModel.markSeen()
        })

        notificationViewModel.getMainThrowable().observe(this, Observer {
            (getCachedView(R.id.cl_notification_empty) as ConstraintLayout).visibility =
                View.VISIBLE

        })

        notificationViewModel.getseenMsg().observe(this, Observer {
        })
    }

    private fun showNotifications(list: MutableList<NotificationDto>) {
        // An empty list hides the RecyclerView and shows the empty-state layout, so only one of
        // the two is visible.
        if (list.size == 0) {
            (getCachedView(R.id.rv_notification) as RecyclerView).visibility = View.GONE
            (getCachedView(R.id.cl_notification_empty) as ConstraintLayout).visibility =
                View.VISIBLE
        } else {
            (getCachedView(R.id.rv_notification) as RecyclerView).visibility = View.VISIBLE
            (getCachedView(R.id.cl_notification_empty) as ConstraintLayout).visibility =
                View.GONE

            // Each emission builds a new adapter, so a later list replaces the earlier one.
            val notificationAdapter = NotificationAdapter(list)
            (getCachedView(R.id.rv_notification) as RecyclerView).adapter = notificationAdapter
            (getCachedView(R.id.rv_notification) as RecyclerView).layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * The first call for an id searches the view tree and stores the view it finds, and later
     * calls return the stored view. If there is no view, or the id is not found, the method
     * returns null and stores nothing, so the next call searches again.
     */
    fun getCachedView(viewId: Int): View? {
        var cachedView = cachedViews[viewId]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(viewId) ?: return null
            cachedViews[viewId] = cachedView
        }
        return cachedView
    }

    companion object {

        fun newInstance() = NotificationFragment()
    }
}
