/*
 * Shows the signed-in user's saved media as a three-column paging grid, and swaps the grid for a
 * login or register prompt when nobody is signed in. Each resume first runs the login check and,
 * only if a user is signed in, calls loadMedia, which clears the adapter and hands page loading to
 * NoInternetHelper; its onRetry callback resets paging and asks the view model for page 1. Results
 * come back through the observed mediaList and error LiveData, and updateList builds the grid on
 * first use and toggles the empty layout. The loaded flag is shared by the refresh gesture,
 * loadMedia and both result handlers to tell whether a load is still pending.
 */
package com.lanlania.garlador.mobile.kids.ownList.myList

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import common.shared.lib.core.analytics.tracker.AnalyticsTracker
import common.shared.lib.core.analytics.event.AnalyticsEvent
import common.shared.lib.core.model.MediaItem
import common.shared.lib.core.model.auth.AuthServiceHolder

import com.lanlania.garlador.common.core.AccountAction
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ArrayExtensions
import com.lanlania.garlador.common.core.extension.NavigationExtensions
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.kids.ownList.KidsNavigation

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyListKidsFragment : BaseFragment() {
    /**
     * Source of the mediaList and error streams observed below, and of loadPage, which takes a
     * page number and a page size.
     */
    private val viewModel: MyListKidsViewModel by viewModel()
    /**
     * Stays null until the first list arrives; loadMedia and item clicks call reset on it only if
     * it exists.
     */
    private var adapter: MyListKidsAdapter? = null
    /**
     * Set false when a load starts, and set true when a list or an error arrives or when the first
     * refresh gesture finds no load finished.
     */
    private var loaded = false
    /**
     * Kept so the logged-in branch of checkLoginState can put back the layout's own empty text
     * after the logged-out branch replaced it.
     */
    private var defaultEmptyText: CharSequence? = null
    override fun getLayoutId(): Int? = R.layout.fragment_kids_my_list
    override fun initViews() {
        // This must run before the login check in onResume can overwrite the text, or the
        // not-logged-in message would be saved as the default.
        defaultEmptyText = requireView().findViewById<TextView>(ViewIds.emptyText).text
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)
        swipeRefresh.setOnRefreshListener {
            onRefresh(swipeRefresh)
        }
    }

    private fun onRefresh(swipeRefresh: SwipeRefreshLayout) {
        // With loaded true a pull reloads from scratch; with loaded false (a load still pending)
        // it only marks loaded and hides the spinner, so a second pull will reload.
        if (loaded) {
            swipeRefresh.isRefreshing = true
            loadMedia()

        } else {
            loaded = true
            swipeRefresh.isRefreshing = false
        }
        // In both branches the spinner is hidden again after 500 ms, even if the reload is still
        // in progress.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            swipeRefresh.isRefreshing = false
        }
    }

    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.loginBtn).setOnClickListener { onLoginClick(it) }
        requireView().findViewById<Button>(ViewIds.registerBtn)
            .setOnClickListener { onSignUpClick(it) }
    }

    override fun setupObservers() {
        // Both observers are bound to the fragment's own lifecycle.
        viewModel.mediaList.observe(this) { onMediaListChanged(it) }
        viewModel.error.observe(this) { onError(it) }
    }

    private fun updateList(mediaList: List<MediaItem>?) {
        // Adapter, layout manager and paging callback are set up once; later lists only go through
        // submitList.
        if (adapter == null) {
            adapter = MyListKidsAdapter { media, viewParams ->
                adapter?.reset()
                NavigationExtensions.navigate(
                    findNavController(),
                    KidsNavigation.instance.toMediaDetail(
                        media.id,
                        media.type ?: MediaDetailType.Movie.name
                    )
                )
                // The category title is null when the tag is missing or is not a String.
                val categoryTitle = viewParams?.get(R.id.tag_recommend) as? String
                AnalyticsTracker.instance.tracker().track(
                    AnalyticsEvent(
                        media.id,
                        categoryTitle,
                        null,
                        null,
                        ArrayExtensions.toList(ContentCategories.Bookmarks.categoryNames())
                    )
                )
            }
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
                .setAdapter(adapter)
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
                .setLayoutManager(GridLayoutManager(context, 3, RecyclerView.VERTICAL, false))
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler).setHasFixedSize(true)
            // Each page the recycler asks for is requested with the same page size used for the
            // first page.
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
                .setOnPageChange { page ->
                viewModel.loadPage(page, pageSize)
            }
        }

        // A non-empty list leaves paging idle so more pages can be asked for; a null or empty list
        // marks the end.
        if (!mediaList.isNullOrEmpty()) {
            adapter?.submitList(mediaList)
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
                .setState(PagingState.Idle)

        } else {
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
                .setState(PagingState.End)
        }
        // The choice between grid and empty layout follows the adapter's item count, not the size
        // of the list that just arrived.
        if (adapter?.itemCount == 0) {
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.myListEmptyLayout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(ViewIds.myListEmptyLayout).visibility =
                View.GONE


        }
    }


    override fun initData() {

    }

    private fun onMediaListChanged(mediaList: List<MediaItem>?) {
        // A null value changes nothing, so the spinner and loaded keep their state.
        if (mediaList != null) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing =
                false
            updateList(mediaList)
            loaded = true
        }
    }

    /**
     * The message text is not used; paging stops and the load counts as finished.
     */
    private fun onError(error: String?) {
        requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
            .setState(PagingState.End)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        loaded = true
    }

    /**
     * چک کردن وضعیت لاگین کاربر
     */

    private fun checkLoginState(): Boolean {

        // When signed out, swipe refresh is disabled as well, so a pull cannot start a load.
        if (!AuthServiceHolder.service.isLoggedIn()) {
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler).visibility =
                View.GONE
            requireView().findViewById<TextView>(ViewIds.emptyText).text =
                getString(R.string.not_login_text)
            setVisibilityForViews(
                View.VISIBLE,

                requireView().findViewById<ConstraintLayout>(ViewIds.myListEmptyLayout),
                requireView().findViewById<Button>(ViewIds.registerBtn),
                requireView().findViewById<Button>(ViewIds.loginBtn),

                )
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing =
                false
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled = false
            return false
        } else {
            // Hides the empty layout even if the list will turn out empty; updateList shows it
            // again in that case.
            requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.emptyText).text = defaultEmptyText
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isEnabled = true
            setVisibilityForViews(
                View.GONE,
                requireView().findViewById<ConstraintLayout>(ViewIds.myListEmptyLayout),
                requireView().findViewById<Button>(ViewIds.registerBtn),
                requireView().findViewById<Button>(ViewIds.loginBtn),
            )
            return true
        }
    }

    /**
     * Opens AccountActivity with the phone-login action; nothing happens if the fragment has no
     * activity.
     */
    private fun onLoginClick(view: View) {
        activity?.let {
            Intent(context, AccountActivity::class.java).apply {
                action = AccountAction.LoginByPhone.name

                it.startActivity(this)
            }

        }
    }

    /**
     * Same as login, but with the phone sign-up action.
     */
    private fun onSignUpClick(view: View) {
        activity?.let {
            Intent(context, AccountActivity::class.java).apply {
                action = AccountAction.SignUpByPhone.name

                it.startActivity(this)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so after the user signs in through AccountActivity the
        // return here loads the list.
        if (!checkLoginState()) return
        loadMedia()
    }

    /**
     * Returning false leaves the back press to the default handling.
     */
    override fun handleBackPress(): Boolean = false
    /**
     * Marks a load as pending and empties the grid before new pages arrive.
     */
    private fun loadMedia() {
        loaded = false
        adapter?.reset()
        // Skipped when the fragment is not attached to a context.
        context?.let {
            // The loading layout is shown when the helper shows its view, and hidden again in
            // onRetry before paging is reset and page 1 is requested.
            NoInternetHelper.show(
                context = it,
                lifecycleOwner = activity as? AppCompatActivity,
                containerViewId = R.id.noInternetContainerKidsMyList,
                onShow = {
                    requireView().findViewById<FrameLayout>(ViewIds.loadingLayout)
                        .visibility = View.VISIBLE
                },
                onRetry = {
                    requireView().findViewById<FrameLayout>(ViewIds.loadingLayout)
                        .visibility = View.GONE
                    requireView().findViewById<PagingRecyclerView>(ViewIds.myListRecycler)
                        .resetPaging()
                    viewModel.loadPage(1, pageSize)
                }
            )
        }

    }

    /**
     * Used for page 1 and for every following page.
     */
    private val pageSize = 30

    /**
     * Builds the fragment with no arguments.
     */
    companion object Factory {
        fun create(): MyListKidsFragment = MyListKidsFragment()

    }
}
