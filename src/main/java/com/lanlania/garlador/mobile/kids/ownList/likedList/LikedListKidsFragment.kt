/*
 * Lists the content a logged-in kid has liked, as a paged three-column grid, and shows a login and
 * sign-up prompt when no one is logged in. Each resume checks the login state, then resets the
 * adapter and, once a connection is confirmed, asks the view model for page 1. The likedItems and
 * loadError observers end each load, and later pages are requested by the paging recycler through
 * its page-change callback. The refreshPending flag is shared by the loader, the observers and the
 * pull-to-refresh handler, and it decides whether a pull starts a new load.
 */
package com.lanlania.garlador.mobile.kids.ownList.likedList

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
import com.lanlania.garlador.common.core.AccountNavigationAction
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.navigateSafe
import com.lanlania.garlador.common.core.extension.observe
import com.lanlania.garlador.common.core.extension.toAnalyticsValue
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.kids.ownList.LikedListKidsFragmentDirections
import app.shared.library.core.analytics.tracking.AnalyticsTracker
import app.shared.library.core.analytics.events.AnalyticsEvent
import app.shared.library.core.domain.MediaItem
import app.shared.library.core.domain.auth.AuthServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikedListKidsFragment : BaseFragment() {

  /**
   * The same page size is sent with every loadPage call, for the first page and for later pages.
   */
  private val pageSize = 30
  private var adapter: LikedListKidsAdapter? = null
  /**
   * False while a load is outstanding. It turns true when items or an error arrive, and only then
   * does a pull start a reload.
   */
  private var refreshPending = false

  private val viewModel: LikedListKidsViewModel by viewModel()

  override fun setupListeners() {
    requireView().findViewById<Button>(ViewIds.loginBtn).setOnClickListener(::onLoginClick)
    requireView().findViewById<Button>(ViewIds.registerBtn).setOnClickListener(::onSignUpClick)
  }

  override fun getLayoutId(): Int = R.layout.fragment_kids_liked_list

  override fun initViews() {
    val swipe = requireView().findViewById<SwipeRefreshLayout>(ViewIds.likedRefresh)

    swipe.setOnRefreshListener { onRefreshTriggered(swipe) }
  }

  private fun onRefreshTriggered(swipe: SwipeRefreshLayout) {
    // A pull only reloads once the list has been delivered; otherwise it is ignored
    if (refreshPending) {
      swipe.isRefreshing = true
      loadLikedList()
    } else {
      swipe.isRefreshing = false
    }

    // Whichever branch ran, the spinner is cleared after 500 ms, and the observers may clear it
    // sooner.
    CoroutineScope(Dispatchers.Main).launch {
      delay(500)
      swipe.isRefreshing = false
    }
  }

  override fun setupObservers() {
    observe(viewModel.likedItems) {
      // A null value is skipped and refreshPending stays false, so pulls stay ignored until a real
      // list or an error arrives.
      if (it == null) return@observe
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.likedRefresh).isRefreshing = false
      showItems(it)
      refreshPending = true
    }

    // On error, paging is set to End so that no further pages are requested, and pulls are allowed
    // again.
    observe(viewModel.loadError) {
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.likedRefresh).isRefreshing = false
      refreshPending = true
      requireView().findViewById<PagingRecyclerView>(ViewIds.likedRecycler).setState(PagingState.End)
    }
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, so returning from login or from a detail screen reloads the list.
    // While logged out, nothing is loaded.
    if (!checkLoginState()) return
    loadLikedList()
  }

  private fun loadLikedList() {
    // The flag and the adapter rows are cleared before the connectivity check, so when offline the
    // list stays empty behind the no-internet frame.
    refreshPending = false
    adapter?.reset()

    context?.let {
      NoInternetHelper.checkInternet(
        it, this@LikedListKidsFragment.activity as? AppCompatActivity,
        R.id.noInternetContainerKidsLikedList,
        {
          requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.VISIBLE
        }, {
          requireView().findViewById<FrameLayout>(ViewIds.noInternetFrame).visibility = View.GONE
          // Page numbering starts at 1, and resetPages is called on the recycler before page 1 is
          // requested.
          requireView().findViewById<PagingRecyclerView>(ViewIds.likedRecycler).resetPages()
            .run { viewModel.loadPage(1, pageSize) }
        })
    }
  }

  private fun showItems(items: List<MediaItem>?) {
    if (adapter == null) {
      // The adapter is built once, on the first delivered list, and then reused. A click resets
      // it, opens the detail screen with the item's id and type (the Movie name when the type is
      // null), and tracks an event with the id, the recommend tag when it is a String, and the
      // Likes category.
      adapter = LikedListKidsAdapter { item, extra ->
        adapter!!.reset()
        findNavController().run {
          navigateSafe(
            LikedListKidsFragmentDirections.toKidsDetail(item.id, item.type ?: MediaDetailType.Movie.name)
          )
        }
        AnalyticsTracker.getInstance().track(
          AnalyticsEvent(
            item.id,
            extra?.get(R.id.tag_recommend) as? String,
            null,
            null,
            ContentCategories.Likes.key.toAnalyticsValue()
          )
        )
      }

      val likedRecycler = requireView().findViewById<PagingRecyclerView>(ViewIds.likedRecycler)
      likedRecycler.adapter = adapter
      // A vertical grid with three columns.
      likedRecycler.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
      likedRecycler.setHasFixedSize(true)
      // Later pages, numbered by the recycler, use the same page size and go through
      // runWhenConnected with this fragment's own no-internet container.
      likedRecycler.setOnPageChange { page ->
        context?.let {
          NoInternetHelper.runWhenConnected(
            it,
            this@LikedListKidsFragment.activity as? AppCompatActivity,
            R.id.noInternetLikeContainer,
            { viewModel.loadPage(page, pageSize) },
            fragment = this@LikedListKidsFragment
          )
        }
      }
    }

    val likedRecycler = requireView().findViewById<PagingRecyclerView>(ViewIds.likedRecycler)

    // An empty result sets End, which stops paging and leaves the adapter untouched. A non-empty
    // result is handed to the adapter, and Idle lets the next page be requested.
    if (items.isNullOrEmpty()) {
      likedRecycler.setState(PagingState.End)
    } else {
      adapter!!.setItems(items)
      likedRecycler.setState(PagingState.Idle)
    }

    // The count comes from the adapter, not from items. For example, after the reset in
    // loadLikedList an empty first page leaves 0 rows and the empty layout is shown, while an
    // empty later page keeps the earlier rows and the list stays visible.
    val count = adapter!!.itemCount

    if (count == 0) {
      likedRecycler.visibility = View.GONE
      requireView().findViewById<ConstraintLayout>(ViewIds.likedListEmptyLayout).visibility = View.VISIBLE
    } else {
      likedRecycler.visibility = View.VISIBLE
      requireView().findViewById<ConstraintLayout>(ViewIds.likedListEmptyLayout).visibility = View.GONE
    }
  }

  private fun checkLoginState(): Boolean {
    // When logged out, this hides the grid, shows the not-logged-in text with both buttons and the
    // empty layout, and returns false so onResume skips the load.
    return if (!AuthServiceHolder.isAuthenticated()) {
      requireView().findViewById<PagingRecyclerView>(ViewIds.likedRecycler).visibility = View.GONE

      requireView().findViewById<TextView>(ViewIds.likedEmptyText).text = getString(R.string.not_login_text)
      val registerBtn = requireView().findViewById<Button>(ViewIds.registerBtn)
      val loginBtn = requireView().findViewById<Button>(ViewIds.loginBtn)
      val likedListEmptyLayout = requireView().findViewById<ConstraintLayout>(ViewIds.likedListEmptyLayout)
      setVisibilityForViews(View.VISIBLE, registerBtn, loginBtn, likedListEmptyLayout)

      val likedRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.likedRefresh)
      likedRefresh.isRefreshing = false
      // Pull-to-refresh is disabled while logged out. The logged-in branch re-enables it.
      likedRefresh.isEnabled = false
      false
    } else {
      // When logged in, the prompt and empty layout are hidden here, and showItems shows the empty
      // layout again if the list ends up with no rows.
      requireView().findViewById<PagingRecyclerView>(ViewIds.likedRecycler).visibility = View.VISIBLE
      requireView().findViewById<SwipeRefreshLayout>(ViewIds.likedRefresh).isEnabled = true
      val registerBtn = requireView().findViewById<Button>(ViewIds.registerBtn)
      val loginBtn = requireView().findViewById<Button>(ViewIds.loginBtn)
      val likedListEmptyLayout: ConstraintLayout =
        requireView().findViewById<ConstraintLayout>(ViewIds.likedListEmptyLayout)
      setVisibilityForViews(
        View.GONE,
        registerBtn,
        loginBtn,
        likedListEmptyLayout
      )
      true
    }
  }

  private fun onLoginClick(v: View) {
    this.activity?.let {
      // The action name tells AccountActivity which flow to open. When the fragment has no
      // activity, nothing is started.
      val intent = Intent(context, AccountActivity::class.java)
      intent.action = AccountNavigationAction.LoginByPhone.name
      it.startActivity(intent)
    }
  }

  private fun onSignUpClick(v: View) {
    this.activity?.let {
      val intent = Intent(context, AccountActivity::class.java)
      intent.action = AccountNavigationAction.SignUpByPhone.name
      it.startActivity(intent)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initData() {
  }

  override fun handleBackPress(): Boolean {
    return false
  }

  companion object Companion {
    /**
     * Factory called by the parent pager when it builds its pages.
     */
    fun newInstance() = LikedListKidsFragment()
  }

}
