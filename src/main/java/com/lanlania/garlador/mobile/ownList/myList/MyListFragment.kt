/*
 * Shows the signed-in user's bookmarked media as a paged three-column grid, or a login and sign-up
 * prompt when signed out. On resume and on pull-to-refresh it clears the adapter, passes the load
 * through NoInternetHelper and asks the view model for page 1. Later pages are requested by the
 * list's page-change callback. The view model's list and error LiveData feed back into the
 * fragment, which updates the adapter, the paging state, the empty layout and the dataLoaded flag
 * that gates refreshes.
 */
package com.lanlania.garlador.mobile.ownList.myList

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.AccountAction
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.toSourceList
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import kotlinx.android.synthetic.main.fragment_my_list.*
import lib.platform.app.shared.analytics.event.AnalyticsEvent
import lib.platform.app.shared.analytics.tracking.AnalyticsTracker
import lib.platform.app.shared.data.MediaEntry
import lib.platform.app.shared.data.auth.AuthServiceHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyListFragment : BaseFragment() {

    companion object {
        fun create() = MyListFragment()
    }

    /**
     * Every loadPage call from this fragment uses this size, both for page 1 and for later pages.
     */
    private val pageSize: Int = 30
    private val viewModel by viewModel<MyListViewModel>()

    /**
     * Set to true only when a non-null list or an error arrives, and set back to false when a load
     * starts; onRefresh ignores swipes while it is false.
     */
    private var dataLoaded = false

    /**
     * Built on the first non-null list delivery, so the adapter?.clear() calls before that do
     * nothing.
     */
    private var adapter: MyListAdapter? = null

    private fun updateMediaList(list: List<MediaEntry>?) {
        if (adapter == null) {
            // The click clears the grid before opening the detail screen; the tag map's
            // R.id.tag_recommend entry becomes null in the event when it is missing or not a
            // String.
            adapter = MyListAdapter { media, map ->
                adapter!!.clear()

                if (media.type == MediaDetailType.Series.name) {
                    addFragment(MediaDetailFragment.newInstance(media.id, media.type))
                } else {
                    addFragment(MediaDetailFragment.newInstance(media.id, media.type))
                }

                val analyticsEvent = AnalyticsEvent(
                    media.id,
                    map?.get(R.id.tag_recommend) as? String,
                    null,
                    null,
                    ContentCategories.Bookmarks.value.toSourceList()
                )
                AnalyticsTracker.getInstance().trackEvent(analyticsEvent)
            }
            myListRcv.adapter = adapter
            myListRcv.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            myListRcv.setHasFixedSize(true)
            // Pages after the first use the same page size as the initial request.
            myListRcv.onPageChange = { page -> viewModel.loadPage(page, pageSize) }
        }

        // An empty or null page sets End instead of Idle and leaves the items already in the
        // adapter untouched.
        if (list.isNullOrEmpty()) {
            myListRcv.state = PagingState.End
        } else {
            adapter!!.setItems(list)
            myListRcv.state = PagingState.Idle
        }

        // Visibility depends on the adapter's total count, not on this page: an empty page 2 after
        // 30 items still shows the grid.
        if (adapter!!.itemCount == 0) {
            myListRcv.visibility = View.GONE
            myListEmptyLayout.visibility = View.VISIBLE
        } else {
            myListRcv.visibility = View.VISIBLE
            myListEmptyLayout.visibility = View.GONE
        }
    }

    private fun onListChanged(list: List<MediaEntry>?) {
        // Null emissions are ignored, so the spinner keeps running and dataLoaded stays false.
        if (list != null) {
            swipRefLayout.isRefreshing = false
            updateMediaList(list)
            dataLoaded = true
        }
    }

    /**
     * An error ends paging and stops the spinner like a final page, and it also lets swipes
     * refresh again.
     */
    private fun onListError(error: String?) {
        myListRcv.state = PagingState.End
        swipRefLayout.isRefreshing = false
        dataLoaded = true
    }

    /**
     * Returns true when signed in. When signed out it hides the grid and disables
     * swipe-to-refresh, so onRefresh cannot run.
     */
    private fun checkLoginState(): Boolean {
        if (!AuthServiceHolder.isLoggedIn()) {
            // User is not logged in
            setVisibilityForViews(View.GONE, myEmptyListText3, myEmptyListBtn, myEmptyListText4, myListRcv)
            empty_tv1.text = getString(R.string.not_login_text)
            setVisibilityForViews(View.VISIBLE, myListEmptyLayout, registerBtn, loginBtn)
            swipRefLayout.isRefreshing = false
            swipRefLayout.isEnabled = false
            return false
        } else {
            swipRefLayout.isEnabled = true
            empty_tv1.text = getString(R.string.empty_my_list_line2)
            setVisibilityForViews(View.VISIBLE, myEmptyListText3, myEmptyListBtn, myEmptyListText4, myListRcv)
            setVisibilityForViews(View.GONE, myListEmptyLayout, registerBtn, loginBtn)
            return true
        }
    }

    private fun onLoginClick(v: View) {
        activity?.let {
            val intent = Intent(context, AccountActivity::class.java).apply {
                action = AccountAction.LoginByPhone.name
            }
            it.startActivity(intent)
        }
    }

    private fun onSignUpClick(view: View) {
        activity?.let {
            val intent = Intent(context, AccountActivity::class.java).apply {
                action = AccountAction.SignUpByPhone.name
            }
            it.startActivity(intent)
        }
    }

    /**
     * A swipe during a pending load only stops the spinner. If the network check shows the offline
     * container, no load starts and dataLoaded stays false.
     */
    private fun onRefresh() {
        if (dataLoaded) {
            adapter?.clear()
            myListRcv.reset()
            swipRefLayout.isRefreshing = true
            dataLoaded = false
            context?.let {
                NoInternetHelper.handleNetworkCall(it, activity as? AppCompatActivity, R.id.noInternetContainer, {
                    noInternetContainer.visibility = View.VISIBLE
                }, {
                    noInternetContainer.visibility = View.GONE
                    viewModel.loadPage(1, pageSize)
                })
            }
        } else {
            swipRefLayout.isRefreshing = false
        }
    }

    /**
     * The observers use the fragment itself as the lifecycle owner, not its view.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun setupObservers() {
        viewModel.mediaList.observe(this) {
            onListChanged(it)
        }

        viewModel.error.observe(this) {
            onListError(it)
        }
    }

    override fun setupListeners() {
        loginBtn.setOnClickListener {
            onLoginClick(it)
        }

        registerBtn.setOnClickListener {
            onSignUpClick(it)
        }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_my_list

    override fun initData() {}

    override fun initViews() {
        swipRefLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the login check, so a signed-out user also ends with
        // dataLoaded false.
        dataLoaded = false
        if (!checkLoginState()) return
        adapter?.clear()
        context?.let {
            NoInternetHelper.handleNetworkCall(it, activity as? AppCompatActivity, R.id.noInternetContainer, {
                noInternetContainer.visibility = View.VISIBLE
            }, {
                noInternetContainer.visibility = View.GONE
                // The list's paging is reset only on the connected path, just before page 1 is
                // requested.
                myListRcv.reset()
                viewModel.loadPage(1, pageSize)
            })
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
