/*
 * Lists the episodes of one season of a series, lets the user switch seasons, routes play requests
 * by access restriction, and shows live download progress. newInstance packs the media id, season
 * id and titles into arguments, initViews reads them and builds the adapter, and initData asks
 * DetailViewModel to load the series and its seasons. subscribeViews wires the view model's
 * LiveData to the views. Episodes pass through DownloadListViewModel and come back merged with
 * download state. Those merged lists fill the adapter and start one WorkManager progress observer
 * per in-progress episode. Play requests return through playRequest and lead to login, VPN or ACL
 * notices, subscription, profile policy sheets or the player.
 */
package com.lanlania.garlador.mobile.mediaDetail.fullEpisodes

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import app.shared.core.base.diagnostics.log.ErrorLogger
import app.shared.core.base.storage.database.entity.EpisodeDownload
import com.lanlania.garlador.common.core.AccessRestrictionType
import com.lanlania.garlador.common.core.AccountSource
import com.lanlania.garlador.common.core.MediaDetailType
import com.lanlania.garlador.common.core.PlayInfoSource
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.DensityUtils
import com.lanlania.garlador.common.core.extension.ProgressCalculator
import com.lanlania.garlador.common.core.extension.TextFormatUtils
import com.lanlania.garlador.common.repository.media.model.EpisodeInfo
import com.lanlania.garlador.common.repository.media.model.MediaAccessInfo
import com.lanlania.garlador.common.repository.media.model.MediaEpisode
import com.lanlania.garlador.common.repository.media.model.MediaSeason
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountActivity
import com.lanlania.garlador.mobile.appdownload.downloadButtomSheet.DownloadBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadWorker
import com.lanlania.garlador.mobile.core.PlaybackPolicy
import com.lanlania.garlador.mobile.mediaDetail.DetailViewModel
import com.lanlania.garlador.mobile.mediaDetail.ProfilePolicyPlayableBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.VpnBottomSheetFragment
import com.lanlania.garlador.mobile.mediaDetail.episodes.EpisodesAdapter
import com.lanlania.garlador.mobile.mediaDetail.episodes.SeasonListDialog
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import kotlinx.android.synthetic.main.fragment_full_episodes.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class FullEpisodesFragment : BaseFragment() {

    companion object {
        /**
         * The keys written here must match the ones initViews reads. seasonNumber is stored under
         * "seasonTitle" and becomes the season button text. A null movieTitle is not stored at
         * all, so initViews reads null and leaves the title view unchanged.
         */
        fun newInstance(
            mediaId: Long,
            seasonId: Long,
            movieTitle: String?,
            seasonNumber: String
        ): FullEpisodesFragment {
            val fragment = FullEpisodesFragment()
            val args = Bundle().apply {
                putLong("mediaId", mediaId)
                putLong("seasonId", seasonId)
                putString("seasonTitle", seasonNumber)
                movieTitle?.let { putString("movieTitle", it) } // Include if provided
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both view models come from Koin's viewModel delegate and are created lazily on first access.
     */
    private val mediaDetailViewModel: DetailViewModel by viewModel()
    private val downloadListViewModel: DownloadListViewModel by viewModel()

    private var episodesAdapter: EpisodesAdapter? = null

    /**
     * Stays 0 until initViews copies it from the arguments; initData sends this value to the view
     * model.
     */
    private var mediaId: Long = 0
    /**
     * Starts as the season id from the arguments and is replaced by each season picked in the
     * dialog. It is re-sent to selectSeason when the override at the end of the class runs.
     */
    private var seasonId: Long? = null
    private var seasonTitle: String? = null
    private var movieTitle: String? = null
    /**
     * Only assigned when a season list with a size other than one arrives.
     */
    private var seasonListDialog: SeasonListDialog? = null
    /**
     * Holds the WorkInfo LiveData observed for the latest download list, so the next list can
     * detach those observers first. Without it, observers from older lists would keep writing
     * progress into positions that may now hold other episodes.
     */
    private val progressLiveDatas = mutableListOf<LiveData<*>>()

    override fun getLayoutId(): Int? = R.layout.fragment_full_episodes

    override fun initViews() {
        floatingActionButton.l()


        // Bundle.getLong returns 0 for a missing key, so the 0L fallback only matters when there
        // are no arguments at all; seasonId therefore never gets null here.
        mediaId = arguments?.getLong("mediaId") ?: 0L
        seasonId = arguments?.getLong("seasonId") ?: 0L
        seasonTitle = arguments?.getString("seasonTitle")
        movieTitle = arguments?.getString("movieTitle")


        movieTitle?.let { movieTitleTextView.text = it }
        seasonTitle?.let { allEpisodeSeasonBtn.text = it }

        // Each callback forwards to a view model. Opening an episode only asks DetailViewModel for
        // play info; the result comes back later through playRequest. The open callback's second
        // argument is ignored, and its mediaId parameter shadows the field.
        episodesAdapter = EpisodesAdapter(
            context = context,
            onDownloadButtonClicked = { downloadId -> onDownloadRequested(downloadId) },
            onOpenEpisodeButtonClicked = { mediaId, _ -> mediaDetailViewModel.requestPlay(mediaId, PlayInfoSource.EpisodePlayInfo) },
            handleClickOnProgressButton = { isLocal, downloadInfoId -> mediaDetailViewModel.onDownloadProgressClicked(downloadInfoId, isLocal) },
            handleClickOnCancelDownload = { isLocal, id -> mediaDetailViewModel.cancelDownload(id, isLocal) }
        )

        rvSeason.apply {
            adapter = episodesAdapter
            // Reuses the same view holder when an item changes
            val episodesItemAnimator =
                object : DefaultItemAnimator() {
                    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true
                }
            // The adapter starts from an empty list; real rows arrive later through
            // observeDownloadProgress.
            episodesAdapter?.setItems(emptyList<MediaEpisode>())
            l(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast relies on the LinearLayoutManager assigned at the end of this
                    // block; scroll callbacks only run after that assignment.
                    val layoutManager = rvSeason.layoutManager as LinearLayoutManager
                    val fab = floatingActionButton
                    // The floating button's state follows whether the layout manager's value is
                    // above zero. The isShown checks stop the same call from repeating on every
                    // scroll event.
                    if (layoutManager.Z1() > 0) {
                        if (!fab.isShown) fab.t()
                    } else {
                        if (fab.isShown) fab.l()
                    }
                }
            })
            itemAnimator = episodesItemAnimator
            layoutManager = LinearLayoutManager(this@FullEpisodesFragment.context)
        }
    }

    private fun setupClickListeners() {
        allEpisodeSeasonBtn.setOnClickListener { onSeasonButtonClick() }
        floatingActionButton.setOnClickListener { onScrollToTopClick() }
        closeButton.setOnClickListener { onCloseClick() }
    }

    override fun setupListeners() {
        setupClickListeners()
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner.
     */
    override fun subscribeViews() {
        val vm = mediaDetailViewModel


        vm.seasons.observe(this) { seasons ->
            seasons?.let { showSeasonList(it) }
        }
        // Episodes are not shown directly; they go to DownloadListViewModel and come back, merged
        // with download state, through downloadEpisodes below.
        vm.episodes.observe(this) { episodes ->
            episodes?.let { submitDownloadInfos(it) }
        }
        vm.episodeDownloads.observe(this) { downloadInfo ->
            downloadInfo?.let { syncEpisodeSelection(vm, it) }
        }
        vm.episodeInfo.observe(this) { episodeTime ->
            updatePublishTime(episodeTime)
        }

        // Both this observer and downloadAllowed call setDownloadEnabled, so whichever value
        // arrives last decides whether downloads are enabled.
        vm.accessInfo.observe(this) { access ->
            updateBillingAccess(vm, access)
        }
        vm.downloadAllowed.observe(this) { allowed ->
            updateAllowedState(allowed)
        }

        // The play request is destructured as media id first, then restriction.
        vm.playRequest.observe(this) { (id, restriction) ->
            handleNavigationEvent(restriction, id)
        }
        downloadListViewModel.downloadEpisodes
            .observe(this) { downloadInfos ->
                downloadInfos?.let { observeDownloadProgress(it) }
            }
    }

    /**
     * Restrictions not matched below fall through to the player branch.
     */
    private fun handleNavigationEvent(
        restriction: AccessRestrictionType,
        mediaId: Long
    ) {
        when (restriction) {
            AccessRestrictionType.Login,
            AccessRestrictionType.EpisodeLogin,
            AccessRestrictionType.SeriesLogin -> {
                AccountActivity.start(context, source = AccountSource.Episodes, mediaId = mediaId)
            }

            // VPN cases pass only the VPN message and leave isVpnRequired at its default. ACL
            // cases pass the ACL message with isVpnRequired set. The combined cases join both
            // messages with a space, ACL text first.
            AccessRestrictionType.VPN,
            AccessRestrictionType.VPNEpisode,
            AccessRestrictionType.VPNSeries -> {
                VpnBottomSheetFragment.newInstance(
                    mediaId,
                    PlaybackPolicy.vpnMessage
                )
                    .p2(L(), null)
            }

            AccessRestrictionType.ACL,
            AccessRestrictionType.ACLEpisode,
            AccessRestrictionType.ACLSeries -> {
                VpnBottomSheetFragment.newInstance(
                    mediaId,
                    PlaybackPolicy.aclMessage,
                    isVpnRequired = true
                )
                    .p2(L(), null)
            }

            AccessRestrictionType.ACLVPN,
            AccessRestrictionType.ACLVPNEpisode,
            AccessRestrictionType.ACLVPNSeries -> {
                VpnBottomSheetFragment.newInstance(
                    mediaId,
                    "${PlaybackPolicy.aclMessage} ${PlaybackPolicy.vpnMessage}",
                    isVpnRequired = true
                )
                    .p2(L(), null)
            }

            AccessRestrictionType.Subscription -> {
                SubscriptionActivity.start(context)
            }

            AccessRestrictionType.IsProfilePolicyNotPlayable -> {
                ProfilePolicyPlayableBottomSheetFragment.newInstance(
                    title = PlaybackPolicy.profilePolicyTitle,
                    description = PlaybackPolicy.profilePolicyDescription
                )
                    .p2(L(), null)
            }

            // The episode variant shows the same title and description as the general profile
            // policy case.
            AccessRestrictionType.IsProfilePolicyNotPlayableEpisode -> {
                ProfilePolicyPlayableBottomSheetFragment.newInstance(
                    title = PlaybackPolicy.profilePolicyTitle,
                    description = PlaybackPolicy.profilePolicyDescription
                )
                    .p2(L(), null)
            }

            else -> {
                // The player is only started when a context is attached; the other branches pass
                // context on even when it may be null.
                val context = context
                if (context != null) {
                    VideoPlayerActivity.start(context, mediaId)
                }
            }
        }
    }

    private fun updateAllowedState(allowed: Boolean?) {
        // Only an explicit false disables downloads; null counts as allowed.
        episodesAdapter?.setDownloadEnabled(allowed != false)
    }

    private fun updateBillingAccess(vm: DetailViewModel, access: MediaAccessInfo) {
        // Both flags must be exactly true. A null or false in either one disables downloads. After
        // that, the view model is asked to refresh downloads.
        episodesAdapter?.setDownloadEnabled(
            access.hasBillingAccess == true && access.downloadable == true
        )
        vm.refreshDownloads()
    }

    private fun updatePublishTime(episode: EpisodeInfo) {
        // A null or empty release time hides both the time and its title; any other value shows
        // both.
        if (episode.episodeReleaseTime.isNullOrEmpty()) {
            setVisibilityForViews(
                View.GONE,
                seasonPublishTime,
                seasonPublishTitle
            )
        } else {
            setVisibilityForViews(
                View.VISIBLE,
                seasonPublishTime,
                seasonPublishTitle
            )
            // The let always runs here, because the null-or-empty check above already passed.
            seasonPublishTime.text =
                episode.episodeReleaseTime?.let {
                    TextFormatUtils.formatDigits(
                        it
                    )
                }
        }
    }

    /**
     * Matches download records to episodes by comparing episode id with the record's mediaId, as a
     * nested loop over both lists. Each match updates the view model and the adapter at that
     * episode's index. If the view model has no episode list yet, nothing happens. Several records
     * for one episode are all applied, in list order.
     */
    private fun syncEpisodeSelection(
        vm: DetailViewModel,
        downloadInfo: List<EpisodeDownload>
    ) {
        val episodes = vm.episodes.value
        episodes?.forEachIndexed { index, episode ->
            downloadInfo.forEach { data ->
                if (episode.id == data.mediaId) {
                    mediaDetailViewModel.updateEpisodeDownload(data, index)
                    episodesAdapter?.updateDownloadInfo(data, index)
                }
            }
        }
    }

    private fun showSeasonList(seasons: List<MediaSeason>) {
        // The count is formatted with formatDigits, so "3" is passed as text, not as a number.
        seasonsCountTextView.text =
            TextFormatUtils.formatDigits(
                seasons.size.toString()
            )
        // With exactly one season the button is restyled as a plain white-bordered label with no
        // compound drawables and 16dp by 2dp padding. No dialog is built in that case. An empty
        // list takes the else branch and gets a dialog with no seasons.
        if (seasons.size == 1) {
            allEpisodeSeasonBtn.setBackgroundResource(R.drawable.button_border_white)
            allEpisodeSeasonBtn.setTextColor(Color.WHITE)
            allEpisodeSeasonBtn.setCompoundDrawables(null, null, null, null)
            allEpisodeSeasonBtn.setPadding(
                DensityUtils.dpToPx(16),
                DensityUtils.dpToPx(2),
                DensityUtils.dpToPx(16),
                DensityUtils.dpToPx(2)
            )
        } else {
            // Picking a season reloads it through the view model, relabels the button and
            // remembers the id so it is reselected later.
            seasonListDialog = SeasonListDialog(seasons) { seasonId, name ->
                mediaDetailViewModel.selectSeason(seasonId)
                allEpisodeSeasonBtn.text = name
                setSelectedSeasonId(seasonId)
                seasonListDialog?.Z1()
            }
        }
    }

    private fun submitDownloadInfos(episodes: List<MediaEpisode>) {
        downloadListViewModel.setEpisodes(
            episodes
        )
    }

    /**
     * Replaces the adapter rows, then detaches every earlier progress observer before adding new
     * ones. Only episodes whose local status is InProgress are observed. The captured index is the
     * episode's position in this list, which is also the adapter position used for updates.
     */
    private fun observeDownloadProgress(downloadInfo: List<MediaEpisode>) {
        episodesAdapter?.setItems(downloadInfo)
        progressLiveDatas.forEach { it.removeObservers(this) }
        progressLiveDatas.clear()
        downloadInfo.forEachIndexed { index, episodeRelatedToDownload ->
            if (episodeRelatedToDownload.localDownloadInfo?.status == DownloadStatusType.InProgress) {
                val workInfoLiveData =
                    downloadListViewModel.workInfos(
                        episodeRelatedToDownload.id
                    )
                // One observer is added per in-progress episode for the latest list, all
                // tied to this fragment's lifecycle.
                progressLiveDatas.add(workInfoLiveData)
                workInfoLiveData.observe(this) { infos ->
                    trackWorkProgress(episodeRelatedToDownload, index, infos)
                }
            }
        }
    }

    /**
     * Uses the first RUNNING WorkInfo. Its progress string is split on commas into longs, with the
     * id first and the byte count second; for example "42,1048576" gives episode 42 and 1048576
     * bytes. Text that is not numeric, or has fewer than two parts, throws and is logged. Progress
     * for any other episode id is ignored.
     */
    private fun trackWorkProgress(
        episode: MediaEpisode,
        adapterPosition: Int,
        infos: List<WorkInfo>
    ) {
        // Parsing and episode state changes run on the main thread, as do adapter changes below.
        CoroutineScope(Dispatchers.Main).launch {
            val info = infos.find { it.state == WorkInfo.State.RUNNING }
            info?.let {
                try {
                    // Stops before parsing when the adapter or its item list is gone.
                    if (episodesAdapter?.items == null) return@let
                    val progress = info.progress.getString(DownloadWorker.progressKey)
                    if (!progress.isNullOrBlank()) {
                        val parts = progress.split(",").map { it.toLong() }
                        val downloadedId = parts[0]
                        val downloadedBytes = parts[1]
                        if (episode.id != downloadedId) return@let
                        episode.localDownloadInfo?.downloadedBytes = downloadedBytes
                        // The status becomes Completed once the downloaded bytes equal the total.
                        if (episode.localDownloadInfo?.downloadedBytes ==
                            episode.localDownloadInfo?.totalBytes
                        ) {
                            episode.localDownloadInfo?.status = DownloadStatusType.Completed
                        }
                        // Missing byte values count as 0 when the percentage is computed.
                        val percent = ProgressCalculator.percentOf(
                            episode.localDownloadInfo?.downloadedBytes ?: 0L,
                            episode.localDownloadInfo?.totalBytes ?: 0L
                        )
                        withContext(Dispatchers.Main) {
                            val currentItems = episodesAdapter?.items
                            if (currentItems != null) {
                                // getOrNull skips the write when the captured position is past the
                                // end of the current adapter list. Only that one row is updated
                                // afterwards.
                                currentItems.getOrNull(adapterPosition)
                                    ?.localDownloadInfo
                                    ?.percentDownloaded = percent
                                episodesAdapter?.n(adapterPosition)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        e,
                        "DetailEpisodesFragment -> observing workManager live data to update download progressbar failed."
                    )
                }
            }
        }
    }

    private fun onDownloadRequested(episodeId: Long) {
        val bottomSheet = DownloadBottomSheetFragment.newInstance(episodeId)
        // The sheet is created for the clicked episode id; the tag passed comes from the sheet
        // itself.
        bottomSheet.p2(t(), bottomSheet.a0())


    }

    private fun setSelectedSeasonId(seasonId: Long?) {
        this.seasonId = seasonId
    }

    private fun onSeasonButtonClick() {
        // Does nothing while no season dialog has been built, for example when there is a single
        // season.
        seasonListDialog?.p2(t(), null)
    }

    private fun onScrollToTopClick() {
        // Targets position 0, the first episode row.
        rvSeason.s1(0)
    }

    private fun onCloseClick() {
        L().c1()
    }

    override fun handleBackPress(): Boolean {
        // No special back handling required
        return false
    }

    /**
     * The media type is always Series. This relies on initViews having already copied mediaId from
     * the arguments; before that, it is still 0.
     */
    override fun initData() {
        mediaDetailViewModel.setMedia(MediaDetailType.Series, mediaId)
        mediaDetailViewModel.loadSeasons()
    }

    override fun U0() {
    super.U0()
        // When this runs with seasons already loaded, the remembered seasonId is sent to
        // selectSeason again. If no seasons are loaded yet, no season is reselected.
        val currentSeasons = mediaDetailViewModel.seasons.value
        if (!currentSeasons.isNullOrEmpty()) {
            seasonId?.let { mediaDetailViewModel.selectSeason(it) }
        }
    }
}
