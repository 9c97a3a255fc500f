/*
 * Shows a banner collection: a cover image and header text above a three-column grid of media
 * items that loads page by page. The banner id comes from the arguments in onCreate, and initData
 * requests the detail and page 1 with 16 items. The recycler's page callback asks for each later
 * page. Tapping an item logs an analytics event whose source joins the collection key, banner id
 * and slug, then opens the item's detail screen. An empty page or an error stops further paging.
 */
package com.lanlania.garlador.mobile.collection

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.dpToPx
import com.lanlania.garlador.common.core.extension.ImageLoader
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.common.core.extension.runWhenReady
import com.lanlania.garlador.common.core.extension.toText
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment

import shared.library.common.core.analytics.tracking.AnalyticsTracker
import shared.library.common.core.analytics.event.AnalyticsEvent
import shared.library.common.core.model.media.detail.MediaItem

import j.b.a.d.d.a.b_2

class CollectionFragment : BaseFragment() {


    private val viewModel by lazy {
        b_2.b(this, CollectionViewModel::class, null, null)
    }
    /**
     * Stays 0 if the "bannerID" argument is absent, because Bundle.getLong defaults to 0.
     */
    private var bannerId: Long = 0
    /**
     * Empty until the detail arrives, so an item tapped earlier logs a source ending in "-".
     */
    private var slug: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_collection_movies

    override fun initViews() {
        setupRecycler()
    }

    private var adapter: CollectionAdapter? = null
    private fun setupRecycler() {
        // The list starts with one null entry at position 0, the full-width slot that setHeader
        // fills. For banner 42 with slug "x", the source is the collection key followed by
        // "-42-x".
        adapter = CollectionAdapter(mutableListOf(null), "", "") { item ->
            AnalyticsTracker.getInstance().track(
                AnalyticsEvent(
                    item.id,
                    null,
                    null,
                    source = (ContentCategories.Collection.key + "-" + bannerId + "-" + slug).toText()
                )
            )
            addFragment(MediaDetailFragment.newInstance(item.id, item.type))
        }
        val gridManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // The first item spans the whole row
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With a span count of 3, position 0 fills a row by itself, and positions 1 to 3
                // share the next row.
                if (position == 0) return 3
                return 1
            }

        }
        view!!.findViewById<PagingRecyclerView>(ViewIds.collectionRecyclerView).apply {
            layoutManager = gridManager
            adapter = this@CollectionFragment.adapter
            // The list is sized to the screen height minus 52dp.
            layoutParams.height =
                this@CollectionFragment.resources.displayMetrics.heightPixels - dpToPx(52)
            // Later pages use the same size of 16 and the same trailing 0 as the first request in
            // initData.
            setOnPageChange { viewModel.loadPage(bannerId.toString(), it, 16, 0) }
        }
    }

    override fun setupListeners() {
        view!!.findViewById<ImageButton>(ViewIds.backButton).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun setupObservers() {
        viewModel.items.observe(this) {
            // A null list is ignored. An empty list marks the end, so no further pages are
            // requested.
            val items = it.second ?: return@observe
            val recycler = view!!.findViewById<PagingRecyclerView>(ViewIds.collectionRecyclerView)
            if (items.isEmpty()) {
                recycler.setState(PagingState.End)
            } else {
                recycler.setState(PagingState.Idle)
                adapter?.submitItems(items)
            }
        }
        viewModel.detail.observe(this) {
            val bannerDetail = it ?: return@observe
            loadCover(bannerDetail)
            adapter?.setHeader(it.caption, it.shortDescription)
            // The slug is saved for the analytics source built in setupRecycler.
            slug = it.slug
        }
        viewModel.error.observe(this) {
            // The second value of the error pair is shown as a toast, and paging is stopped so the
            // failed page is not retried.
            context?.showToast(it.second)
            view!!.findViewById<PagingRecyclerView>(ViewIds.collectionRecyclerView).setState(PagingState.End)
        }
    }

    private fun loadCover(banner: MediaItem) {
        // Skipped when there is no context. The requested width and height are both the screen
        // width, which asks for a square image.
        context?.let {
            ImageLoader.loadImage(
                ctx = it,
                url = banner.coverPortrait,
                imageView = view!!.findViewById<ImageView>(ViewIds.collectionCoverIV),
                reqHeight = resources.displayMetrics.widthPixels,
                reqWidth = resources.displayMetrics.widthPixels,
                placeholder = "topcenter"
            )
        }
    }

    override fun initData() {
        context?.runWhenReady {
            viewModel.loadDetail(bannerId.toString())
            viewModel.loadPage(bannerId.toString(), 1, 16, 0)
        }
    }

    /**
     * initData and the page callback both use bannerId, so it is read here from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bannerId = it.getLong("bannerID")
        }
    }

    override fun handleBackPress(): Boolean = false

    companion object Factory {
        /**
         * Stores the id under "bannerID", the key that onCreate reads.
         */
        fun newInstance(bannerId: Long) = CollectionFragment().apply {
            arguments = Bundle().apply {
                putLong("bannerID", bannerId)
            }
        }
    }
}
