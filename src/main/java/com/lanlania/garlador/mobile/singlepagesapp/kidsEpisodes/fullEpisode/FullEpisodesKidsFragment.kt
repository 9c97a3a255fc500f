/*
 * Shows the kids episode list for one season of a media item and handles season switching, likes,
 * playback access and episode downloads. initView reads the ids and titles from the arguments and
 * builds the adapter. loadData then requests seasons, episodes and episode infos. The detail view
 * model's episodes are copied into the shared download view model's mediaList, and that list,
 * together with canPlay, is what reaches the adapter through setEpisodes. A download tap stores
 * episodeId and asks for access; the access-state observer later reads that field to decide
 * between auth, billing and startDownload.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes.fullEpisode

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.g
import com.microsoft.clarity.download.BottomSheetType
import com.microsoft.clarity.extensions.toast
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.messages.KidsMessages
import com.microsoft.clarity.model.MediaItem
import com.microsoft.clarity.navigation.BillingNavigator
import com.microsoft.clarity.navigation.HomeItemListener
import com.microsoft.clarity.util.StartingPageHelper
import com.microsoft.clarity.util.px
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common_app.appcommon.bottomSheets.ProfilePolicyPlayableKidsBottomSheetFragment
import com.lanlania.garlador.common_app.appcommon.navigationInterface.NavigateToPlayerActivity
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.download_limitation.DownloadLimitationBottomSheetKid
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentKidsFullEpisodesBinding
import com.lanlania.garlador.mobile.singlepagesapp.downloadBottomSheet.DownloadBottomSheetKidsFragment
import com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes.SeasonListKidsDialog
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.too_many_req_bottom_sheet_mo.kid.TooManyRequestsBottomSheetFragmentKids
import com.lanlania.garlador.utils.extension.collectFlow
import com.lanlania.garlador.utils.extension.observeLiveData
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keeps the current season, titles and last download target in mutable fields, so the season
 * dialog, reloads and download-access results all read the same values.
 */
class FullEpisodesKidsFragment : BaseBindingFragment<FragmentKidsFullEpisodesBinding>() {

    /**
     * The detail view model is scoped to this fragment, while Koin's sharedViewModel scopes the
     * download view model to the host activity, so its media list, loading state and bottom-sheet
     * flag are shared with other screens of that activity.
     */
    private val detailViewModel: DetailEpisodesKidsViewModel by viewModel()
    private val downloadListViewModel: DownloadListKidsViewModel by sharedViewModel()

    private val authNavigator: AuthNavigator by inject()

    /**
     * Stays null if initView runs while no context is attached; every adapter call uses ?. so
     * updates are dropped in that case.
     */
    private var adapter: FullEpisodesListKidsAdapter? = null
    /**
     * Created only when more than one season arrives, so with a single season or before seasons
     * load the season button does nothing.
     */
    private var seasonDialog: SeasonListKidsDialog? = null

    /**
     * Stays 0 until initView reads the arguments; loadData passes it to loadEpisodeInfos, so
     * initView must run first.
     */
    private var mediaId: Long = 0L
    /**
     * After initView this is never null: Bundle.getLong returns 0 for a missing key, and the elvis
     * also gives 0 when arguments are null, so the let blocks always run, with 0 when no season
     * was passed.
     */
    private var seasonId: Long? = null
    private var seasonTitle: String? = null
    private var movieTitle: String? = null
    private var mediaType: MediaDetailType? = null
    /**
     * Written by each download tap and read when a download access state arrives, so an access
     * result always applies to the most recently tapped episode.
     */
    private var episodeId: Long? = null
    /**
     * Starts as true and is replaced on each season play info event; the profile policy observer
     * combines it with two other conditions.
     */
    private var seasonDownloadable: Boolean = true

    override fun getViewModel(): DetailEpisodesKidsViewModel = detailViewModel
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKidsFullEpisodesBinding =
        FragmentKidsFullEpisodesBinding::inflate

    /**
     * Reloads the current season's episodes only when the season list already has items, so when
     * seasons have not arrived yet, no episode request is made here.
     */
    override fun U0() {
        super.U0()
        if (!getViewModel().seasons.value.isNullOrEmpty()) {
            seasonId?.let { getViewModel().loadEpisodes(it) }
        }
    }

