/*
 * Shows categories from CategoryViewModel as a two-column grid and sends each tap to a
 * destination, with every step gated by a connectivity check. initData asks NoInternetHelper to
 * show or hide the categoryNoInternet view, and it fetches categories only once a connection is
 * reported; swipe-to-refresh runs the same path again. Each emitted category list goes to
 * bindCategories: a null list shows an error layout, and a non-null list builds a fresh adapter.
 * Taps on PostGroup items open a collection, slugs containing "kid" open the kids flow or a
 * profile unlock, and any other item opens a category detail screen.
 */
package com.lanlania.garlador.mobile.category

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.EntityType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.makeToast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.category.detail.CategoryDetailFragment
import com.lanlania.garlador.mobile.collection.CollectionFragment
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.kids.KidsActivity
import com.lanlania.garlador.mobile.multiProfile.MultiProfileActivity
import lib.data.remote.api.model.category.item.CategoryItem
import lib.data.remote.api.model.profile.AuthServiceHolder

import kotlinx.android.synthetic.main.fragment_category.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.getViewModel

class CategoryFragment : BaseFragment() {

    /**
     * The view model is resolved through Koin on first use, not when the fragment is constructed.
     */
    private val viewModel by lazy {
        getViewModel(CategoryViewModel::class)
    }

    companion object {
        fun newInstance() = CategoryFragment()
    }

    override fun initViews() {
    }

    override fun setupObservers() {
        // The method references pass every emitted value straight to bindCategories or showToast,
        // with this fragment as the lifecycle owner.
        viewModel.categoryList.observe(
            this,
            ::bindCategories
        )

        viewModel.errorMessage.observe(
            this,
            ::showToast
        )
    }

    override fun setupListeners() {
        swipeRefresh.setOnRefreshListener {
            onRefresh()
        }
    }

    override fun initData() {

        // When the fragment has no context, nothing is shown and no fetch is started.
        context?.let {
            val currentActivity = activity as? AppCompatActivity
            NoInternetHelper.show(
                it,
                currentActivity,
                R.id.categoryNoInternet,
                onShowNoInternet = { categoryNoInternet.visibility = View.VISIBLE },
                onInternetConnected = {
                    categoryNoInternet.visibility = View.GONE
                    viewModel.fetchCategories()
                }
            )
        }

    }

    private fun onRefresh() {
        initData()
        // The spinner is cleared after a fixed 500 ms, whether or not the fetch has finished. The
        // ?. is there because the synthetic view can be null if the view is gone by then.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            swipeRefresh?.isRefreshing = false
        }
    }

    private fun bindCategories(list: List<CategoryItem>?) {
        // A null list counts as a failure, so the error image and the message layout with the
        // disconnect_vpn_desc text are shown instead of the grid.
        if (list == null) {
            categoryErrorImg.visibility = View.VISIBLE
            showMessage(
                contextLayout = contextLayout,
                tvTitle = tvError,
                backBtn = backBtn,
                message = getString(R.string.disconnect_vpn_desc)
            )
        } else {
            categoryErrorImg.visibility = View.GONE
            contextLayout.visibility = View.GONE
            // Every emission builds a new adapter. The click lambda picks the route for the tapped
            // item.
            val adapter = CategoryAdapter(list) { categoryItem ->
                val shouldRedirectToCollection = categoryItem.entityType == EntityType.PostGroup.name
                val currentActivity = activity as? AppCompatActivity
                if (shouldRedirectToCollection) {
                    context?.let {
                        NoInternetHelper.show(
                            it,
                            currentActivity,
                            R.id.categoryNoInternet,
                            onShowNoInternet = { categoryNoInternet.visibility = View.VISIBLE },
                            onInternetConnected = {
                                categoryNoInternet.visibility = View.GONE
                                addFragment(CollectionFragment.newInstance(categoryItem.entityID))
                            }
                        )
                    }
                } else {
                    // This is a substring match, so a slug such as "kids-movies" counts as kid
                    // content, while a null slug gives false.
                    val isKid = categoryItem.slug?.contains("kid") == true
                    when {
                        isKid -> {
                            context?.let {
                                NoInternetHelper.show(
                                    it,
                                    currentActivity,
                                    R.id.categoryNoInternet,
                                    onShowNoInternet = { categoryNoInternet.visibility = View.VISIBLE },
                                    onInternetConnected = {
                                        categoryNoInternet.visibility = View.GONE
                                        if (AuthServiceHolder.instance.isProfileLocked()) {
                                            // A locked profile must be unlocked first, so
                                            // MultiProfileActivity gets the unlock_profile action
                                            // and the current profile id, and the hosting activity
                                            // stays open.
                                            val intent = Intent(context, MultiProfileActivity::class.java).apply {
                                                action = "unlock_profile"
                                                putExtra("profile_id", AppSession.instance.profileId())
                                            }
                                            startActivity(intent)
                                        } else {
                                            // Without a lock, KidsActivity replaces the hosting
                                            // activity. finish removes that activity so back does
                                            // not return to it.
                                            activity?.startActivity(Intent(context, KidsActivity::class.java))
                                            activity?.finish()
                                        }
                                    }
                                )
                            }
                        }
                        else -> {
                            context?.let {
                                NoInternetHelper.show(
                                    it,
                                    currentActivity,
                                    R.id.categoryNoInternet,
                                    onShowNoInternet = { categoryNoInternet.visibility = View.VISIBLE },
                                    onInternetConnected = {
                                        categoryNoInternet.visibility = View.GONE
                                        addFragment(CategoryDetailFragment.newInstance(categoryItem.slug))
                                    }
                                )
                            }
                        }
                    }

                }
            }
            categoryRv.adapter = adapter
            // The grid has two vertical columns, not reversed. It is reassigned on every bind
            // along with the adapter.
            categoryRv.layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            categoryRv.setHasFixedSize(true)
        }
    }

    private fun showToast(message: String?) {
        context?.makeToast(message)
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_category
    }

    /**
     * Always returns false, whatever the fragment's state.
     */
    override fun handleBackPress(): Boolean {
        return false
    }

}
