/*
 * Shows the kids-profile home screen as a vertical list of media rows, fed by MediaListViewModel
 * and held in a MediaListStore whose rows back the RecyclerView adapter. Page data from the view
 * model becomes store rows, then the adapter is built over those rows; later item loads, updates
 * and removals change the store and notify the adapter at the row's index. Item clicks are routed
 * by page type to navigation or to the view model, whose access result then opens the player,
 * login, subscription or a bottom sheet. A canRefresh flag gates swipe-to-refresh, and views are
 * looked up through a cache emptied in onDestroyView.
 */
package com.lanlania.garlador.mobile.kids.mediaList

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.PageType
import com.lanlania.garlador.common.core.ProfileType
import com.lanlania.garlador.common.core.RowType
import com.lanlania.garlador.common.core.UserTasteStatus
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.ImageLoader
import com.lanlania.garlador.common.core.extension.isNotNull
import com.lanlania.garlador.common.core.extension.navigateSafely
import com.lanlania.garlador.common.core.extension.observeLiveData
import com.lanlania.garlador.common.core.extension.toTagList
import com.lanlania.garlador.common.core.extension.toast
import com.lanlania.garlador.common.wrapper.WrapContentLinearLayoutManager
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.appcommon.bottomShits.VpnBottomSheetFragmentKids
import com.lanlania.garlador.mobile.core.checkInternetConnection
import com.lanlania.garlador.mobile.kids.mediaList.adapter.KidsMediaListAdapter
import com.lanlania.garlador.mobile.kids.watchTimeLimitation.KidsWatchTimeLimitationFragment
import com.lanlania.garlador.mobile.mainActivity.MainActivity
import com.lanlania.garlador.mobile.mediaList.adapter.MediaRowAdapter
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.multiProfile.MultiProfileActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import common.shared.app.data.analytics.event.TrackEventModel
import common.shared.app.data.analytics.tracker.AnalyticsTracker
import common.shared.app.data.medialist.MediaListItem
import common.shared.app.data.medialist.MediaListStore
import common.shared.app.data.medialist.MediaListUpdate
import common.shared.app.data.medialist.MediaListViewModel
import common.shared.app.data.model.MediaItem
import common.shared.app.data.model.config.ConfigProvider
import common.shared.app.data.model.page.dto.PageData
import common.shared.app.data.model.profile.BaseAuthService
import common.shared.app.data.model.profile.dto.ProfileData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsMediaListFragment : BaseFragment(), MediaRowAdapter.MediaItemListener {

    // Views looked up by id, kept until the view is destroyed.
    val findViewCache: MutableMap<Int, View> = LinkedHashMap()

    private val viewModel: MediaListViewModel by viewModel()
    /**
     * Built lazily around the injected view model, so it first exists when onCreate sets its
     * profile type, before any rows are added.
     */
    private val mediaListStore: MediaListStore<MediaItem> by lazy {
        MediaListStore<MediaItem>(viewModel)
    }

    private var adapter: KidsMediaListAdapter? = null
    private var selectedTitle: String? = null
    private var selectedSubtitle: String? = null
    private var selectedEpisodeName: String? = null
    private var selectedSeasonName: String? = null
    /**
     * Gate for swipe-to-refresh: set true when row items or an error message arrive, and false on
     * resume, on a started refresh and when a row request finishes.
     */
    private var canRefresh = false

    override fun getLayoutId(): Int? {
        return R.layout.fragment_kids_media_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and registered with this fragment as lifecycle
        // owner, so it is dropped with the fragment.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().R()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // Tags the store with the kid profile type before any page or row is requested.
        mediaListStore.setProfileType(ProfileType.kid.name)
    }

    override fun initViews() {
        findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.setOnRefreshListener {
            onSwipeRefresh()
        }
    }

    override fun setupListeners() {
        findView<ImageView>(ViewIds.profileImage)!!.setOnClickListener { onProfileEditClicked(it) }
        findView<ImageView>(ViewIds.exitKidsBtn)!!.setOnClickListener { onExitKidsClicked(it) }
        findView<ImageView>(ViewIds.userTasteButton)!!.setOnClickListener { onSettingsClicked(it) }
        findView<Button>(ViewIds.backToMainButton)!!.setOnClickListener { onBackToMainClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        // Runs only while a context is attached; the first callback shows the no-internet
        // container, the second hides it and asks the view model for the page.
        context?.let {
            checkInternetConnection(
                it,
                activity as? AppCompatActivity,
                R.id.kidsNoInternet,
                { findView<FrameLayout>(ViewIds.noInternetContainer)!!.isVisible = true },
                {
                    findView<FrameLayout>(ViewIds.noInternetContainer)!!.isGone = true
                    viewModel.loadPage()
                }
            )
        }
    }

    override fun setupObservers() {
        // All observers use the fragment itself as lifecycle owner; each one forwards its value to
        // a handler below.
        viewModel.getPage().observe(this, Observer {
            onPageLoaded(it)
        })

        viewModel.getRowItems().observe(this, { onItemsLoaded(it) })
        observeLiveData(viewModel.getRemovedRowId()) { removeItemById(it) }
        viewModel.getRowUpdate().observe(this, Observer {
            onItemsUpdated(it)
        })

        viewModel.getRowError().observe(this, Observer {
            onRequestFinished(it)
        })

        viewModel.getMediaTitle().observe(this, { setSelectedTitle(it) })
        viewModel.getMediaSubtitle().observe(this, { setSelectedSubtitle(it) })
        viewModel.getAccessResult().observe(this, { onMediaActionRequested(it) })

        viewModel.getEpisodeName().observe(this, { setSelectedEpisodeName(it) })
        viewModel.getSeasonName().observe(this, { setSelectedSeasonName(it) })

        // An error message ends the spinner and re-arms refresh before the toast, so the next
        // swipe retries.
        observeLiveData(viewModel.getErrorMessage()) { errorMessage ->
            findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.isRefreshing = false
            canRefresh = true
            activity?.let {
                it.toast(errorMessage)
            }
        }

        viewModel.getProfile().observe(this, { onProfileChanged(it) })
        viewModel.getProfileSwitch().observe(this, { onMultiProfileRequested(it) })
    }

    private fun onPageLoaded(pageModel: PageData?) {
        // Each page item becomes a row keyed by pageItemID, with an empty type when payloadType is
        // null; when the page or its item list is null, the VPN-disconnect error view is shown
        // instead.
        pageModel?.pageItems?.let { pageItems ->
            for (pageItem in pageItems) {
                mediaListStore.addRow(
                    MediaListItem<MediaItem>(
                        pageItem.pageItemID,
                        pageItem.payloadType ?: "",
                        pageItem.payloadKey,
                        pageItem.caption
                    )
                )
            }
        } ?: showNoInternetDialog(
            findView<ConstraintLayout>(ViewIds.errorLayout),
            findView<TextView>(ViewIds.errorText),
            findView<ImageButton>(ViewIds.errorButton),
            getString(R.string.disconnect_vpn_desc)
        )
        // Tag items are appended after the page items as CategoryTag rows, so they sit below them
        // in the list.
        pageModel?.tagItems?.let { tagItems ->
            for (tagItem in tagItems) {
                mediaListStore.addRow(
                    MediaListItem<MediaItem>(
                        tagItem.id,
                        RowType.CategoryTag.name,
                        tagItem.slug,
                        tagItem.caption
                    )
                )
            }
        }
        // The adapter is rebuilt each time a page arrives, over whatever rows the store holds at
        // that point.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val rows = mediaListStore.rows()
        // The click lambda gets the media id, the target page type, an optional media type and the
        // view's tags.
        adapter = KidsMediaListAdapter(rows, context, this) { mediaId, pageType, mediaType, tags ->
            if (pageType != PageType.MorePage && pageType != PageType.CollectionPage && pageType != PageType.Live) {
                trackMediaEvent(
                    mediaId,
                    tags?.get(R.id.tag_recommend) as? String,
                    tags?.get(R.id.tag_request_code)
                )
            }
            when (pageType) {
                // With no media type given, the detail screen opens as a Movie.
                PageType.PreviewPage -> findNavController().navigateSafely(
                    KidsMediaListFragmentDirections.actionToMediaDetail(
                        mediaId,
                        mediaType ?: MediaDetailType.Movie.name
                    )
                )
                PageType.PlayerPage -> viewModel.playMedia(mediaId)
                PageType.Live -> viewModel.openMedia(mediaId, MediaDetailType.Live.name)
                PageType.CollectionPage -> findNavController().navigateSafely(
                    KidsMediaListFragmentDirections.actionToCollection(mediaId)
                )
                // For MorePage the id is a row id; when the store has no such row, the click does
                // nothing.
                PageType.MorePage -> mediaListStore.findRow(mediaId)?.let { row ->
                    findNavController().navigateSafely(
                        KidsMediaListFragmentDirections.actionToMoreMedia(
                            ProfileType.kid.name,
                            "kid",
                            row.key,
                            row.caption,
                            row.type
                        )
                    )
                }
                else -> {
                }
            }
        }
        val recyclerId = ViewIds.mediaRecyclerView
        findView<RecyclerView>(recyclerId)!!.adapter = adapter
        // WrapContentLinearLayoutManager is used whenever a context is attached.
        context?.let {
            findView<RecyclerView>(recyclerId)!!.layoutManager = WrapContentLinearLayoutManager(it)
        } ?: {
            findView<RecyclerView>(ViewIds.mediaRecyclerView)!!.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * first is the row id, second the items loaded for that row.
     */
    private fun onItemsLoaded(itemsModel: Pair<Long, List<MediaItem>?>) {
        findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.isRefreshing = false
        canRefresh = true
        // A null or empty list leaves the row as it is, though the spinner is still stopped and
        // refresh re-armed.
        if (!itemsModel.second.isNullOrEmpty()) {
            // Clearing before adding replaces the row's items rather than appending to them.
            mediaListStore.clearItems(itemsModel.first)
            mediaListStore.addItems(itemsModel.first, itemsModel.second!!)

            adapter?.let {
                val flatList: List<MediaListItem<MediaItem>> = mediaListStore.rows()
                // The row's index in the store list is the adapter position; for example, row id
                // 42 stored third gives index 2 and notifyItemChanged(2).
                val changeItemIndex =
                    flatList.indexOf(flatList.first { p -> p.id == itemsModel.first })
                it.notifyItemChanged(changeItemIndex)
            }
        }
    }

    private fun removeItemById(pivotId: Long) {
        // With no matching row, removeItemModel is null and indexOf gives -1, so nothing is
        // removed or notified.
        val removeItemModel = mediaListStore.rows().firstOrNull { it.id == pivotId }
        val index = mediaListStore.rows().indexOf(removeItemModel)

        if (index >= 0) {
            if (mediaListStore.rows().size > index) {
                // Removes the row straight from the list returned by rows(), then the adapter is
                // told of that one position.
                mediaListStore.rows().removeAt(index)
            }
            adapter?.let { adapter ->
                if (adapter.itemCount > index) {
                    adapter.notifyItemRemoved(index)
                }
            }
        }
    }

    /**
     * Called by the adapter when a row needs its items; the store handles the request.
     */
    override fun onItemRequested(requestModel: MediaListItem<MediaItem>) {
        mediaListStore.requestRow(requestModel)
    }

    override fun onResume() {
        super.onResume()
        // After resume the first swipe only re-arms refresh: canRefresh false takes the else
        // branch in onSwipeRefresh, sets it true and stops the spinner, and the second swipe then
        // reloads.
        canRefresh = false
        setupProfileViews()
    }

    // Signed-in users get the profile controls, guests only the way back to the main app.
    private fun setupProfileViews() {
        // Any user id that does not parse as a Long is treated as a guest; a signed-in user also
        // triggers a profile load that fills onProfileChanged.
        AppSession.getUserId().toLongOrNull()?.let { userId ->
            viewModel.loadProfile(userId)
            findView<ImageView>(ViewIds.exitKidsBtn)!!.visibility = View.VISIBLE
            findView<ImageView>(ViewIds.profileImage)!!.visibility = View.VISIBLE
            findView<Button>(ViewIds.backToMainButton)!!.visibility = View.GONE
        } ?: run {
            findView<ImageView>(ViewIds.exitKidsBtn)!!.visibility = View.GONE
            findView<ImageView>(ViewIds.profileImage)!!.visibility = View.GONE
            findView<Button>(ViewIds.backToMainButton)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same connectivity check as initData, but on success it reloads the rows already in the store
     * instead of fetching the page.
     */
    private fun setupSelectedNoInternet() {
        context?.let {
            checkInternetConnection(
                it,
                activity as? AppCompatActivity,
                R.id.kidsNoInternet,
                { findView<FrameLayout>(ViewIds.noInternetContainer)!!.isVisible = true },
                {
                    findView<FrameLayout>(ViewIds.noInternetContainer)!!.isGone = true
                    mediaListStore.reload()
                }
            )
        }
    }

    /**
     * A swipe while armed shows the spinner and reloads, disarming further swipes; a swipe while
     * disarmed just stops the spinner and re-arms.
     */
    private fun onSwipeRefresh() {
        if (canRefresh) {
            canRefresh = false
            findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.isRefreshing = true

            setupSelectedNoInternet()
        } else {
            canRefresh = true
            findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.isRefreshing = false
        }

        // Hide the refresh indicator shortly after, even if loading is still running.
        CoroutineScope(Dispatchers.Main).launch {
            // After 500 ms the spinner is cleared through a safe call, since the view may be gone
            // by then.
            delay(500)
            findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.isRefreshing =
                false
        }
    }

    /**
     * Held as a lambda so setupListeners can pass it as the click handler; it opens MainActivity
     * and finishes the host activity with its transition.
     */
    private val onBackToMainClicked: (View) -> Unit = {
        startActivity(Intent(context, MainActivity::class.java))
        activity?.supportFinishAfterTransition()
    }

    /**
     * requestId arrives untyped from the view tags and is cast to Long to find the source row; the
     * event is sent even when no row matches, with only media id and event name.
     */
    private val trackMediaEvent: (Long, String?, Any?) -> Unit = { mediaId, event, requestId ->
        val trackM = TrackEventModel(mediaId = mediaId, eventName = event)
        if (requestId != null) {
            val listItem = mediaListStore.findRow(requestId as Long)
            // From the row, caption becomes the media name, key the channel name and id the
            // channel English name; tags come from the kid profile type name.
            listItem?.let {
                trackM.mediaName = it.caption
                trackM.tags = ProfileType.kid.name.toTagList()
                trackM.channelName = it.key
                trackM.channelEnName = it.id
            }
        }

        AnalyticsTracker.getInstance().track(trackM)
    }

    /**
     * first is the media id, second the access restriction reported for it.
     */
    private fun onMediaActionRequested(action: Pair<Long, AccessRestrictionType?>) {
        handleMediaAction(action.first, action.second)
    }

    private fun handleMediaAction(mediaId: Long, accessType: AccessRestrictionType?) {
        // Cases are grouped by the screen they open; a null or unlisted restriction does nothing.
        when (accessType) {
            AccessRestrictionType.Play,
            AccessRestrictionType.SydaLor,
            AccessRestrictionType.Episode -> context?.let {
                VideoPlayerActivity.start(it, mediaId)
            }
            AccessRestrictionType.Login,
            AccessRestrictionType.EpisodeLogin,
            AccessRestrictionType.SeriesLogin -> activity?.let {
                it.startActivity(Intent(context, AccountActivity::class.java))
            }
            AccessRestrictionType.Subscription -> SubscriptionActivity.start(context)
            // VPN cases pass the title with false, while the ACL cases below pass the subtitle, or
            // subtitle and title joined by a space, with true; Movie or Series is chosen by the
            // restriction's variant.
            AccessRestrictionType.VPN -> VpnBottomSheetFragmentKids
                .newInstance(mediaId, selectedTitle, false, MediaDetailType.Movie)
                .show(L(), null)
            AccessRestrictionType.VPNSeries,
            AccessRestrictionType.VPNEpisode -> VpnBottomSheetFragmentKids
                .newInstance(mediaId, selectedTitle, false, MediaDetailType.Series)
                .show(L(), null)
            AccessRestrictionType.ACL,
            AccessRestrictionType.ACLEpisode,
            AccessRestrictionType.ACLSeries -> VpnBottomSheetFragmentKids
                .newInstance(mediaId, selectedSubtitle, true)
                .show(L(), null)
            AccessRestrictionType.ACLVPN,
            AccessRestrictionType.ACLVPNEpisode,
            AccessRestrictionType.ACLVPNSeries -> VpnBottomSheetFragmentKids
                .newInstance(mediaId, "$selectedSubtitle $selectedTitle", true)
                .show(L(), null)
            // Missing episode or season names are sent as empty strings to the watch-time sheet.
            AccessRestrictionType.IsProfilePolicyNotPlayable -> KidsWatchTimeLimitationFragment
                .newInstance(selectedEpisodeName ?: "", selectedSeasonName ?: "")
                .show(L(), null)
            else -> {
            }
        }
    }

    /**
     * The emitted value carries nothing; its arrival opens the profile picker and finishes the
     * host activity.
     */
    private fun onMultiProfileRequested(reteriveAuth: Void?) {
        activity?.let {
            startActivity(Intent(it, MultiProfileActivity::class.java))
            it.finish()
        }
    }

    /**
     * Title and subtitle accept null, so a null emission clears the previous value.
     */
    private fun setSelectedTitle(title: String?) {
        this.selectedTitle = title
    }

    private fun setSelectedSubtitle(subtitle: String?) {
        this.selectedSubtitle = subtitle
    }

    /**
     * Null season names are ignored, keeping the last non-null value for the watch-time sheet.
     */
    private fun setSelectedSeasonName(title: String?) {
        title?.let {
            this.selectedSeasonName = it
        }
    }

    /**
     * Null episode names are ignored, keeping the last non-null value for the watch-time sheet.
     */
    private fun setSelectedEpisodeName(subtitle: String?) {
        subtitle?.let {
            this.selectedEpisodeName = it
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    private fun onProfileChanged(profile: ProfileData?) {
        val context = context
        // A null profile or avatar gives a null picture path, which is passed to ImageLoader as
        // is.
        val profileImg = profile?.avatarDataClass?.picturePath

        // The avatar is drawn into the exit-kids button, sized by its layout params.
        val avatar = findView<ImageView>(ViewIds.exitKidsBtn)!!
        val width = avatar.layoutParams.width
        val height = avatar.layoutParams.height

        ImageLoader.loadImage(
            context, profileImg, avatar,
            isAvatar = true,
            width = width,
            height = height
        )
        // The user-taste button shows only when taste setup is not Done and both config flags are
        // on; a null profile counts as not Done.
        if (profile?.userTasteStatus != UserTasteStatus.Done.name && ConfigProvider.isUserTasteEnabled() && ConfigProvider.isUserTasteActive())
            findView<View>(ViewIds.userTasteButton)!!.visibility = View.VISIBLE
        else
            findView<View>(ViewIds.userTasteButton)!!.visibility = View.GONE
    }

    private fun onProfileEditClicked(v: View) {
        // With a profile loaded, the picker opens in direct_edit mode for that kid profile and
        // this activity stays; otherwise the plain picker opens and this activity finishes.
        if (viewModel.getProfile().value.isNotNull()) {
            val intent = Intent(context, MultiProfileActivity::class.java)
            val profile = viewModel.getProfile().value
            intent.putExtra("profile_id", profile?.profileId)
            intent.putExtra("is_kid", true)
            intent.action = "direct_edit"

            startActivity(intent)
        } else {
            activity?.let {
                startActivity(Intent(it, MultiProfileActivity::class.java))
                it.finish()
            }
        }
    }

    private fun onExitKidsClicked(v: View) {
        // With multi-profile on, NEW_TASK plus CLEAR_TASK starts the picker in a fresh task;
        // either way the host activity finishes afterwards.
        if (BaseAuthService.isMultiProfileEnabled()) {
            val intent = Intent(context, MultiProfileActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
        }
        activity?.supportFinishAfterTransition()
    }

    private fun onSettingsClicked(v: View) {
        findNavController().navigateSafely(KidsMediaListFragmentDirections.actionToUserTaste())
    }

    /**
     * Reports a finished row request: the store marks the row's request done, the spinner stops
     * and refresh stays disarmed.
     */
    private fun onRequestFinished(requestId: Pair<Long, String?>) {
        mediaListStore.finishRequest(requestId.first)
        findView<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)!!.isRefreshing = false
        canRefresh = false
    }

    private fun onItemsUpdated(updateModel: MediaListUpdate) {
        // An empty update is dropped before the row state is touched, so state changes only come
        // with items.
        if (updateModel.items.isNullOrEmpty()) return
        mediaListStore.setRowState(updateModel.rowId, updateModel.state)

        // Unlike onItemsLoaded, these items are appended to the row without clearing it first.
        updateModel.items?.let { mediaListStore.addItems(updateModel.rowId, it) }
        adapter?.let {
            val flatList = mediaListStore.rows()
            val changeItemIndex = flatList.indexOf(flatList.find { p -> p.id == updateModel.rowId })
            it.notifyItemChanged(changeItemIndex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache keeps views from the destroyed hierarchy from being returned once the
        // view is recreated.
        clearFindViewCache()
    }

    override fun clearFindViewCache() {
        findViewCache.clear()
    }

    /**
     * Returns a cached view if present, else looks it up in the current view and caches a hit;
     * misses, or no view yet, return null and are not cached.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        // The cast to T is unchecked, so a view of the wrong type fails only where the caller uses
        // it.
        findViewCache[id]?.let { return it as T }
        val found = view?.findViewById<View>(id) ?: return null
        findViewCache[id] = found
        return found as T
    }
}
