/*
 * Shows media related to the current detail item in a three-column grid, with state taken from the
 * DetailViewModel of the parent fragment, so this fragment must be nested in one or reading
 * viewModel throws. initData asks the view model to load related items, and setupObservers turns
 * each related list into a new adapter. Tapping an item opens its MediaDetailFragment and then
 * sends an analytics event labelled with the detail item held in mediaItem.
 */
package com.lanlania.garlador.mobile.mediaDetail.related

import androidx.recyclerview.widget.GridLayoutManager
import lib.analytics.base.core.events.tracker.AnalyticsTracker
import lib.analytics.base.core.events.model.AnalyticsEvent
import com.lanlania.garlador.common.core.AnalyticsAction
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.joinToLabel
import com.lanlania.garlador.common.repository.media.model.EpisodeInfo
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mediaDetail.DetailViewModel
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import kotlinx.android.synthetic.main.fragment_detail_related.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailRelatedFragment : BaseFragment() {
    companion object {

        fun create(): DetailRelatedFragment {
            val fragment = DetailRelatedFragment()
            return fragment
        }
    }

    // Shares the view model of the parent fragment
    private val viewModel: DetailViewModel by sharedViewModel(from = { parentFragment!! })
    /**
     * Latest detail item from the view model, used only for analytics labels; it stays null until
     * the first detail emission, and a tap before then yields type null and the text "null-null".
     */
    private var mediaItem: EpisodeInfo? = null

    override fun initData() {
        viewModel.loadRelated()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_detail_related
    }

    override fun initViews() {

    }

    override fun setupObservers() {
        // Every non-null emission rebuilds the adapter and layout manager; null emissions are
        // skipped and the old list stays shown.
        viewModel.getRelatedList().observe(this) { list ->
            list?.let { relatedList ->
                relatedRecycler.adapter = RelatedAdapter(relatedList, context) { id, type, tags ->
                    addFragment(MediaDetailFragment.newInstance(id, type))

                    // The tap may pass no tags; the value under tag_recommend is kept only if it
                    // is a String, otherwise the event gets a null tag.
                    val relatedTag = tags?.get(R.id.tag_recommend)
                    onRelatedItemSelected(id, relatedTag as? String)
                }
                relatedRecycler.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            }
        }

        viewModel.getMediaDetail().observe(this){
            mediaItem = it
        }
    }

    private fun onRelatedItemSelected(id: Long, tag: String?) {
        // Example: detail with type "Movie", id 7, caption "Up" gives the label parts "Movie" and
        // "7-Up", which joinToLabel combines.
        val event = AnalyticsEvent(
            id,
            tag,
            null,
            AnalyticsAction.RecommendedForItem.name,
            arrayOf(mediaItem?.type, "${mediaItem?.id}-${mediaItem?.caption}").joinToLabel()
        )
        // Only purchasable movie details get the extra source on the event; other types send it
        // without one.
        if (mediaItem?.type == MediaDetailType.PurchasableMovie.name) {
            event.setSource(AnalyticsAction.Pardis.name)
        }
        AnalyticsTracker.getInstance().track(event)
    }

    override fun setupListeners() {

    }

    override fun handleBackPress(): Boolean {
        return false
    }
}
