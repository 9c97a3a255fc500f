/*
 * Shows one cast member's page, loaded by id through CastViewModel: name, optional description,
 * photo and a three-column grid of their media. The id goes into the arguments in newInstance, is
 * restored in onCreate and is requested in initData. The cast observer fills the views and keeps
 * the description for the More button's bottom sheet, while media clicks open a detail page and
 * log an analytics event.
 */
package com.lanlania.garlador.mobile.cast

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.ContentCategories
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ImageLoader
import com.lanlania.garlador.common.core.extension.formatCastDescription
import com.lanlania.garlador.common.core.extension.hasConnection
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.common.core.extension.toArrayList
import com.lanlania.garlador.common.repository.media.model.CastMedia
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import lib.analytics.core.api.tracking.event.AnalyticsEvent
import lib.analytics.core.api.tracking.tracker.AnalyticsTracker
import org.koin.androidx.viewmodel.ext.android.viewModel

class CastMediasFragment() : BaseFragment() {
    companion object Factory {
        fun newInstance(castId: Long) =
            CastMediasFragment().apply {
                arguments = Bundle().apply {
                    putLong("castId", castId)
                }
            }
    }

    /**
     * Stays 0 when no arguments were set; the same value goes to getCast and into the analytics
     * category.
     */
    private var castId: Long = 0L
    private val viewModel: CastViewModel by viewModel()
    /**
     * Raw, unformatted description handed to the bottom sheet; empty until a cast has been
     * observed.
     */
    private var description: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { castId = it.getLong("castId") }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_cast_media

    override fun initViews() {
    }

    override fun setupObservers() {
        viewModel.getCastLiveData().observe(viewLifecycleOwner) {
            if (it != null) {
                view!!.findViewById<TextView>(ViewIds.castNameText).text = it.castName
                // An empty or null description hides both the text and the More button, so the
                // sheet cannot be opened with nothing to show.
                if (it.fullDescription.equals("") || it.fullDescription == null) {
                    view!!.findViewById<Button>(ViewIds.moreButton).visibility = View.GONE
                    view!!.findViewById<TextView>(ViewIds.descriptionText).visibility = View.GONE
                } else {
                    view!!.findViewById<Button>(ViewIds.moreButton).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(ViewIds.descriptionText).visibility = View.VISIBLE
                    view!!.findViewById<TextView>(ViewIds.descriptionText).text =
                        formatCastDescription(it.fullDescription)
                }
                // Null or blank URLs skip loading and leave both image views unchanged; otherwise
                // the same URL fills a circle-cropped portrait and an uncropped second image.
                val castImage = it.imageUrl.takeUnless { url -> url.isNullOrBlank() }
                castImage?.let { url ->
                    ImageLoader.loadImage(
                        context,
                        url,
                        view!!.findViewById<ImageView>(ViewIds.actorImg),
                        circleCrop = true
                    )
                    ImageLoader.loadImage(
                        context,
                        url,
                        view!!.findViewById<ImageView>(ViewIds.actorTransparentImg)
                    )
                }
                description = "${it.fullDescription}"
                // The grid is bound only when the media list is non-null; a null list leaves the
                // recycler as it was.
                it.medias?.let { medias ->
                    bindMedias(medias)
                }
            }
        }
        viewModel.getToastMessage().observe(viewLifecycleOwner) {
            context?.showToast(it)
        }
    }

    private fun bindMedias(medias: List<CastMedia>) {
        // Each item click opens that media's detail page and logs an event with its id, the value
        // stored under tag_recommend in the click's tag (null if absent or not a String), and one
        // category made of the person category name, a hyphen and castId, e.g. name-42 for castId
        // 42.
        val adapter = MediaAdapter(medias) { it, tag ->
            addFragment(MediaDetailFragment.newInstance(it.mediaId, it.type))
            AnalyticsTracker.getInstance().logEvent(
                AnalyticsEvent(
                    it.mediaId,
                    tag?.get(R.id.tag_recommend) as? String,
                    null,
                    null,
                    (ContentCategories.Person.categoryName + "-" + castId).toArrayList()
                )
            )
        }
        view!!.findViewById<RecyclerView>(ViewIds.mediaRecycler).layoutManager =
            GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(ViewIds.mediaRecycler).adapter = adapter
    }

    override fun setupListeners() {
        view!!.findViewById<Button>(ViewIds.moreButton).setOnClickListener {
            // Shows the full description in a bottom sheet
            val fragment = CastDetailBottomSheetFragment.newInstance(description)
            fragment.p2(t(), fragment.tag)
        }
        view!!.findViewById<ImageButton>(ViewIds.backButton).setOnClickListener {
            L().c1()
        }
    }

    override fun initData() {
        // getCast is called only if hasConnection runs this block; otherwise nothing is requested
        // and the views stay empty.
        context?.hasConnection {
            viewModel.getCast(castId)
        }
    }

    override fun handleBackPress(): Boolean {
        // Returns true, so unlike the not-found page, this fragment reports the back press as
        // handled.
        return true
    }
}
