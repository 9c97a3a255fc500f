/*
 * Shows a three-column vertical grid of media related to the media id and category id taken from
 * the fragment arguments, and logs each click on a grid item. readArguments fills the ids and
 * loadData passes them to the view model. observeViewModel sends each published list to
 * bindRelatedList and keeps the latest media detail in selectedMedia for the click log.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsRelated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.ok.p0
import com.microsoft.clarity.ol.j
import com.microsoft.clarity.op.m
import com.microsoft.clarity.sp.f
import com.microsoft.clarity.tk.e
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PayLoadKeySinglePage
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.core.base.BaseBindingFragment

class DetailRelatedKidsFragment :
    BaseBindingFragment<m>() {

    /** Instance of the view model [DetailRelatedKidsViewModel]. */
    private val viewModel: DetailRelatedKidsViewModel by lazy {
        com.microsoft.clarity.zw.b.b(this, DetailRelatedKidsViewModel::class, null, null)
    }

    /**
     * Latest media detail from the view model. It stays null until one is observed and is read
     * only when building the click-log payload.
     */
    private var selectedMedia: p0? = null
    private var mediaId: Long = 0
    private var categoryId: Long = 0

    /** A binding inflater function that inflates the [m]. */
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> m =
        m::c

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> m {
        return bindingInflater
    }

    override fun usesSharedViewModel(): Boolean {
        return false
    }

    override fun getViewModel(): DetailRelatedKidsViewModel {
        return viewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Missing arguments leave both ids at 0. newInstance writes CATEGORY_ID with putSerializable,
     * and getLong still reads it because the stored object is a boxed Long.
     */
    override fun readArguments() {
        arguments?.apply {
            mediaId = getLong(MEDIA_ID, 0)
            categoryId = getLong(CATEGORY_ID, 0)
        }
    }

    override fun observeViewModel() {
        viewModel.relatedMedias.observe(this) { timeLine ->
            bindRelatedList(timeLine)
        }
        viewModel.mediaDetail.observe(this) { media ->
            selectedMedia = media
        }
    }

    override fun loadData() {
        viewModel.loadRecommendedMedia(mediaId, categoryId)//Related Movies
    }

    /**
     * bind data as a recycle view item
     */
    private fun bindRelatedList(list: List<MediaBaseModel>?) {
        // A null list is ignored and keeps the current adapter. Any other list, even an empty one,
        // replaces the adapter and layout manager on every emission.
        list?.let { items ->
            binding?.b?.apply {
                // On a click, the id and type build a uri, which goes to j.a together with a value
                // derived from this fragment, and then the click is logged. The e.I entry of extra
                // is passed on only when it is a String, otherwise null.
                adapter = com.microsoft.clarity.tp.b(items, this@DetailRelatedKidsFragment.context) { id, type, extra ->
                    val uri = f.a.a(id, type)
                    j.a(d.a(this@DetailRelatedKidsFragment), uri)
                    logRecommendedClick(id, extra?.get(e.I) as? String)
                }
                layoutManager =
                    GridLayoutManager(this@DetailRelatedKidsFragment.context, 3, RecyclerView.VERTICAL, false)
            }
        }
    }

    private fun logRecommendedClick(id: Long, typeString: String?) {
        // The second value reads "42-Up" for id 42 with caption Up, and "null-null" if no detail
        // has been observed yet.
        val payload =
            com.microsoft.clarity.et.q.a(
                selectedMedia?.type,
                "${selectedMedia?.id}-${selectedMedia?.caption}"
            )

        val event = com.microsoft.clarity.ls.a(
            id,
            typeString,
            null,
            PayLoadKeySinglePage.RecommendedForItem.name,
            payload
        )
        // Only purchasable movies get the extra Pardis marker on the event.
        if (selectedMedia?.type == MediaDetailType.PurchasableMovie.name) {
            event.i(PayLoadKeySinglePage.Pardis.name)
        }

        EventLoggerImpl.getInstance().logEvent(event)

    }

    companion object {
        private const val MEDIA_ID = "MEDIA_ID"
        private const val MEDIA_TYPE = "MEDIA_TYPE"
        private const val CATEGORY_ID = "CATEGORY_ID"

        /**
         * Creates a new instance of [DetailRelatedKidsFragment] with the provided parameters.
         *
         * @param mediaId The ID of the media.
         * @param categoryId The ID of the category.
         * @return A new instance of [DetailRelatedKidsFragment].
         */
        fun newInstance(
            mediaId: Long,
            categoryId: Long
        ): DetailRelatedKidsFragment =
            DetailRelatedKidsFragment().apply {
                val bundle = Bundle().apply {
                    putLong(MEDIA_ID, mediaId)
                    putSerializable(MEDIA_TYPE, mediaId)
                    putSerializable(CATEGORY_ID, categoryId)
                }
                arguments = bundle
            }
    }
}
