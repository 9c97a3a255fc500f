/*
 * Shows a paged, three-column grid of kids' media for one category, with pull-to-refresh and an
 * offline placeholder. initViews copies the navigation arguments into the category, type, sort,
 * filter and title fields. Every request to the view model passes those fields, and setupObservers
 * handles the LiveData results. Each load starts in loadWithConnectionCheck, which clears the
 * adapter and asks for page one only after the connection check reports the device online; the
 * recycler's page-change callback requests the pages after that. Tapping an item logs an analytics
 * event, then either opens the detail screen or, for episodes, runs an access check whose answer
 * handleAccessRule turns into a player, login, subscription, VPN/ACL or watch-limit screen.
 */
package com.lanlania.garlador.mobile.kids.mediaGrid

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ArrayExtensions
import com.lanlania.garlador.common.core.extension.NavigationExtensions
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.appcommon.bottomShits.VpnBottomSheetFragmentKids
import com.lanlania.garlador.mobile.core.NoInternetHelper
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.customUI.PagingRecyclerView
import com.lanlania.garlador.mobile.customUI.PagingState
import com.lanlania.garlador.mobile.kids.watchTimeLimitation.KidsWatchTimeLimitationFragment
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import app.analytics.core.common.tracking.tracker.AnalyticsTracker
import app.analytics.core.common.tracking.event.AnalyticsEvent
import j.b.a.d.d.a.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KidsMediaGridFragment : BaseFragment() {
    /**
     * Resolved lazily on first use, then reused by every load and observer.
     */
    private val viewModel: KidsMediaGridViewModel by lazy {
        b_2.b(this, KidsMediaGridViewModel::class, null, null)
    }
    private var categoryId: String? = null
    private var filterKey: String? = null
    private var sortKey: String? = null
    private var categoryType: String? = null
    private var title: String? = null
    private var mediaGridAdapter: KidsMediaGridAdapter? = null
    /**
     * Set to false when a load starts and to true when a list or an error arrives. The
     * pull-to-refresh listener reads it to decide whether a pull starts a new load.
     */
    private var initialLoadDone = false

    /**
     * Clears the flag and the adapter, then defers to NoInternetHelper. Its first callback shows
     * the offline layout; its second hides the layout, resets paging and loads page one. If the
     * context is null, nothing is loaded and the flag stays false.
     */
    private fun loadWithConnectionCheck() {
        initialLoadDone = false
        mediaGridAdapter?.reset()
        context?.let { ctx ->
            NoInternetHelper.checkConnection(
                ctx, activity as? AppCompatActivity, R.id.noInternetContainerKidsMediaGrid,
                {
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
                },
                {
                    requireView().findViewById<FrameLayout>(ViewIds.noInternetLayout).visibility = View.GONE
                    // Paging is reset before the first request, so later page-change callbacks
                    // continue from a fresh paging state rather than the previous list's.
                    requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridRecycler).resetPaging()
                    loadPage()
                }
            )
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun handleAccessRule(
        mediaId: Long,
        accessRestrictionType: AccessRestrictionType?
    ) {
        // Several restriction types share a branch; null and any unlisted type reach else and do
        // nothing. The VPN episode and series types both open the sheet with the Series detail
        // type.
        when (accessRestrictionType) {
            AccessRestrictionType.Play, AccessRestrictionType.SydaLor, AccessRestrictionType.Episode -> {
                context?.let { VideoPlayerActivity.start(it, mediaId) }
            }
            AccessRestrictionType.Login, AccessRestrictionType.SeriesLogin, AccessRestrictionType.EpisodeLogin -> {
                activity?.startActivity(Intent(context, AccountActivity::class.java))
            }
            AccessRestrictionType.VPN -> {
                VpnBottomSheetFragmentKids.newInstance(
                    mediaId, PlaybackPolicy.vpnMessage(), false,
                    MediaDetailType.Movie
                ).show(childFragmentManager, null)
            }
            AccessRestrictionType.VPNSeries, AccessRestrictionType.VPNEpisode -> {
                VpnBottomSheetFragmentKids.newInstance(
                    mediaId, PlaybackPolicy.vpnMessage(), false,
                    MediaDetailType.Series
                ).show(childFragmentManager, null)
            }
            // ACL sheets omit the detail type and pass true as the third argument; the combined
            // ACL+VPN branch below joins both messages with one space.
            AccessRestrictionType.ACL, AccessRestrictionType.ACLEpisode, AccessRestrictionType.ACLSeries -> {
                VpnBottomSheetFragmentKids.newInstance(
                    mediaId,
                    PlaybackPolicy.aclMessage(), true
                ).show(childFragmentManager, null)
            }
            AccessRestrictionType.ACLVPN, AccessRestrictionType.ACLVPNEpisode, AccessRestrictionType.ACLVPNSeries -> {
                VpnBottomSheetFragmentKids.newInstance(
                    mediaId,
                    "${PlaybackPolicy.aclMessage()} ${PlaybackPolicy.vpnMessage()}", true
                ).show(childFragmentManager, null)
            }
            AccessRestrictionType.Subscription -> {
                SubscriptionActivity.start(context)
            }
            AccessRestrictionType.IsProfilePolicyNotPlayable -> {
                KidsWatchTimeLimitationFragment.newInstance(
                    PlaybackPolicy.watchLimitTitle(),
                    PlaybackPolicy.watchLimitMessage()
                ).show(childFragmentManager, null)
            }
            else -> {}
        }
    }

    /**
     * Uses the recycler's own pageSize, so the first request matches the size that later page
     * requests use.
     */
    private fun loadPage() {
        viewModel.refreshMediaList(
            categoryId, categoryType, sortKey, filterKey,
            requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridRecycler).pageSize
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_kids_media_grid

    override fun initViews() {
        val args = KidsMediaGridArgs.fromBundle(requireArguments())
        categoryId = args.categoryId
        categoryType = args.categoryType
        sortKey = args.sortKey
        filterKey = args.filterKey
        title = args.title

        // The click callback receives the id, the detail type as a String and an optional tag map.
        // recommendId is taken from the tag_recommend entry only when that entry is a String.
        // listTitles joins the detail type with categoryType, and a null categoryType becomes an
        // empty string.
        mediaGridAdapter = KidsMediaGridAdapter(context) { id, mediaDetailType, trackMap ->
            AnalyticsTracker.getInstance().track(
                AnalyticsEvent(
                    id = id,
                    recommendId = trackMap?.get(R.id.tag_recommend) as? String,
                    sortId = filterKey,
                    orderTypeId = sortKey,
                    listTitles = ArrayExtensions.joinStrings(
                        arrayOf(
                            mediaDetailType,
                            categoryType ?: ""
                        )
                    )
                )
            )

            // The adapter supplies the type as a name String, so it is compared with the enum's
            // name. Only episodes go through the access check; every other type navigates straight
            // to its detail screen.
            if (mediaDetailType == MediaDetailType.Episode.name) {
                viewModel.checkPlaybackAccess(id, mediaDetailType)
            } else {
                NavigationExtensions.navigateSafely(
                    findNavController(),
                    KidsMediaGridDirections.actionToMediaDetail(id, mediaDetailType)
                )
            }
        }

        val recyclerView = requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridRecycler)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = mediaGridAdapter
        // Each later page reuses the same category, sort and filter values as the first request,
        // plus the page number the recycler supplies.
        recyclerView.setOnPageChange { page ->
            viewModel.loadNextPage(
                categoryId, categoryType, sortKey, filterKey,
                recyclerView.pageSize, page
            )
        }
        requireView().findViewById<TextView>(ViewIds.mediaGridTitle).text = title

        // Pull-to-refresh is ignored until the current load has finished
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.mediaGridSwipeRefresh)
        // A pull while the flag is true starts a full reload, and that reload sets the flag back
        // to false. A pull while the flag is false only sets it to true and stops the spinner, so
        // the next pull reloads even if no result has arrived.
        swipeRefreshLayout.setOnRefreshListener {
            if (initialLoadDone) {
                swipeRefreshLayout.isRefreshing = true
                loadWithConnectionCheck()
            } else {
                initialLoadDone = true
                swipeRefreshLayout.isRefreshing = false
            }
            // Whichever branch ran, the spinner is cleared on the main thread after 500 ms, so it
            // shows for at most half a second even if the load is still running.
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun initData() {
        loadWithConnectionCheck()
    }

    override fun setupListeners() {
        requireView().findViewById<android.widget.ImageButton>(ViewIds.mediaGridBack).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun setupObservers() {
        // Each emission stops the spinner and marks the load done. An empty response moves the
        // recycler to the End state and leaves the adapter untouched. A non-empty one returns the
        // recycler to Idle and hands the items to the adapter.
        viewModel.mediaList().observe(this) { response ->
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.mediaGridSwipeRefresh).isRefreshing = false
            initialLoadDone = true
            if (response.isEmpty()) {
                requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridRecycler)
                    .setState(PagingState.End)
            } else {
                requireView().findViewById<PagingRecyclerView>(ViewIds.mediaGridRecycler)
                    .setState(PagingState.Idle)
                mediaGridAdapter?.setItems(response)
            }
        }

        // The pair holds the media id first and its restriction type second.
        viewModel.playbackAccess().observe(this) { pair ->
            handleAccessRule(
                pair.first, pair.second
            )
        }

        // The error content is not used; only the spinner and the flag are reset, so a later pull
        // can reload.
        viewModel.errorMessage().observe(this) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.mediaGridSwipeRefresh).isRefreshing = false
            initialLoadDone = true
        }
    }

    override fun handleBackPress(): Boolean = false
}