    /**
     * The scroll-to-top lambda qualifies this@FullEpisodesKidsFragment because inside apply the
     * bare name scrollToTop resolves to the binding's view, not to the private method.
     */
    override fun initListeners() {
        binding?.apply {
            allEpisodeSeasonBtn.setOnClickListener(::onAllEpisodesClicked)
            scrollToTop.setOnClickListener { this@FullEpisodesKidsFragment.scrollToTop(this, it) }
            back.setOnClickListener(::navigateBack)
        }
    }

    /**
     * The three requests are issued without waiting for one another; their results come back
     * separately through the LiveData observers set up in subscribeViews.
     */
    override fun loadData() {
        detailViewModel.loadSeasons()
        seasonId?.let { detailViewModel.loadEpisodes(it) }
        detailViewModel.loadEpisodeInfos(mediaId)
    }

    override fun initView() {
        binding?.scrollToTop?.hide()
        mediaId = arguments?.getLong("mediaId") ?: 0L
        seasonId = arguments?.getLong("seasonId") ?: 0L
        // getString with a default gives an empty string for a missing key, so the titles are null
        // only when there are no arguments; the let blocks below then keep the layout's text.
        seasonTitle = arguments?.getString("seasonTitle", "")
        movieTitle = arguments?.getString("movieTitle", "")
        // May be null; it is passed on to the view model and later picks the auth starting page
        // for downloads, which becomes null in that case.
        mediaType = arguments?.getParcelable("MEDIA_TYPE")
        detailViewModel.setMediaDetailType(mediaType)
        detailViewModel.seasonId = mediaId

        binding?.apply {
            movieTitle?.let {
                title.text = it
            }
            seasonTitle?.let {
                allEpisodeSeasonBtn.text = it
            }
        }

        // Every adapter callback routes straight to a view model. A like or dislike tap is
        // dropped, not queued, while the view model reports it as throttled. A download tap stores
        // its id in episodeId before asking for access, because the access observer reads that
        // field.
        context?.let { con ->
            adapter = FullEpisodesListKidsAdapter(
                context = con,
                downloadListViewModel = downloadListViewModel,
                onItemClick = { playInfoId ->
                    detailViewModel.loadPlayInfo(playInfoId, PlayInfoType.EpisodePlayInfo)
                },
                onLikeClick = { like, episodeId ->
                    if (!detailViewModel.isLikeThrottled) detailViewModel.likeEpisode(
                        episodeId,
                        like
                    )
                },
                onDislikeClick = { isLiked, episodeId ->
                    if (!detailViewModel.isDislikeThrottled) detailViewModel.dislikeEpisode(
                        episodeId,
                        isLiked
                    )
                },
                dashListener = {
                    (activity as? HomeItemListener)?.showDash()
                },
                onDownloadItemClick = {
                    episodeId = it
                    episodeId?.let { episode -> downloadListViewModel.checkDownloadAccess(episode) }
                }
            )
        }
        // The scroll listener reads binding from this let, so it refers to the binding that
        // existed when initView ran.
        binding?.let { binding ->
            binding.fullEpisodeList.apply {
                adapter = this@FullEpisodesKidsFragment.adapter
                itemAnimator = NoSwipeItemAnimator()
                layoutManager = LinearLayoutManager(this@FullEpisodesKidsFragment.context)
                l(
                    object : RecyclerView.OnScrollListener() {
                        // show and hide are each called only when isShown differs from the wanted
                        // state, so repeated scroll events at the same position do not call them
                        // again.
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val layoutManager = binding.fullEpisodeList.layoutManager as LinearLayoutManager
                            // Show the scroll-to-top button once the first item is scrolled away
                            if (layoutManager.Z1() > 0) {
                                if (!binding.scrollToTop.isShown) {
                                    binding.scrollToTop.show()
                                }
                            } else {
                                if (binding.scrollToTop.isShown) {
                                    binding.scrollToTop.hide()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    override fun hasToolbar(): Boolean = false

    override fun subscribeViews() {
        // Null or empty season lists are ignored. A single season disables the button and creates
        // no dialog. Each list with two or more seasons builds a new dialog that replaces the
        // previous one.
        observeLiveData(detailViewModel.seasons) { seasons ->
            if (seasons.isNullOrEmpty()) return@observeLiveData
            binding?.let { binding ->
                if (seasons.size == 1) {
                    binding.allEpisodeSeasonBtn.styleDisabledButton()
                } else {
                    // Updates the button label and the seasonId and seasonTitle fields, so a later
                    // reload in U0 fetches the season the user picked.
                    seasonDialog = SeasonListKidsDialog(seasons) { id, seasonTitle ->
                        detailViewModel.loadEpisodes(id)
                        binding.allEpisodeSeasonBtn.text = seasonTitle
                        this@FullEpisodesKidsFragment.seasonId = id
                        this@FullEpisodesKidsFragment.seasonTitle = seasonTitle
                        seasonDialog?.Z1()
                        // Inside this lambda seasonId resolves to the fragment field that was just
                        // set to id, so the dialog records the chosen season.
                        seasonDialog?.seasonId = seasonId
                    }
                }
            }
        }

        // Episodes reach the adapter only through the download view model's mediaList, whose
        // observer below calls setEpisodes.
        observeLiveData(detailViewModel.episodes) { reps ->
            reps?.also { downloadListViewModel.updateMediaList(it) }
        }

        // Matches each info to an episode by id and passes that episode's position in the episode
        // list. For example, with episodes [id 5, id 7] and an info whose mediaId is 7, the call
        // is updateEpisodeInfo(info, 1, allInfos). If episodes has no value yet, this emission
        // updates nothing.
        observeLiveData(detailViewModel.episodeInfos) { info ->
            info?.also {
                detailViewModel.episodes.value?.forEachIndexed { index, episode ->
                    it.forEach { episodeInfo ->
                        if (episode.id == episodeInfo.mediaId) {
                            adapter?.updateEpisodeInfo(episodeInfo, index, it)
                        }
                    }
                }
            }
        }

        // Download is first enabled from the season play info. The profile policy refresh that
        // follows can then only narrow it.
        detailViewModel.seasonPlayInfo.observeEvent(this) {
            // A null downloadable counts as false.
            seasonDownloadable = it.downloadable == true
            adapter?.setDownloadEnabled(seasonDownloadable)

            // seasonDownloadable is assigned before this refresh, so the profilePolicyPlayable
            // observer reads the new season value.
            detailViewModel.refreshProfilePolicyPlayable()
        }
        // For example, a policy that allows playing with a playable config but a season flag of
        // false still disables downloads.
        detailViewModel.profilePolicyPlayable.observeEvent(this) {
            // All conditions must hold: the profile policy must allow playing, the config must
            // be playable and the season must be downloadable.
            adapter?.setDownloadEnabled(it && detailViewModel.isConfigPlayable && seasonDownloadable)
        }
        // Each event is a pair: first is the media id used by the sheets, auth and player, and
        // second selects the branch.
        detailViewModel.playButtonState.observeEvent(
            this,
            Observer {
                when (it.second) {
                    PlayButtonState.IsProfilePolicyNotPlayable -> {
                        ProfilePolicyPlayableKidsBottomSheetFragment.newInstance(
                            KidsMessages.profilePolicyTitle(),
                            KidsMessages.profilePolicyMessage()
                        ).o2(L(), null)
                    }

                    PlayButtonState.IsProfilePolicyNotPlayableEpisode -> {
                        ProfilePolicyPlayableKidsBottomSheetFragment.newInstance(
                            KidsMessages.profilePolicyTitle(),
                            KidsMessages.profilePolicyMessage()
                        ).o2(L(), null)
                    }

                    // Does nothing if the fragment has no context.
                    PlayButtonState.Subscription -> {
                        context?.apply {
                            context?.startActivity(
                                Intent(
                                    context,
                                    SubscriptionActivity::class.java
                                )
                            )
                        }
                    }

                    // The ACL states pass true and the ACL message. The ACLVPN states below add
                    // the VPN message after a single space.
                    PlayButtonState.ACL, PlayButtonState.ACLEpisode,
                    PlayButtonState.ACLSeries -> {
                        VpnBottomSheetFragmentKids.newInstance(it.first, KidsMessages.aclMessage(), true)
                            .o2(L(), null)
                    }

                    PlayButtonState.ACLVPN, PlayButtonState.ACLVPNEpisode,
                    PlayButtonState.ACLVPNSeries -> {
                        VpnBottomSheetFragmentKids.newInstance(
                            it.first,
                            KidsMessages.aclMessage() + " " + KidsMessages.vpnMessage(),
                            true
                        ).o2(L(), null)
                    }

                    // Login always starts the auth flow on the Episodes page for the media id in
                    // the event.
                    PlayButtonState.Login, PlayButtonState.EpisodeLogin,
                    PlayButtonState.SeriesLogin -> {
                        authNavigator.startAuth(
                            context,
                            AuthNavigator.AuthArgs(
                                startingPage = StartingPage.Episodes,
                                mediaId = it.first
                            )
                        )
                    }

                    // Plain VPN passes Movie, while the episode and series VPN states pass Series;
                    // all of them pass false where the ACL branches pass true.
                    PlayButtonState.VPN -> {
                        VpnBottomSheetFragmentKids.newInstance(
                            it.first,
                            KidsMessages.vpnMessage(),
                            false,
                            MediaDetailType.Movie
                        ).o2(L(), null)
                    }

                    PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries -> {
                        VpnBottomSheetFragmentKids.newInstance(
                            it.first,
                            KidsMessages.vpnMessage(),
                            false,
                            MediaDetailType.Series
                        ).o2(L(), null)
                    }

                    // Opens the player only when a context is attached and the activity implements
                    // NavigateToPlayerActivity; otherwise the event is dropped silently. The else
                    // branch behaves the same for every other state.
                    PlayButtonState.Play, PlayButtonState.SydaLor,
                    PlayButtonState.Episode -> {
                        val ctx = context
                        if (ctx != null && activity is NavigateToPlayerActivity)
                            (activity as NavigateToPlayerActivity).gotoPlay(
                                context = ctx,
                                id = it.first
                            )
                    }

                    else -> {
                        val ctx = context
                        if (ctx != null && activity is NavigateToPlayerActivity)
                            (activity as NavigateToPlayerActivity).gotoPlay(
                                context = ctx,
                                id = it.first
                            )
                    }
                }
            }
        )
        // Each emission creates a new sheet tagged "tooManyRequestDialog"; the emitted value is
        // not read.
        detailViewModel.tooManyRequests.observe(
            this,
            Observer {
                TooManyRequestsBottomSheetFragmentKids().o2(L(), "tooManyRequestDialog")
            }
        )

        // setEpisodes reads canPlay itself, so a change in canPlay re-renders the current
        // mediaList, and a new mediaList is rendered with the current canPlay.
        observeLiveData(detailViewModel.canPlay) {
            downloadListViewModel.mediaList.value?.let { mediaList ->
                setEpisodes(mediaList)
            }
        }

        observeLiveData(downloadListViewModel.mediaList) { mediaList ->
            mediaList?.let {
                setEpisodes(it)
            }
        }

        // While the shared flag reports that a sheet is shown, every event is dropped. This
        // fragment only ever sets the flag to true after creating a sheet.
        collectFlow(downloadListViewModel.bottomSheetEvent) {
            if (downloadListViewModel.isBottomSheetShown()) return@collectFlow
            when (it) {
                BottomSheetType.LimitBottomSheet -> {
                    DownloadLimitationBottomSheetKid
                        .newInstance().apply {
                            o2(this@FullEpisodesKidsFragment.u(), a0())
                        }
                    downloadListViewModel.setBottomSheetShown(true)
                }

                is BottomSheetType.DownloadBottomSheet -> {
                    DownloadBottomSheetKidsFragment.newInstance(it.download).apply {
                        o2(this@FullEpisodesKidsFragment.u(), a0())
                    }
                    downloadListViewModel.setBottomSheetShown(true)
                }

                else -> {
                }
            }
        }

        // The view model is updated right away, but the adapter refresh is posted. View.getHandler
        // returns null when the list is not attached, so in that case the row refresh is skipped.
        collectFlow(downloadListViewModel.downloadProgress) {
            it.forEach {
                // Items reported while offline are skipped
                if (it.status == DownloadStatusType.NO_INTERNET) return@forEach
                downloadListViewModel.updateDownload(it)
                binding?.fullEpisodeList?.handler?.post {
                    adapter?.refreshDownloadItem(it)
                }
            }
        }

        // An access state is ignored while episodeId is null. LOGIN_REQUIRED opens auth with
        // detailViewModel.seasonId and NEED_BILLING_ACCESS opens billing. Every other state,
        // including ACL_NOT_ALLOWED and EXIST, calls startDownload for the stored episode.
        downloadListViewModel.downloadAccessState.observe(
            viewLifecycleOwner,
            Observer { downloadItem ->
                downloadItem?.let {
                    episodeId?.let { episodeId ->
                        when (downloadItem.state) {
                            MediaDownloadListStateType.LOGIN_REQUIRED ->
                                get<AuthNavigator>().startAuth(
                                    context,
                                    AuthNavigator.AuthArgs(
                                        startingPage = mediaType?.let { type -> StartingPageHelper.fromMediaType(type) },
                                        mediaId = detailViewModel.seasonId
                                    )
                                )

                            MediaDownloadListStateType.ALLOW -> {
                                downloadListViewModel.startDownload(episodeId)
                            }

                            MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                                downloadListViewModel.startDownload(episodeId)
                            }

                            MediaDownloadListStateType.NEED_BILLING_ACCESS -> {
                                get<BillingNavigator>().openBilling(context)
                            }

                            MediaDownloadListStateType.EXIST -> {
                                downloadListViewModel.startDownload(episodeId)
                            }

                            else -> {
                                downloadListViewModel.startDownload(episodeId)
                            }
                        }
                    }
                }
            }
        )

        // Toasts are shown only while a context is attached.
        downloadListViewModel.toastMessage.observe(
            viewLifecycleOwner,
            Observer {
                showToast(it)
            }
        )

        // Both collectors are launched only when a binding exists. repeatOnLifecycle(STARTED)
        // cancels collection when the view drops below STARTED and restarts it when STARTED is
        // reached again.
        binding?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    downloadListViewModel.loadingState.collect { loading ->
                        adapter?.setLoading(loading)
                    }
                }
            }
            // A dash event goes to the activity only if it implements HomeItemListener, the same
            // route the adapter's dashListener uses.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    downloadListViewModel.dashEvent.collect {
                        (activity as? HomeItemListener)?.showDash()
                    }
                }
            }
        }
    }

