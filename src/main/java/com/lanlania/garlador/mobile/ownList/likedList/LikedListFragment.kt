/*
 * Shows the signed-in user's liked media as a three-column paged grid, with an empty state and
 * login/sign-up prompts for guests. Each resume, pull-to-refresh or page-change request goes
 * through NoInternetHelper.checkConnection, and only its second callback calls
 * viewModel.loadLikedList. Results come back through LiveData observers into onItemsLoaded or
 * onLoadError, which append items and set the PagingRecyclerView state. The isLoaded flag is
 * shared by these paths so that a refresh cannot start while a load is still pending. Views are
 * looked up through a per-view-lifetime cache that is cleared in onDestroyView.
 */
package com.lanlania.garlador.mobile.ownList.likedList

import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import shared.core.app.base.analytics.event.AnalyticsEvent
import shared.core.app.base.analytics.tracker.AnalyticsTracker
import shared.core.app.base.data.ListItem
import shared.core.app.base.data.auth.AuthServiceHolder

import com.lanlania.garlador.common.core.AccountAction
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.toArray
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment

import j.b.a.d.d.a.b_2

/**
 * Fragment that owns the adapter, the paging callbacks and the login-dependent empty state.
 */
class LikedListFragment : BaseFragment() {

    /**
     * Built lazily by the first updateList call and dropped in onDestroyView, so a recreated view
     * gets a fresh adapter wired to the new RecyclerView.
     */
    private var adapter: LikedListAdapter? = null

    /**
     * False from the moment a request is issued until a result or error arrives; onRefresh ignores
     * pulls while it is false.
     */
    private var isLoaded = false
    /**
     * Page size sent with every request, including page 1 from onResume and onRefresh.
     */
    private val pageSize = 30

    private val viewModel: LikedListViewModel by lazy {
        b_2.b(this, LikedListViewModel::class, null, null)
    }

    companion object {
        fun create(): LikedListFragment {
            return LikedListFragment()
        }
    }

