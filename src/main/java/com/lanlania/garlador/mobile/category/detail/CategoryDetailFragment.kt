/*
 * Shows a category's detail screen: it reads the category id from its arguments, asks the view
 * model to load that category and swaps in a media list child fragment for it. Observed slider
 * data fills a slider child fragment, and observed title text fills the header. Pull-to-refresh
 * repeats the same load, and the spinner is cleared whenever slider or refresh data arrives.
 * Refresh can only start while the app bar is at offset zero.
 */
package com.lanlania.garlador.mobile.category.detail

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import com.google.android.material.appbar.AppBarLayout
import com.lanlania.garlador.common.core.CategoryType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.replaceFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.customUI.PullToRefresh
import com.lanlania.garlador.mobile.mediaList.MediaListFragment
import com.lanlania.garlador.mobile.slider.SliderFragment

import j.b.a.d.d.a.b_2

class CategoryDetailFragment : BaseFragment() {

    private val viewModel by lazy {
        b_2.b(this, CategoryDetailViewModel::class, null, null)
    }
    private val categoryType = CategoryType.Category.name
    /**
     * Stays null when the "catId" argument is missing; the view model then gets an empty string
     * while the media list gets null.
     */
    private var categoryId: String? = null

    override fun initData() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_category_detail
    override fun initViews() {
        // The id must be read before loadMedia below, or the first load would run with a null id.
        arguments?.let {
            categoryId = it.getString("catId")
        }
        loadMedia()
        view!!.findViewById<AppBarLayout>(ViewIds.appBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                // Pull-to-refresh is only enabled while the app bar is fully expanded
                view?.findViewById<PullToRefresh>(ViewIds.pullToRefresh)?.isEnabled =
                    verticalOffset == 0
            })
        // Each refresh reloads the view model and also replaces the media list fragment with a new
        // instance.
        view!!.findViewById<PullToRefresh>(ViewIds.pullToRefresh).apply {
            setOnRefreshListener {
                loadMedia()
            }

        }

    }

    private fun loadMedia() {
        // orEmpty turns a null id into "" only for the view model call.
        viewModel.load(categoryId.orEmpty())
        replaceFragment(
            MediaListFragment.newInstance(
                categoryType,
                categoryId
            ), R.id.mediaListFrame
        )
    }

    override fun setupListeners() {
        view!!.findViewById<ImageButton>(ViewIds.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun setupObservers() {
        viewModel.slider.observe(this) { slider ->
            view?.findViewById<PullToRefresh>(ViewIds.pullToRefresh)?.isRefreshing = false
            slider ?: return@observe
            replaceFragment(
                SliderFragment.newInstance(
                    slider.first ?: return@observe,
                    false,
                    slider.second,
                    categoryId
                ),
                R.id.sliderFrame
            )
        }
        viewModel.title.observe(this) {
            view!!.findViewById<TextView>(ViewIds.titleText).text = it.orEmpty()
        }
        viewModel.refresh.observe(this) {
            view?.findViewById<PullToRefresh>(ViewIds.pullToRefresh)?.isRefreshing = false
        }
    }

    override fun handleBackPress(): Boolean = false

    companion object Factory {
        /**
         * Stores the id under "catId", the same key initViews reads.
         */
        fun newInstance(catId: String?) = CategoryDetailFragment().apply {
            arguments = Bundle().apply {
                putString("catId", catId)
            }
        }
    }
}
