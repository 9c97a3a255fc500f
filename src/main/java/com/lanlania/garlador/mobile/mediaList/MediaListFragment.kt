/*
 * Shows a vertical list of content rows for one media type or category. The view model delivers a
 * page whose entries become RequestModel rows in a RequestManager, and the adapter is built over
 * that manager's request list once the page arrives. Later view-model streams patch, refresh or
 * remove rows by id and notify the adapter at the matching position. Item taps from the adapter
 * are sent to analytics and then routed to a screen chosen by page type. Play taps go through the
 * view model, whose access result decides between the player, subscription, login or a policy
 * sheet.
 */
package com.lanlania.garlador.mobile.mediaList

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lib.shared.core.analytics.event.AnalyticsEvent
import app.lib.shared.core.analytics.report.ExceptionReporter
import app.lib.shared.core.analytics.tracker.AnalyticsTracker
import app.lib.shared.core.medialist.MediaListViewModel
import app.lib.shared.core.medialist.RequestManager
import app.lib.shared.core.medialist.RequestModel
import app.lib.shared.core.medialist.RequestUpdate
import app.lib.shared.core.model.FeedItem
import app.lib.shared.core.model.auth.AuthServiceHolder
import app.lib.shared.core.model.page.dto.PageResponse
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.ListType
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.PageType
import com.lanlania.garlador.common.core.RowType
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.buildTags
import com.lanlania.garlador.common.core.extension.ifAuthorized
import com.lanlania.garlador.common.core.extension.observeLiveData
import com.lanlania.garlador.common.wrapper.WrapContentLinearLayoutManager
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.cast.CastMediasFragment
import com.lanlania.garlador.mobile.category.detail.CategoryDetailFragment
import com.lanlania.garlador.mobile.collection.CollectionFragment
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.mediaDetail.MediaDetailFragment
import com.lanlania.garlador.mobile.mediaDetail.ProfilePolicyPlayableBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.VpnBottomSheetFragment
import com.lanlania.garlador.mobile.mediaGrid.MediaGridFragment
import com.lanlania.garlador.mobile.mediaList.adapter.MediaListAdapter
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.singleLive.SingleLiveFragment
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's listener, so row changes made inside the adapter are written back to the
 * manager through onRequestChanged.
 */
class MediaListFragment : BaseFragment(), MediaListAdapter.Listener {

    companion object {
        /**
         * onCreate reads the arguments back under these same keys. categoryType may be stored as
         * null and is then read back as null.
         */
        fun newInstance(mediaType: String, categoryType: String? = null) = MediaListFragment().apply {
            arguments = Bundle().apply {
                putString("mediaType", mediaType)
                putString("categoryType", categoryType)
            }
        }
    }

    private var mediaType: String? = null
    private var categoryType: String? = null
    private val viewModel: MediaListViewModel by viewModel()