    private fun updateList(items: List<ListItem>?) {
        if (adapter == null) {

            // Click handler receiving the tapped item and its tag map; it clears the grid, opens
            // the detail screen, then reports the click with the Likes categories.
            adapter = LikedListAdapter { mediaItem, exploreMap ->

                adapter?.clear()

                if (mediaItem.type == MediaDetailType.Series.name)
                    addFragment(
                        MediaDetailFragment.newInstance(
                            mediaItem.id,
                            mediaItem.type
                        )
                    )
                else
                    addFragment(
                        MediaDetailFragment.newInstance(
                            mediaItem.id,
                            mediaItem.type
                        )
                    )

                // The recommendation source, if any, is stored on the clicked item's tags
                val exp = exploreMap?.get(R.id.tag_recommend) as? String

                // exp is null when the item carries no recommendation tag, and the event is sent
                // with a null source in that case.
                AnalyticsTracker.getInstance().sendEvent(
                    AnalyticsEvent(
                        mediaItem.id,
                        exp,
                        null,
                        null,
                        ContentCategories.Likes.categories().toArray()
                    )
                )

            }

            // Wiring happens only once, when the adapter is first created; later calls skip this
            // block and only append data.
            findCachedView(ViewIds.likedRecyclerView)?.let {
                (it as PagingRecyclerView).adapter = adapter
                // Fixed three-column vertical grid; with pageSize 30 a full page fills ten rows.
                it.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                it.setHasFixedSize(true)

                (findCachedView(ViewIds.likedRecyclerView) as PagingRecyclerView).onPageChange = { pageIndex ->

                    context?.let {

                        // Same connection-check pattern as onResume, but it passes the page index
                        // supplied by PagingRecyclerView instead of 1.
                        NoInternetHelper.checkConnection(
                            it,
                            activity as? AppCompatActivity,
                            R.id.noInternetLikeContainer,
                            {
                                findCachedView(ViewIds.likedLoadingLayout)?.visibility = VISIBLE
                            }, {
                                findCachedView(ViewIds.likedLoadingLayout)?.visibility = GONE

                                viewModel.loadLikedList(pageIndex, pageSize)
                            })
                    }
                }
            }
        }

        // A non-empty batch sets Idle so more pages can be requested; a null or empty batch sets
        // End, which stops further page requests.
        if (items != null && items.isNotEmpty()) {
            adapter?.addItems(items)
            findCachedView(ViewIds.likedRecyclerView)?.let { (it as PagingRecyclerView).setState(PagingState.Idle) }
        } else
            findCachedView(ViewIds.likedRecyclerView)?.let { (it as PagingRecyclerView).setState(PagingState.End) }

        // Runs after appending, so the empty container appears only when nothing at all has been
        // loaded, not when a later page comes back empty.
        if (adapter?.itemCount == 0) {
            findCachedView(ViewIds.likedRecyclerView)?.visibility = GONE
            findCachedView(ViewIds.emptyLikedContainer)?.visibility = VISIBLE
        } else {
            findCachedView(ViewIds.likedRecyclerView)?.visibility = VISIBLE
            findCachedView(ViewIds.emptyLikedContainer)?.visibility = GONE
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_liked_list
    }

    override fun initViews() {
        findCachedView(ViewIds.likedSwipeRefresh)?.let { (it as SwipeRefreshLayout).setOnRefreshListener { onRefresh() } }
    }

    override fun setupObservers() {
        // Observers use the fragment as the lifecycle owner, so delivery stops while the fragment
        // is not active.
        viewModel.likedItems().observe(this) { items ->
            onItemsLoaded(
                items
            )
        }
        viewModel.errorMessage().observe(this) { error ->
            onLoadError(
                error
            )
        }
    }

    /**
     * A null emission is ignored entirely: the spinner keeps running and isLoaded stays false, so
     * pull-to-refresh stays blocked until a real result or an error arrives.
     */
    private fun onItemsLoaded(items: List<ListItem>?) {
        items?.let {
            findCachedView(ViewIds.likedSwipeRefresh)?.let { (it as SwipeRefreshLayout).isRefreshing = false }
            updateList(it)
            isLoaded = true
        }
    }

    /**
     * The error text is not displayed; the spinner is stopped, refresh is unblocked and paging is
     * marked ended.
     */
    private fun onLoadError(error: String?) {
        findCachedView(ViewIds.likedSwipeRefresh)?.let { (it as SwipeRefreshLayout).isRefreshing = false }
        isLoaded = true

        findCachedView(ViewIds.likedRecyclerView)?.let {
            (it as PagingRecyclerView).setState(PagingState.End)
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()

        // Reset before the login check, so a guest leaves isLoaded false; the swipe layout is also
        // disabled for guests, so onRefresh cannot run for them.
        isLoaded = false

        // Guests get the login prompt and no request is made.
        if (!updateLoginState())
            return

        // Every resume reloads from page 1, so the old items and the paging position are discarded
        // first.
        adapter?.clear()
        findCachedView(ViewIds.likedRecyclerView)?.let { (it as PagingRecyclerView).resetPaging() }

        context?.let {

            NoInternetHelper.checkConnection(
                it,
                activity as? AppCompatActivity,
                R.id.noInternetLikeContainer,
                {
                    findCachedView(ViewIds.likedLoadingLayout)?.visibility = VISIBLE
                }, {
                    findCachedView(ViewIds.likedLoadingLayout)?.visibility = GONE

                    // Page numbering starts at 1 here and in onRefresh.
                    viewModel.loadLikedList(1, pageSize)
                })
        }
    }

    /**
     * Switches the empty container between the guest prompt and the normal empty-list message, and
     * enables or disables pull-to-refresh; returns true only when a user is logged in.
     */
    private fun updateLoginState(): Boolean {
        return if (!AuthServiceHolder.isLoggedIn()) {
            findCachedView(ViewIds.emptyLikedTitleText)?.visibility = GONE
            findCachedView(ViewIds.emptyLikedIconButton)?.visibility = GONE
            findCachedView(ViewIds.emptyLikedHintText)?.visibility = GONE
            (findCachedView(ViewIds.emptyLikedMessageText) as TextView?)?.text = getString(R.string.not_login_text)
            findCachedView(ViewIds.likedRecyclerView)?.visibility = GONE
            findCachedView(ViewIds.emptyLikedContainer)?.visibility = VISIBLE
            findCachedView(ViewIds.signUpButton)?.visibility = VISIBLE
            findCachedView(ViewIds.loginButton)?.visibility = VISIBLE
            // Refreshing is stopped before the layout is disabled so a running spinner does not
            // stay on screen.
            findCachedView(ViewIds.likedSwipeRefresh)?.let {
                (it as SwipeRefreshLayout).isRefreshing = false
                it.isEnabled = false
            }

            false
        } else {

            (findCachedView(ViewIds.emptyLikedMessageText) as TextView?)?.text = getString(R.string.empty_liked_list_line2)
            findCachedView(ViewIds.emptyLikedTitleText)?.visibility = VISIBLE
            findCachedView(ViewIds.emptyLikedIconButton)?.visibility = VISIBLE
            findCachedView(ViewIds.emptyLikedHintText)?.visibility = VISIBLE
            findCachedView(ViewIds.likedRecyclerView)?.visibility = VISIBLE
            findCachedView(ViewIds.emptyLikedContainer)?.visibility = GONE
            findCachedView(ViewIds.signUpButton)?.visibility = GONE
            findCachedView(ViewIds.loginButton)?.visibility = GONE
            // Re-enabled here because the guest branch may have disabled it during an earlier
            // resume.
            findCachedView(ViewIds.likedSwipeRefresh)?.isEnabled = true

            true
        }
    }

    override fun setupListeners() {
        findCachedView(ViewIds.loginButton)?.setOnClickListener { openLogin(it) }

        findCachedView(ViewIds.signUpButton)?.setOnClickListener { openSignUp(it) }
    }

    /**
     * The view argument is unused; the Intent action selects the phone login flow in
     * AccountActivity.
     */
    private fun openLogin(view: View) {
        activity?.let {
            val intent = Intent(context, AccountActivity::class.java)
            intent.action = AccountAction.LoginByPhone.name
            it.startActivity(intent)
        }
    }

    private fun openSignUp(view: View) {
        activity?.let {
            val intent = Intent(context, AccountActivity::class.java)
            intent.action = AccountAction.SignUpByPhone.name
            it.startActivity(intent)
        }
    }

    /**
     * Pull-to-refresh handler that restarts the list from page 1.
     */
    private fun onRefresh() {
        // Example: a pull arriving while page 1 is still loading finds isLoaded false and only
        // stops the spinner, so two loads never reset the list at the same time.
        if (isLoaded) {
            adapter?.clear()

            findCachedView(ViewIds.likedRecyclerView)?.let { (it as PagingRecyclerView).resetPaging() }
            findCachedView(ViewIds.likedSwipeRefresh)?.let {
                (it as SwipeRefreshLayout).isRefreshing = true
            }
            // Cleared before the request so that repeated pulls are ignored until onItemsLoaded or
            // onLoadError sets it again.
            isLoaded = false
            context?.let {

                NoInternetHelper.checkConnection(
                    it,
                    activity as? AppCompatActivity,
                    R.id.noInternetLikeContainer,
                    {
                        findCachedView(ViewIds.likedLoadingLayout)?.visibility = VISIBLE
                    }, {
                        findCachedView(ViewIds.likedLoadingLayout)?.visibility = GONE

                        viewModel.loadLikedList(1, pageSize)
                    })
            }
        } else {
            findCachedView(ViewIds.likedSwipeRefresh)?.let { (it as SwipeRefreshLayout).isRefreshing = false }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // keep resolving to the old instances.
        clearViewCache()
        adapter = null
    }

    /**
     * Maps view ids to views found in the current view hierarchy; filled on demand by
     * findCachedView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view of the fragment's layout by id, caching the result
    fun findCachedView(id: Int): View? {
        // Only non-null results are stored, so an id that is missing before the view exists is
        // looked up again on later calls.
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Called from onDestroyView.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }
    override fun handleBackPress(): Boolean = false
}