    /**
     * Does nothing while seasonDialog is null, that is, before seasons load or when there is only
     * one season.
     */
    private fun onAllEpisodesClicked(view: View) {
        if (seasonDialog?.k0() == true) return
        seasonDialog?.o2(u(), null)
    }

    private fun scrollToTop(binding: FragmentKidsFullEpisodesBinding, view: View) {
        binding.fullEpisodeList.s1(0)
    }

    /**
     * Takes a View so that it matches View.OnClickListener and can be passed as ::navigateBack.
     */
    private fun navigateBack(view: View) {
        d.a(this).X()
    }

    /**
     * A null canPlay counts as false, so items rendered before canPlay arrives get false and are
     * rendered again when it changes.
     */
    private fun setEpisodes(
        mediaList: List<MediaItem>
    ) {
        val config = detailViewModel.canPlay.value ?: false
        adapter?.setItems(
            mediaList,
            config
        )
    }

    /**
     * Applied only when there is exactly one season. Clears all four compound drawables and
     * disables the button, so taps are ignored.
     */
    private fun Button.styleDisabledButton() {
        elevation = 0f
        isEnabled = false
        setCompoundDrawables(null, null, null, null)
        setPadding(16.px, 2.px, 16.px, 2.px)
    }

    private fun showToast(s: String) {
        context?.let { it.toast(s) }
    }

    /**
     * Its f override returns true for every view holder, whatever the holder's state.
     */
    private class NoSwipeItemAnimator : g() {
        override fun f(viewHolder: RecyclerView.c0): Boolean {
            return true
        }
    }
}
