/*
 * Drives a screen that lists one season's episodes of a series, with season switching, per-episode
 * download controls and play-access handling. initView copies the nav args into fields, builds the
 * EpisodesDownloadAdapter (whose callbacks forward to the two view models) and seeds seasonItems.
 * loadInitialData then asks MediaDetailViewModel for access info and seasons. subscribeViews wires
 * the responses back: seasons build the season dialog, seasonItems and work updates go into
 * DownloadListViewModel, and its downloadItems return to the adapter with WorkManager progress
 * written into each downloading row. selectedMediaId and selectedSeasonId are the state shared
 * between UI callbacks and observers.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.fullEpisodes

import android.view.View
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.microsoft.clarity.et.b as percentOf
import com.microsoft.clarity.et.c as toast
import com.microsoft.clarity.hn.a as DownloadEvent
import com.microsoft.clarity.ip.k as EpisodesDownloadAdapter
import com.microsoft.clarity.jp.a as AppMediaDetail
import com.microsoft.clarity.jp.f as EpisodesFragmentArgs
import com.microsoft.clarity.ok.c0 as PlayInfo
import com.microsoft.clarity.ol.c as PlayerNavigator
import com.microsoft.clarity.ol.h as PurchaseNavigator
import com.microsoft.clarity.op.p as FragmentFullEpisodesBinding
import com.microsoft.clarity.pl.a as PlayMessages
import com.microsoft.clarity.qk.a as dpToPx
import com.microsoft.clarity.qk.i as StartingPageMapper
import com.microsoft.clarity.tj.a as ErrorLogger
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.bottom_sheet.download_limitation.DownloadLimitationBottomSheet
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.episodes.SeasonListDialog
import com.lanlania.garlador.mobile.singlepagesapp.downloadBottomSheet.DownloadBottomSheetAdultFragment
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.adult.ProfilePolicyPlayableBottomSheetFragment
import com.lanlania.garlador.utils.extension.collectFlow
import com.lanlania.garlador.utils.extension.toLocalizedDigits
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullEpisodesFragment : BaseBindingFragment<FragmentFullEpisodesBinding?>() {
    /**
     * Scoped to this fragment, unlike downloadListViewModel, which Koin shares with the host
     * activity, so that one's items and download-sheet flag are shared with other screens of the
     * same activity.
     */
    private val mediaDetailViewModel: MediaDetailViewModel by viewModel<MediaDetailViewModel>()

    // ViewModels
    private val downloadListViewModel: DownloadListViewModel by sharedViewModel()

    private val navArgs: EpisodesFragmentArgs by navArgs()

    /**
     * Created in initView; every observer reaches it through a safe call, so anything emitted
     * before that assignment is skipped for the adapter.
     */
    private var downloadAdapter: EpisodesDownloadAdapter? = null

    /**
     * Stays 0 until initView copies it from the nav args; loadInitialData passes it to
     * loadSeasons, so that call needs initView to have run first.
     */
    private var mediaId = 0L
    /**
     * The season treated as selected: initialised from the nav args, replaced when a season is
     * picked in the dialog, and read lazily by the dialog and by U0. Null means U0 reloads
     * nothing.
     */
    private var selectedMediaId: Long? = null
    private var seasonTitle: String? = null
    private var seasonSubtitle: String? = null
    /**
     * Written by the adapter's season callback just before checkDownloadState. Most downloadState
     * branches reload download episodes for this id, so it is 0 until that callback runs.
     */
    private var selectedSeasonId = 0L

    /**
     * Built only when the seasons list does not have exactly one entry; with a single season it
     * stays null, so the season button does nothing.
     */
    private var seasonListDialog: SeasonListDialog? = null

    override fun getBindingInflater() = FragmentFullEpisodesBinding::inflate
    
    override fun getViewModel(): MediaDetailViewModel = mediaDetailViewModel


    override fun U0() {
        super.U0()
        // Reload the selected season's episodes once the seasons are known
        val listOfMedia = mediaDetailViewModel.seasons().value
        // Both a non-empty seasons value and a non-null selectedMediaId are required; an empty or
        // missing list, or a null id, skips the reload.
        if (!listOfMedia.isNullOrEmpty()) selectedMediaId?.let {
            mediaDetailViewModel.loadSeasonEpisodes(it)
        }
    }

    override fun setupListeners() {
        withBinding {
            // To open seasons bottom sheet
            allEpisodeSeasonBtn.setOnClickListener {
                onSeasonButtonClick(it)
            }

            // Scroll to top
            fabScrollToStart.setOnClickListener {
                rvDownloadEpisodes.s1(0)
            }

            // Back Button
            dtbSeries.setOnClickListener {
                onBackClick(it)
            }
        }
    }

    override fun loadInitialData() {
        // The id comes from AppMediaDetail, chosen by its c() type: Episode selects d(), and any
        // other type selects b(). Either way, the view model is told the detail is a Series.
        val id = if (AppMediaDetail.c() == MediaDetailType.Episode)
            AppMediaDetail.d()
        else
            AppMediaDetail.b()

        mediaDetailViewModel.setMediaInfo(MediaDetailType.Series, id)

        mediaDetailViewModel.loadAccessInfo()

        mediaDetailViewModel.loadSeasons(mediaId)
    }

    override fun usesSharedToolbar(): Boolean = false

    override fun initView() {
        // Starts the button in the same state that ScrollTopVisibilityListener sets when the list
        // is at position 0.
        withBinding { fabScrollToStart.l() }

        navArgs.run {
            mediaId = a()
            selectedMediaId = d()
            seasonTitle = f()
            seasonSubtitle = b()
        }

        withBinding {
            // Null title or subtitle args leave the layout's own text in place.
            seasonTitle?.let { allEpisodeSeasonBtn.text = it }
            seasonSubtitle?.let { tvSubtitle.text = it }

            // The count from the nav args is shown until the seasons observer replaces it with the
            // list size, which happens only when there is not exactly one season.
            val seasonCount = navArgs.c()
            tvSeasonEpisodesCount.text = seasonCount.toString().toLocalizedDigits()
        }

        // init adapter
        downloadAdapter = EpisodesDownloadAdapter(
            v(),
            downloadListViewModel,
            { seasonId: Long ->
                selectedSeasonId = seasonId
                // selectedSeasonId, stored just above, is the id that the downloadState observer's
                // loading branches use. It has to be set before that observer reacts to this
                // check.
                downloadListViewModel.checkDownloadState(seasonId)
            },
            { mediaId: Long, currentMediaType: Int ->
                mediaDetailViewModel.loadPlayInfo(mediaId, PlayInfoType.EpisodePlayInfo)
            },
            { isChecked: Boolean, mediaId: Long ->
                mediaDetailViewModel.toggleDownload(mediaId, isChecked)
            },
            { isChecked: Boolean, mediaId: Long ->
                mediaDetailViewModel.removeTimer(mediaId, isChecked)
            },
            downloadListViewModel::isDownloadEnabled,
        )
        binding?.rvDownloadEpisodes?.adapter = downloadAdapter

        val customItemAnimator = AlwaysReusableItemAnimator()

        // Seeds seasonItems from AppMediaDetail. The seasonItems observer forwards this list to
        // downloadListViewModel.setSeasonItems, and each workUpdates emission re-sends the current
        // value.
        mediaDetailViewModel.seasonItems().value = AppMediaDetail.a()

        withBinding {
            // The listener reads the layout manager from this binding and casts it to
            // LinearLayoutManager, which is installed two lines below.
            rvDownloadEpisodes.l(ScrollTopVisibilityListener(this))
            // Lets rows that are updated repeatedly, such as download progress, rebind in place
            // rather than cross-fading between two holders.
            rvDownloadEpisodes.itemAnimator = customItemAnimator
            rvDownloadEpisodes.layoutManager = LinearLayoutManager(v())
        }

        // Publish-time views are first set from the nav args; the remainEpisodesObserver can later
        // show or hide the same two views.
        updateSeasonInfo()
    }

    override fun subscribeViews() {
        mediaDetailViewModel.run {
            // Season List Response
            withBinding {
                // A null emission is ignored. Every other emission replaces seasonListDialog, so
                // the dialog always holds the latest list.
                seasons().observe(viewLifecycleOwner, Observer { mediaSeasons ->
                    val seasonsResponse = mediaSeasons ?: return@Observer

                    val children = seasonsResponse
                    // Exactly one season disables the button and builds no dialog. An empty list
                    // falls into the else branch: it shows a count of 0 and builds a dialog with
                    // no entries.
                    if (children.count() == 1) {
                        disableButton(allEpisodeSeasonBtn)
                    } else {
                        tvSeasonEpisodesCount.text = seasonsResponse.size.toString().toLocalizedDigits()

                        seasonListDialog = SeasonListDialog(
                            seasonsResponse,
                            { selectedMediaId },
                            { seasonSelectedId: Long, seasonName: String ->
                                mediaDetailViewModel.loadSeasonEpisodes(seasonSelectedId)
                                allEpisodeSeasonBtn.text = seasonName
                                // Recorded so that U0 reloads this season and the dialog's
                                // selected-id lambda returns it the next time it opens.
                                selectedMediaId = seasonSelectedId
                                seasonListDialog?.Z1()
                            })
                    }
                })
            }

            seasonItems().observe(viewLifecycleOwner, Observer { seasonResponse ->
                val seasons = seasonResponse ?: return@Observer
                downloadListViewModel.setSeasonItems(seasons)
            })
        }

        // The emitted work update itself is not used; each one re-sends the current seasonItems so
        // DownloadListViewModel can rebuild its items. Nothing is sent while seasonItems has no
        // value.
        collectFlow(downloadListViewModel.workUpdates()) {
            mediaDetailViewModel.seasonItems().value?.let { seasons ->
                downloadListViewModel.setSeasonItems(seasons)
            }
        }

        // Episodes in selected season response observer
        mediaDetailViewModel.episodes().observe(viewLifecycleOwner, Observer { episodes ->
            val seasonEpisodesList = episodes ?: return@Observer

            downloadAdapter?.q0(seasonEpisodesList)

            // Episode info is merged into seasonItems by position. For each season item whose id
            // equals an episode's non-null mediaId, updateEpisodeAt receives that item's index.
            // For example, ids [5, 7] and an episode with mediaId 7 give updateEpisodeAt(episode,
            // 1). The work grows with items times episodes.
            val list = mediaDetailViewModel.seasonItems().value ?: return@Observer
            list.forEachIndexed { index, seasonItem ->
                seasonEpisodesList.forEach { episodeInfoItem ->
                    if (episodeInfoItem.mediaId != null && seasonItem.id == episodeInfoItem.mediaId) {
                        mediaDetailViewModel.updateEpisodeAt(episodeInfoItem, index)
                    }
                }
            }
        })

        // Release time of the next episodes
        mediaDetailViewModel.remainEpisodesObserver.observe(viewLifecycleOwner, Observer { infoModel ->
            withBinding {
                val time = infoModel.episodeReleaseTime
                // A null or empty release time hides both publish views, overriding what
                // updateSeasonInfo showed from the nav args.
                if (time.isNullOrEmpty()) {
                    setViewsVisibility(View.GONE, seasonPublishTime, seasonPublishTitle)
                } else {
                    setViewsVisibility(View.VISIBLE, seasonPublishTime, seasonPublishTitle)
                    seasonPublishTime.text = time.toLocalizedDigits()
                }
            }
        })

        // set download visibility in child item
        mediaDetailViewModel.playInfo().f(viewLifecycleOwner, Observer { playInfo: PlayInfo ->
            downloadAdapter?.c0(playInfo.downloadable == true)
            // The adapter above receives true only when downloadable is exactly true, so a null
            // counts as false. The download state is then refreshed from the new play info.
            mediaDetailViewModel.updateDownloadState()
        })

        mediaDetailViewModel.downloadVisibility().f(viewLifecycleOwner, Observer<Boolean> {
            // True reaches the adapter only when the emitted visibility and isDownloadable() are
            // both true.
            downloadAdapter?.c0(it && mediaDetailViewModel.isDownloadable())
        })


        // The pair holds the media id first and the access state second. Each group of login, VPN,
        // ACL, ACL-plus-VPN, subscription and profile-policy states opens its own screen or sheet,
        // and any state not listed opens the player.
        mediaDetailViewModel.playButtonState().f(viewLifecycleOwner,
            Observer { pairData ->
                when (pairData.second) {
                    PlayButtonState.Login,
                    PlayButtonState.EpisodeLogin,
                    PlayButtonState.SeriesLogin,
                     -> {
                        // Login returns to the Episodes page for the same media id.
                        get<AuthNavigator>().navigateToAuth(
                            v(),
                            AuthNavigator.AuthArgs(startingPage = StartingPage.Episodes,
                                mediaId = pairData.first)
                        )
                    }
                    PlayButtonState.VPN,
                    PlayButtonState.VPNEpisode,
                    PlayButtonState.VPNSeries,
                     -> {
                        VpnBottomSheetFragment.newInstance(pairData.first, PlayMessages.d())
                            .o2(L(), null)
                    }
                    PlayButtonState.ACL,
                    PlayButtonState.ACLEpisode,
                    PlayButtonState.ACLSeries,
                     -> {
                        // The trailing true is passed for ACL-based states, in this branch and the
                        // combined ACL-plus-VPN branch, but not for plain VPN.
                        VpnBottomSheetFragment.newInstance(pairData.first, PlayMessages.a(), true)
                            .o2(L(), null)
                    }
                    PlayButtonState.ACLVPN,
                    PlayButtonState.ACLVPNEpisode,
                    PlayButtonState.ACLVPNSeries,
                     -> {
                        // The combined message is the ACL text, one space, then the VPN text.
                        VpnBottomSheetFragment.newInstance(pairData.first,
                            PlayMessages.a() + " " + PlayMessages.d(),
                            true)
                            .o2(L(), null)
                    }
                    PlayButtonState.Subscription -> {
                        get<PurchaseNavigator>().a(v())
                    }
                    PlayButtonState.IsProfilePolicyNotPlayable,
                    PlayButtonState.IsProfilePolicyNotPlayableEpisode,
                     -> {
                        ProfilePolicyPlayableBottomSheetFragment.newInstance(PlayMessages.c(), PlayMessages.b())
                            .o2(L(), null)
                    }
                    else -> {
                        // The player opens only when v() is non-null; otherwise the state is
                        // dropped.
                        v()?.let {
                            get<PlayerNavigator>().a(
                                it,
                                pairData.first,
                            )
                        }
                    }
                }
            })

        // download events
        collectFlow(downloadListViewModel.downloadClickEvents()) {
            // Every click is dropped while the shared flag says a download sheet is shown. This
            // fragment only ever sets that flag to true, after opening the episode download sheet.
            if (downloadListViewModel.isDownloadSheetShown()) return@collectFlow
            when (it) {
                DownloadEvent.a -> {
                    // The limitation sheet does not set the shown flag, so later clicks still get
                    // through.
                    val limitationSheet = DownloadLimitationBottomSheet.newInstance()
                    limitationSheet.o2(u(), limitationSheet.a0())
                }
                is DownloadEvent.b -> {
                    val downloadSheet = DownloadBottomSheetAdultFragment.newInstance(it.a())
                    downloadSheet.o2(u(), downloadSheet.a0())
                    downloadListViewModel.setDownloadSheetShown(true)
                }
                else -> Unit
            }
        }

        downloadListViewModel.downloadItems().observe(viewLifecycleOwner, Observer { items ->
            val seasonList = items ?: return@Observer

            // Observers held in workInfoObservers are detached from this owner and the list is
            // emptied before the new list is bound. This keeps earlier emissions' observers from
            // stacking up.
            clearWorkObservers(viewLifecycleOwner)
            downloadAdapter?.Z(seasonList)
            seasonList.forEachIndexed { index, seasonItem ->
                // Track the progress of items that are still downloading
                if (seasonItem.localDownloadInfo?.status == DownloadStatusType.InProgress) {
                    // Only rows whose local status is InProgress get a work observer. The captured
                    // index is later used to find the same row in the adapter's list.
                    downloadListViewModel.workInfo(seasonItem.id).observe(viewLifecycleOwner,
                        Observer { infos ->
                            // observe work request
                            CoroutineScope(Dispatchers.Main).launch {
                                try {
                                    // Only the first RUNNING entry is used; if there is none,
                                    // nothing changes.
                                    infos.firstOrNull { it.d() == WorkInfo.State.RUNNING }
                                        ?.let { workInfo: WorkInfo ->
                                            downloadAdapter?.d0() ?: return@launch

                                            val mediaId =
                                                workInfo.c().j("DownloadMediaId", -1L)
                                            val downloadedBytes =
                                                workInfo.c().j("DownloadedBytes", -1L)

                                            // Both reads pass -1 as the fallback. The row is
                                            // updated only when both values differ from -1 and the
                                            // id matches this row's id, so data from another
                                            // download's work is ignored.
                                            if (mediaId != -1L && downloadedBytes != -1L &&
                                                seasonItem.id == mediaId) {
                                                seasonItem.localDownloadInfo?.downloadedBytes = downloadedBytes
                                                // A row becomes Completed when the downloaded bytes
                                                // equal the total bytes: for example, 1000 of 1000.
                                                if (seasonItem.localDownloadInfo?.downloadedBytes ==
                                                    seasonItem.localDownloadInfo?.totalBytes) {
                                                    seasonItem.localDownloadInfo?.status = DownloadStatusType.Completed
                                                }
                                                // Missing byte counts are passed as 0.
                                                val percentDownloaded = percentOf(
                                                    seasonItem.localDownloadInfo?.downloadedBytes ?: 0L,
                                                    seasonItem.localDownloadInfo?.totalBytes ?: 0L)


                                                withContext(Dispatchers.Main) {
                                                    // The percentage is written to the adapter item at
                                                    // the same index; getOrNull skips an index past the
                                                    // end of the adapter's list.
                                                    downloadAdapter?.d0()?.let { adapterItems ->
                                                        adapterItems.getOrNull(index)?.localDownloadInfo
                                                            ?.percentDownloaded = percentDownloaded
                                                        downloadAdapter?.o(index)
                                                    }
                                                }
                                            }
                                        }
                                } catch (e: Exception) {
                                    // Any failure is only logged, so one bad update does not stop
                                    // later progress events.
                                    ErrorLogger.b(e, "DetailEpisodesFragment -> observing workManager live data to update download progressbar failed.")
                                }
                            }
                        })
                }
            }
        })

        // getting id for download
        downloadListViewModel.downloadState().observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // LOGIN_REQUIRED opens login, using the start page mapped from the current media type
            // (null when there is none) and the current media id. NEED_BILLING_ACCESS opens
            // purchase. Every other state, listed or not, reloads download episodes for
            // selectedSeasonId.
            when (it.d()) {
                MediaDownloadListStateType.LOGIN_REQUIRED -> {
                    get<AuthNavigator>().navigateToAuth(
                        v(),
                        AuthNavigator.AuthArgs(
                            startingPage = mediaDetailViewModel.mediaType().value?.let { type ->
                                StartingPageMapper.c(type)
                            },
                            mediaId = mediaDetailViewModel.currentMediaId())
                    )
                }
                MediaDownloadListStateType.ALLOW -> {
                    downloadListViewModel.loadDownloadEpisodes(selectedSeasonId)
                }
                MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                    downloadListViewModel.loadDownloadEpisodes(selectedSeasonId)
                }
                MediaDownloadListStateType.NEED_BILLING_ACCESS -> {
                    get<PurchaseNavigator>().a(v())
                }
                MediaDownloadListStateType.EXIST -> {
                    downloadListViewModel.loadDownloadEpisodes(selectedSeasonId)
                }
                else -> {
                    downloadListViewModel.loadDownloadEpisodes(selectedSeasonId)
                }
            }
        })

        // DownloadEnabled status
        withBinding {
            // Collection starts each time the view lifecycle reaches STARTED and stops below it,
            // so enabled-state changes reach the adapter only while the view is visible.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    downloadListViewModel.downloadEnabledState().collect { downloadAdapter?.a0(it) }
                }
            }
        }

        downloadListViewModel.toastMessage().observe(viewLifecycleOwner,
            Observer<String> { toastMessage -> showToast(toastMessage) })
    }

    private fun onSeasonButtonClick(view: View) {
        // Does nothing when k0() is true, or when no dialog was built because there is a single
        // season.
        if (seasonListDialog?.k0() == true) {
            return
        }
        seasonListDialog?.o2(u(), null)
    }

    private fun onBackClick(view: View) {
        findNavController().X()
    }

    private fun disableButton(button: Button) {
        button.elevation = 0f
        button.isEnabled = false
        button.setCompoundDrawables(null, null, null, null)
        // Padding is 16 dp horizontally and 2 dp vertically, converted with dpToPx.
        button.setPadding(dpToPx(16), dpToPx(2), dpToPx(16), dpToPx(2))
    }

    private fun updateSeasonInfo() {
        withBinding {
            val publishTime = navArgs.e()
            // A null or empty publish time from the nav args hides both publish views.
            val isInfoVisible = publishTime?.isNotEmpty() == true

            seasonPublishTitle.visibility = if (isInfoVisible) View.VISIBLE else View.GONE
            seasonPublishTime.visibility = if (isInfoVisible) View.VISIBLE else View.GONE

            if (isInfoVisible) {
                seasonPublishTime.text = publishTime?.toLocalizedDigits()
            }
        }
    }

    /**
     * Detaches only observers owned by the given lifecycle owner, then empties the shared list.
     */
    private fun clearWorkObservers(lifecycleOwner: LifecycleOwner) {
        downloadListViewModel.workInfoObservers().forEach {
            it.removeObservers(lifecycleOwner)
        }
        downloadListViewModel.workInfoObservers().clear()
    }

    /**
     * Skipped when v() is null.
     */
    private fun showToast(message: String) = v()?.toast(message)
}
