/*
 * Shows a paged three-column grid of media for one row or category, loading data through
 * MediaGridViewModel and reacting to its items, error and actions streams. newInstance stores the
 * filters as arguments, and initViews reads them back before the adapter, paging callback and
 * refresh listener use them. A tapped item either asks the view model to play it, with the access
 * result routed by handleAction, or opens a detail fragment. canLoadMore gates pull-to-refresh: it
 * is cleared when a reload starts and set again only when items or an error arrive. Favorite rows
 * skip initData and reload on every onResume instead.
 */
package com.lanlania.garlador.mobile.mediaGrid

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.media.analytics.core.logging.event.AnalyticsEvent
import app.media.analytics.core.logging.tracker.AnalyticsTracker
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.RowType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ArrayExtensions
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import com.lanlania.garlador.mobile.mediaDetail.VpnBottomSheetFragment
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaGridFragment : BaseFragment() {
    private var mediaType: String? = null
    private var categoryType: String? = null
    private var rowType: String? = null
    private var payloadKey: String? = null
    private var caption: String? = null
    private val viewModel: MediaGridViewModel by viewModel()
    private var adapter: MediaGridAdapter? = null
    /**
     * Starts false, so a refresh gesture before the first response only stops the spinner.
     */
    private var canLoadMore = false

    override fun getLayoutId(): Int? = R.layout.fragment_media_grid
    override fun handleBackPress(): Boolean = false

    companion object Factory {
        private const val ARG_PARAM_MEDIA_TYPE = "mediaType"
        private const val ARG_PARAM_CATEGORY_TYPE = "categoryType"
        private const val ARG_PARAM_ROW_TYPE = "rowType"
        private const val ARG_PARAM_PAYLOAD_KEY = "payloadKey"
        private const val ARG_PARAM_CAPTION = "caption"

        /**
         * The keys written here must match those read in initViews. rowType is non-null here, but
         * it is read back as a nullable String.
         */
        fun newInstance(
            mediaType: String?,
            categoryType: String?,
            rowType: String,
            payloadKey: String?,
            caption: String?
        ) = MediaGridFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM_MEDIA_TYPE, mediaType)
                putString(ARG_PARAM_CATEGORY_TYPE, categoryType)
                putString(ARG_PARAM_ROW_TYPE, rowType)
                putString(ARG_PARAM_PAYLOAD_KEY, payloadKey)
                putString(ARG_PARAM_CAPTION, caption)
            }
        }
    }

    override fun initViews() {
        arguments?.let {
            mediaType = it.getString(ARG_PARAM_MEDIA_TYPE)
            categoryType = it.getString(ARG_PARAM_CATEGORY_TYPE)
            rowType = it.getString(ARG_PARAM_ROW_TYPE)
            payloadKey = it.getString(ARG_PARAM_PAYLOAD_KEY)
            caption = it.getString(ARG_PARAM_CAPTION)
        }

        // The callback receives an item id, a restriction type name and view tags. A null id is
        // ignored entirely, so no analytics event is logged and nothing opens.
        adapter = MediaGridAdapter(context) { id, restrictionType, tags ->
            id?.let {
                // The recommend tag is used only if it is a String. categoryType falls back to an
                // empty string before being combined with mediaType.
                AnalyticsTracker.instance
                    .logEvent(
                        AnalyticsEvent(
                            id, tags?.get(R.id.tag_recommend) as? String,
                            payloadKey, rowType, ArrayExtensions.combine(mediaType, categoryType ?: "")
                        )
                    )

                // Compares against the enum constant's name string. Play goes through the view
                // model, whose answer comes back on actions. Any other value, including null,
                // opens the detail fragment with that restriction type.
                if (restrictionType == AccessRestrictionType.Play.name) {
                    viewModel.play(it)
                } else addFragment(MediaDetailFragment.newInstance(it, restrictionType))
            }
        }

        requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridList).also {
            it.layoutManager = GridLayoutManager(context, 3)
            it.adapter = adapter
            // The paging view calls this with a page number, which is loaded with the same filters
            // and the view's own pageSize.
            it.onPageChange = { page ->
                viewModel.loadPage(
                    mediaType, categoryType, rowType, payloadKey,
                    it.pageSize, page
                )
            }
        }

        requireView().findViewById<TextView>(ViewIds.captionText).also {
            it.text = caption
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).also {
            it.setOnRefreshListener {
                // While a load is pending, canLoadMore is false, so the gesture just hides the
                // spinner instead of starting an overlapping reload.
                if (!canLoadMore) return@setOnRefreshListener it.run { isRefreshing = false }
                // Items are appended by the items observer, so the adapter and paging view must be
                // cleared first or the new first page would follow the old items.
                adapter?.clear()
                it.isRefreshing = true
                requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridList).also { prvMediaGrid ->
                    prvMediaGrid.reset()
                    // Set back to true only by the items or error observer.
                    canLoadMore = false
                    viewModel.load(mediaType, categoryType, rowType, payloadKey, prvMediaGrid.pageSize)
                }
            }
        }
    }

    override fun initData() {
        // Favorite rows are loaded in onResume, which runs after this, so loading here as well
        // would request the same data twice.
        if (RowType.Favorite.name == rowType) return
        requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridList).also {
            viewModel.load(mediaType, categoryType, rowType, payloadKey, it.pageSize)
        }
    }

    override fun setupObservers() {
        // Each emission is one page: an empty list sets End, while a non-empty one sets Idle and
        // appends the items to the adapter.
        viewModel.items.observe(this) { medias ->
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = false
            canLoadMore = true
            if (medias.isEmpty()) requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridList)
                .setState(PagingState.End)
            else {
                requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridList).setState(PagingState.Idle)
                adapter?.addItems(medias)
            }
        }
        // An error only stops the spinner and re-enables refresh; the paging state and the items
        // already shown are left unchanged.
        viewModel.error.observe(this) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = false
            canLoadMore = true
        }

        // Each action is a pair of media id and access result from viewModel.play.
        viewModel.actions.observe(this) {
            handleAction(it.first, it.second)
        }
    }

    // Opens the player, login, subscription or the VPN/ACL notice depending on the access check result.
    private fun handleAction(id: Long, action: AccessRestrictionType?) {
        // A null action or any constant not listed falls through and does nothing.
        when (action) {
            // If the context is null, handleAction returns without starting the player.
            AccessRestrictionType.Play, AccessRestrictionType.Episode ->
                VideoPlayerActivity.start(context ?: return, id)
            AccessRestrictionType.Login, AccessRestrictionType.EpisodeLogin, AccessRestrictionType.SeriesLogin ->
                activity?.startActivity(Intent(context, AccountActivity::class.java))
            AccessRestrictionType.Subscription ->
                SubscriptionActivity.start(context)
            // Plain VPN is shown as a movie notice, while the episode and series variants below
            // pass the Series type.
            AccessRestrictionType.VPN -> VpnBottomSheetFragment.newInstance(
                id,
                PlaybackPolicy.vpnMessage(),
                mediaType = MediaDetailType.Movie
            ).show(parentFragmentManager, null)
            AccessRestrictionType.VPNEpisode, AccessRestrictionType.VPNSeries -> VpnBottomSheetFragment.newInstance(
                id,
                PlaybackPolicy.vpnMessage(),
                mediaType = MediaDetailType.Series
            ).show(parentFragmentManager, null)
            // ACL variants pass vpn = true and no media type.
            AccessRestrictionType.ACL, AccessRestrictionType.ACLEpisode, AccessRestrictionType.ACLSeries -> VpnBottomSheetFragment.newInstance(
                id,
                PlaybackPolicy.aclMessage(),
                vpn = true
            ).show(parentFragmentManager, null)
            // Both messages are joined with a single space.
            AccessRestrictionType.ACLVPN, AccessRestrictionType.ACLVPNEpisode, AccessRestrictionType.ACLVPNSeries -> VpnBottomSheetFragment.newInstance(
                id,
                "${PlaybackPolicy.aclMessage()} ${PlaybackPolicy.vpnMessage()}",
                vpn = true
            ).show(parentFragmentManager, null)
        }
    }

    override fun setupListeners() {
        // Delegates to the hosting activity's back handling; handleBackPress returning false
        // leaves the fragment itself out of it.
        requireView().findViewById<ImageButton>(ViewIds.backButton).setOnClickListener { activity?.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // For Favorite rows, each resume clears the adapter, resets paging and loads the first
        // page again, so the grid is rebuilt from fresh data every time the fragment returns.
        if (RowType.Favorite.name == rowType)
            requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridList).also {
                adapter?.clear()
                it.reset()
                viewModel.load(mediaType, categoryType, rowType, payloadKey, it.pageSize)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