    private var adapter: MediaListAdapter? = null
    private var currentSort: String? = null
    private var profilePolicyId: String? = null
    private var profilePolicyKey: String? = null
    /**
     * Stays true until the first onResume finishes, so the user-specific rows are refreshed only
     * on later resumes and not on the first one.
     */
    private var firstLoad = true
    /**
     * Created on first access, which happens in onCreate after categoryType has been read from the
     * arguments, so the manager captures the real category. The launcher lambda runs each block in
     * lifecycleScope only while the fragment is at least started.
     */
    private val requestManager by lazy {
        RequestManager(viewModel, categoryType) { block ->
            lifecycleScope.launchWhenStarted { block() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mediaType = it.getString("mediaType")
            categoryType = it.getString("categoryType")
        }
        // Only a non-null media type is passed to the manager.
        mediaType?.let {
            requestManager.setMediaType(it)
        }
    }

    override fun getLayoutId(): Int? = R.layout.fragment_media_list

    override fun initViews() {
    }

    /**
     * Loading happens only when ifAuthorized runs its block. A Category list loads by
     * categoryType, falling back to an empty string. Any other non-null type loads by its name,
     * and a null type loads nothing.
     */
    override fun initData() {
        context?.apply {
            ifAuthorized {
                when (val type = mediaType) {
                    null -> Unit
                    ListType.Category.name -> viewModel.loadCategory(categoryType ?: "")
                    else -> viewModel.loadMedia(type)
                }
            }
        }
    }

    override fun setupObservers() {

        // Observers are tied to the fragment's own lifecycle. The adapter is created only in
        // onPageLoaded, so row updates that arrive before the first page find adapter null and
        // change only the manager's data.
        viewModel.pages.observe(this, ::onPageLoaded)
        viewModel.pageUpdates.observe(this, ::onPageUpdated)
        viewModel.requestUpdates.observe(this, ::onRequestUpdated)
        observeLiveData(viewModel.removeRequestIds) { removeRequestById(it) }
        viewModel.actionResults.observe(this, ::handleActionResult)
        viewModel.removeItemRequests.observe(this, ::removeItemFromList)
        viewModel.dataLoading.observe(this, ::onDataLoading)
        viewModel.currentSort.observe(this, ::setCurrentSort)
        viewModel.profilePolicyId.observe(this, ::setProfilePolicyId)
        viewModel.profilePolicyKey.observe(this, ::setProfilePolicyKey)
    }

    private fun onDataLoading(loading: String?) {

    }

    private fun setCurrentSort(sort: String?) {
        currentSort = sort
    }

    /**
     * Null values are ignored, so the last id received stays available for the profile-policy
     * sheet.
     */
    private fun setProfilePolicyId(id: String?) {
        if (id != null) {
            profilePolicyId = id
        }
    }

    private fun setProfilePolicyKey(key: String?) {
        if (key != null) {
            profilePolicyKey = key
        }
    }

    override fun setupListeners() {

    }

    /**
     * The pair carries the item id first and the access decision second.
     */
    private fun handleActionResult(action: Pair<Long, AccessRestrictionType?>) {
        handleAccessResult(action.first, action.second)
    }

    private fun setupAdapter() {
        // Runs on every page delivery, so each page creates a new adapter over the same shared
        // requests list and replaces the recycler's adapter. It needs the view to exist because of
        // requireView. The click lambda receives the item id, the page type, the item's media type
        // and a payload map keyed by view tag ids.
        adapter = MediaListAdapter(requestManager.requests, context, this) { itemId, pageType, mediaType, payload ->

            if (pageType != PageType.MorePage && pageType != PageType.CastPage
                && pageType != PageType.CollectionPage && pageType != PageType.Live) {
                // Analytics are sent for every page type except More, Cast, Collection and Live.
                // The recommend tag and the request code stored in the click payload are passed on
                // to sendAnalyticsEvent.
                sendAnalyticsEvent(
                    itemId, payload?.get(R.id.tag_recommend) as? String, payload?.get(
                        R.id.tag_request_code
                    )
                )
            }

            when (pageType) {
                PageType.PreviewPage -> {
                    addFragment(
                        MediaDetailFragment.newInstance(
                            itemId, mediaType
                        )
                    )
                }
                PageType.PlayerPage -> {
                    // Series and Episode both map to Episode, and every other type maps to Movie;
                    // for example, a Series tap resolves to Episode. The view model answers
                    // through actionResults, which reaches handleAccessResult. This local shadows
                    // the lambda's mediaType parameter.
                    val mediaType = if (mediaType == MediaDetailType.Series.name
                        || mediaType == MediaDetailType.Episode.name) {
                        MediaDetailType.Episode.name
                    } else {
                        MediaDetailType.Movie.name
                    }
                    viewModel.setMediaType(itemId, mediaType)
                }
                // Opens the same detail screen as PreviewPage, with the third argument set to
                // true.
                PageType.EpisodePage -> {
                    addFragment(
                        MediaDetailFragment.newInstance(
                            itemId, mediaType, true
                        )
                    )
                }
                PageType.Live -> {
                    addFragment(
                        SingleLiveFragment.newInstance(
                            itemId
                        )
                    )
                }
                PageType.CollectionPage -> {
                    addFragment(
                        CollectionFragment.newInstance(
                            itemId
                        )
                    )
                }
                PageType.CastPage -> {
                    addFragment(
                        CastMediasFragment.newInstance(
                            itemId
                        )
                    )
                }
                PageType.MorePage -> {
                    // Here itemId is a row id and is looked up in the manager. If no row matches,
                    // nothing opens. The grid gets the fragment's own list type through the
                    // qualified this, not the clicked item's type.
                    val request = requestManager.get(itemId)
                    if (request != null) {
                        addFragment(
                            MediaGridFragment.newInstance(
                                this@MediaListFragment.mediaType, categoryType, request.rowType,
                                request.payloadKey, request.caption
                            )
                        )
                    }
                }
                PageType.LiveMorePage -> {
                    context?.apply {
                        ifAuthorized {
                            val listType = this@MediaListFragment.mediaType
                            // Opens the live category only for an authorized user and only when
                            // this list is not itself a category list.
                            if (listType != null && listType != ListType.Category.name)
                                addFragment(
                                    CategoryDetailFragment.newInstance(
                                        "live"
                                    )
                                )
                        }
                    }
                }
                else -> {
                }
            }
        }.also { adapter ->
            val recycler = requireView().findViewById<RecyclerView>(R.id.mediaListRecycler)
            recycler.adapter = adapter
            this.context?.let {
                recycler.layoutManager = WrapContentLinearLayoutManager(it)
            } ?: {
                recycler.layoutManager = LinearLayoutManager(this.context)
            }
        }
    }

    private fun onRequestUpdated(update: RequestUpdate) {

        // Updates with null or empty items are dropped, state included, so a row's state changes
        // only when new items arrive with it.
        if (update.items.isNullOrEmpty()) {
            return
        }

        requestManager.updateState(update.id, update.state)

        update.items?.let {
            requestManager.updateItems(update.id, it)
        }

        val requests = requestManager.requests
        // The adapter position is found by searching the shared list for the id, because positions
        // shift as rows are removed.
        adapter?.notifyItemChanged(requests.indexOf(requests.firstOrNull { it.id == update.id }))
    }

    private fun onPageUpdated(pageUpdate: Pair<Long, List<FeedItem>?>) {

        if (pageUpdate.second.isNullOrEmpty()) {
            return
        }

        // Unlike onRequestUpdated, the items are replaced rather than added: the row is cleared
        // first and then filled with the new list.
        requestManager.clearItems(pageUpdate.first)
        requestManager.updateItems(pageUpdate.first, pageUpdate.second!!)

        val requests = requestManager.requests

        adapter?.notifyItemChanged(requests.indexOf(requests.firstOrNull { it.id == pageUpdate.first }))
    }

    private fun onPageLoaded(page: PageResponse?) {

        page?.pageItems?.forEach {
            // Rows of type UnknownDatePublishGroup are kept only on the Latest list, and every
            // other list skips them. A null payloadType becomes an empty string.
            if (mediaType != ListType.Latest.name && it.payloadType == RowType.UnknownDatePublishGroup.name) {
                return@forEach
            }
            requestManager.add(
                RequestModel(
                    it.pageItemID,
                    it.payloadType ?: "",
                    it.payloadKey,
                    it.caption
                )
            )
        }

        // Tag items are appended after the page rows as CategoryTag rows, with the tag slug as the
        // payload key.
        page?.tagItems?.forEach {
            requestManager.add(
                RequestModel(
                    it.id,
                    RowType.CategoryTag.name,
                    it.slug,
                    it.caption
                )
            )
        }

        // For a logged-out user, the Favorite, Continuation and UserLatestSeries rows are removed
        // from the shared list before the adapter is built.
        if (!AuthServiceHolder.isLoggedIn()) {
            requestManager.requests.removeAll { it.rowType == RowType.Favorite.name
                    || it.rowType == RowType.Continuation.name
                    || it.rowType == RowType.UserLatestSeries.name }
        }

        setupAdapter()
    }

    override fun onResume() {
        super.onResume()
        // On a return to this screen, refreshes the three rows whose contents depend on the user's
        // activity elsewhere.
        if (!firstLoad) {
            requestManager.refresh(RowType.Favorite)
            requestManager.refresh(RowType.Continuation)
            requestManager.refresh(RowType.UserLatestSeries)
        }
        firstLoad = false
    }

    /**
     * Removes a row from the shared list and notifies its former position. An unknown id gives
     * index -1, and then nothing happens. Exceptions from the notify call are reported instead of
     * being thrown.
     */
    private fun removeRequestById(id: Long) {
        val requests = requestManager.requests
        val request = requests.firstOrNull {
            it.id == id
        }
        val index = requests.indexOf(request)
        if (index >= 0) {
            if (requests.size > index) {
                requests.removeAt(index)
            }
            try {
                adapter?.notifyItemRemoved(index)
            } catch (e: Exception) {
                ExceptionReporter.getInstance().report(e, "fun : tryWithReport - exception for report send exception log")
            }
        }
    }

    /**
     * Only the id in the pair is used. Removal goes through the manager, and no adapter
     * notification is sent here.
     */
    private fun removeItemFromList(removeRequestData: Pair<Long, Any?>) {
        requestManager.removeById(removeRequestData.first)
    }

    /**
     * Returns false for every back press.
     */
    override fun handleBackPress(): Boolean {
        return false
    }

    /**
     * Maps the view model's access decision for item id to one action: start the player, open the
     * subscription or account screen, or show a sheet explaining the policy. A null or unlisted
     * type does nothing.
     */
    private fun handleAccessResult(id: Long, access: AccessRestrictionType?) {

        when(access) {
            AccessRestrictionType.Play, AccessRestrictionType.Episode -> {
                context?.let {
                    VideoPlayerActivity.start(it, id)
                }
            }
            AccessRestrictionType.Subscription -> {
                SubscriptionActivity.start(context)
            }
            // The VPN sheets pass the media kind, so the sheet is shown for a movie, for a series
            // (both VPNEpisode and VPNSeries) or for live.
            AccessRestrictionType.VPN -> {
                VpnBottomSheetFragment.newInstance(
                    id,
                    PlaybackPolicy.vpnPolicy(),
                    mediaType = MediaDetailType.Movie
                ).show(childFragmentManager, null)
            }

            AccessRestrictionType.VPNEpisode,
            AccessRestrictionType.VPNSeries -> {
                VpnBottomSheetFragment.newInstance(
                    id,
                    PlaybackPolicy.vpnPolicy(),
                    mediaType = MediaDetailType.Series
                ).show(childFragmentManager, null)
            }
            AccessRestrictionType.ACL,
            AccessRestrictionType.ACLSeries,
            AccessRestrictionType.ACLEpisode -> {
                // The ACL cases pass true as the third argument instead of a media type. The
                // combined ACL and VPN case joins both policy texts with a space.
                VpnBottomSheetFragment.newInstance(
                    id,
                    PlaybackPolicy.aclPolicy(),
                    true
                ).show(childFragmentManager, null)
            }
            AccessRestrictionType.ACLVPN,
            AccessRestrictionType.ACLVPNEpisode,
            AccessRestrictionType.ACLVPNSeries -> {
                VpnBottomSheetFragment.newInstance(
                    id,
                    PlaybackPolicy.aclPolicy() + " " + PlaybackPolicy.vpnPolicy(),
                    true
                ).show(childFragmentManager, null)
            }
            AccessRestrictionType.Login,
            AccessRestrictionType.EpisodeLogin,
            AccessRestrictionType.SeriesLogin -> {
                activity?.startActivity(Intent(context, AccountActivity::class.java))
            }

            AccessRestrictionType.IsProfilePolicyNotPlayable -> {
                // Uses the last non-null policy id and key received; either one is still null if
                // no value has arrived.
                ProfilePolicyPlayableBottomSheetFragment.newInstance(profilePolicyId, profilePolicyKey).show(
                    childFragmentManager, null
                )
            }

            AccessRestrictionType.Live -> {
                context?.let {
                    VideoPlayerActivity.startLive(it, id)
                }
            }
            AccessRestrictionType.VPNLive -> {
                VpnBottomSheetFragment.newInstance(
                    id,
                    PlaybackPolicy.vpnPolicy(),
                    mediaType = MediaDetailType.Live
                ).show(childFragmentManager, null)
            }
            else -> {
            }
        }
    }

    /**
     * Builds an event from the clicked item id and the recommend tag. When the click carries a
     * request code, it is used as a row id, and if that row exists, its payload key, row type and
     * id overwrite the event's fields, so itemId then holds the row id rather than the clicked
     * item's id. The tags come from the list's media type and category type.
     */
    private fun sendAnalyticsEvent(itemId: Long, event: String?, requestCode: Any?) {
        val internalEvent = AnalyticsEvent(itemId, event).apply {
            if (requestCode != null) {
                val request = requestManager.get(requestCode as Long)
                if (request != null) {
                    payloadKey = request.payloadKey
                    rowType = request.rowType
                    this.itemId = request.id
                }
            }
            tags = buildTags(mediaType, categoryType)
        }
        AnalyticsTracker.get().track(internalEvent)
    }

    /**
     * Called by the adapter when it changes a row, so the manager keeps the same version of that
     * row.
     */
    override fun onRequestChanged(request: RequestModel<FeedItem>) {
        requestManager.update(request)
    }
}
