/*
 * Shows one season's episodes inside a parent detail screen, wiring a RecyclerView adapter to two
 * view models: one shared with the parent fragment for seasons, episodes, media info and play
 * state, and one scoped to the activity for download state. Loaded seasons select the first season
 * and fetch its episodes, and the season dialog fetches again when another season is picked.
 * Fetched episodes are passed to the download view model and come back through
 * getEpisodesWithDownloads, and only then are they capped at 20 and handed to the adapter. Play,
 * like, dislike and download taps from the adapter call into the view models, and the play-button
 * state decides between opening auth, a VPN or profile-policy bottom sheet, or other navigation.
 * For in-progress downloads, running WorkManager jobs feed byte counts back into per-row progress.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.episodes

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.microsoft.clarity.ip.k
import com.microsoft.clarity.ok.m0
import com.microsoft.clarity.ok.p
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common_app.extension.runWithNetworkCheck
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.DetailEpisodesFragmentDirections
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentDetailEpisodesBinding
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.adult.ProfilePolicyPlayableBottomSheetFragment
import com.lanlania.garlador.utils.extension.launchWithLifecycle
import com.lanlania.garlador.utils.extension.toStringExt
import com.lanlania.garlador.vpn_bottom_sheet_mo.adult.VpnBottomSheetFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * getBinding may return null, so every binding access below is guarded with a safe call.
 */
class DetailEpisodesFragment :
    BaseBindingFragment<FragmentDetailEpisodesBinding>() {

    override val bindingInflater:
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentDetailEpisodesBinding =
        FragmentDetailEpisodesBinding::inflate

    /**
     * Scoped to the parent fragment through requireParentFragment, so it is the same instance the
     * parent uses; requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val mediaDetailViewModel: MediaDetailViewModel by sharedViewModel(null, { requireParentFragment() })

    /**
     * Koin's sharedViewModel without an owner scopes this to the hosting activity, so download
     * state outlives this fragment's view.
     */
    private val downloadListViewModel: DownloadListViewModel by sharedViewModel()
    private val navigator: com.microsoft.clarity.ol.e by inject()

    //-----FIELDS
    private var adapter: k? = null
    private var seasonDialog: SeasonListDialog? = null
    /**
     * Filled from the "mediaId" argument in initView, 0 when absent, and passed unchanged to the
     * more-episodes navigation.
     */
    private var mediaId = 0L
    /**
     * Null until onSeasonsLoaded runs; U0 refetches only when it is set, and onEpisodeClick
     * substitutes 0.
     */
    private var seasonId: Long? = null
    private var selectedId: Long? = null
    /**
     * Stays empty or unchanged when the first season has no seasonOrderID, because that branch
     * sets only the button text.
     */
    private var seasonName = ""

    override val viewModel: MediaDetailViewModel
        get() = mediaDetailViewModel

    companion object {

        /**
         * Stores the id under the same "mediaId" key that initView reads back.
         */
        fun newInstance(seriesId: Long) = DetailEpisodesFragment().apply {
            val args = Bundle()
            args.putLong("mediaId", seriesId)
            arguments = args
        }
    }

    override fun initView() {

        // getLong gives 0 for a missing key and the elvis covers absent arguments, so a fragment
        // built without newInstance runs with media id 0.
        mediaId = arguments?.getLong("mediaId") ?: 0L

        // The adapter gets four callbacks and a predicate, in the order download, play, like,
        // dislike, isDownloadEnabled; they are positional, so reordering them changes which tap
        // triggers which action.
        adapter = k(
            context,
            downloadListViewModel,
            { episodeId ->
                selectedId = episodeId
                // Records the tapped episode in selectedId before starting its download through
                // the activity-scoped view model.
                downloadListViewModel.downloadEpisode(episodeId)
            },
            { episodeId, episodeNumber ->
                checkNetworkThen {
                    // Play info is requested only inside checkNetworkThen; episodeNumber is not
                    // used here.
                    mediaDetailViewModel.fetchPlayInfo(episodeId,
                        PlayInfoType.EpisodePlayInfo
                    )
                }
            },
            { shouldDisable, episodeId ->
                if (!mediaDetailViewModel.isLikeInProgress()) {
                    // Taps that arrive while isLikeInProgress is true are dropped, not queued, so
                    // repeated taps cannot start overlapping like requests from this screen.
                    mediaDetailViewModel.likeEpisode(
                        episodeId,
                        shouldDisable
                    )
                }
            },
            { shouldDisable, episodeId ->
                if (!mediaDetailViewModel.isDislikeInProgress()) mediaDetailViewModel.dislikeEpisode(
                    episodeId,
                    shouldDisable
                )
            },
            downloadListViewModel::isDownloadEnabled
        )


        getBinding()?.apply {
            episodesRv.adapter = adapter
            // Lets progress updates from updateProgress redraw inside the same row holder.
            episodesRv.itemAnimator = ReuseItemAnimator()
            episodesRv.layoutManager =
                LinearLayoutManager(context)
        }
    }

    private fun checkNetworkThen(action: () -> Unit) {
        // Wraps action with two other lambdas: one calls navigator.b with
        // com.microsoft.clarity.j5.d.a(this), the other calls onRetry.
        runWithNetworkCheck(
            { navigator.b(com.microsoft.clarity.j5.d.a(this)) },
            action,
            { onRetry() }
        )
    }

    override fun hasToolbar(): kotlin.Boolean = false

    override fun subscribeViews() {
        mediaDetailViewModel.apply {

            // Seasons start the chain: onSeasonsLoaded fetches the first season's episodes, which
            // then arrive through getEpisodes below.
            getSeasons().observe(viewLifecycleOwner) { onSeasonsLoaded(it) }

            getEpisodes().observe(viewLifecycleOwner) { episodeDataModelList ->
                episodeDataModelList?.let {
                    // Episodes are not given to the adapter here; they go to the download view
                    // model and return through getEpisodesWithDownloads, observed further down.
                    downloadListViewModel.setEpisodes(episodeDataModelList)
                }
            }

            // After every download change the current episode list is sent to the download view
            // model again; nothing is sent while no episodes are loaded.
            launchWithLifecycle(downloadListViewModel.getDownloadChanges(),) {
                getEpisodes().value?.let {
                    downloadListViewModel.setEpisodes(it)
                }
            }

            // episode live data
            getEpisodeInfoList().observe(viewLifecycleOwner) { episodeInfoList ->
                episodeInfoList?.let { episodeInfoDataModelList ->
                    adapter?.q0(episodeInfoDataModelList)

                    // index follows the position in getEpisodes, not in the info list. Example:
                    // episodes with ids 5, 7, 9 and one info with mediaId 7 give
                    // updateEpisodeInfo(thatInfo, 1); an info matching no episode is skipped, and
                    // two infos with the same mediaId are both sent with the same index.
                    var index = 0
                    if (getEpisodes().value != null) {

                        getEpisodes().value?.forEach { episode ->
                            val episodeId = episode.id
                            episodeInfoDataModelList.forEach { episodeInfoDataModel ->
                                if (episodeId == (episodeInfoDataModel.mediaId)) {
                                    mediaDetailViewModel.updateEpisodeInfo(
                                        episodeInfoDataModel,
                                        index
                                    )
                                }
                            }
                            // Incremented after the inner loop for every episode, matched or not,
                            // so indexes stay aligned with the episode list.
                            index++
                        }
                    }
                }
            }
            getMediaInfo().observe(viewLifecycleOwner) {
                val errorLogger = ErrorLoggerImpl.get()
                try {
                    // valueOf throws IllegalArgumentException when it.type is not exactly a
                    // MediaDetailType constant name; the catch logs it and lets the observer go
                    // on, so id and seriesId are still passed on.
                    com.microsoft.clarity.jp.a.g(
                        MediaDetailType.valueOf(
                            it.type
                        )
                    )
                } catch (e: Exception) {
                    errorLogger.b(e, "fun : tryWithReport - exception for report send exception log")
                }
                com.microsoft.clarity.jp.a.apply {
                    f(it.id)
                    // A missing seriesId is sent as 0.
                    h(it.seriesId ?: 0L)
                }
                getBinding()?.let { binding ->
                    if (it.episodeReleaseTime.isNullOrEmpty()) {
                        // The value and its title are hidden together when the release time is
                        // null or empty, and shown together otherwise.
                        setViewsVisibility(
                            View.GONE,
                            binding.releaseTimeTxt,
                            binding.releaseTimeTitleTxt
                        )
                    } else {
                        setViewsVisibility(View.VISIBLE, binding.releaseTimeTxt, binding.releaseTimeTitleTxt)
                        binding.releaseTimeTxt.text = it.episodeReleaseTime?.toStringExt()
                    }
                }
            }

            // downloadable is nullable, so null counts as not downloadable; clearDownloadInfo is
            // called after every event.
            getDownloadInfo().f(viewLifecycleOwner) { downloadEvent ->
                adapter?.c0(downloadEvent.downloadable == true)
                clearDownloadInfo()
            }

            getDownloadAvailable().f(viewLifecycleOwner) {
                // Availability alone is not enough: c0 gets true only when isDownloadAllowed also
                // holds.
                adapter?.c0(it && isDownloadAllowed())
            }

            // it.first is the content id used by every branch and it.second picks the action.
            // Example: ACLVPNEpisode opens the VPN sheet with isAcl true and both messages joined
            // by a space. A state not listed calls com.microsoft.clarity.ol.c.a with the content
            // id, and does nothing when there is no context.
            getPlayButtonState().f(viewLifecycleOwner) {

                when (it.second) {
                    // All three login states open authentication starting at the episodes page for
                    // this content.
                    PlayButtonState.Login, PlayButtonState.EpisodeLogin, PlayButtonState.SeriesLogin -> {
                        get<AuthNavigator>().navigateToAuth(
                            context,
                            AuthNavigator.AuthParams(startingPage = StartingPage.Episodes, contentId = it.first)
                        )
                    }

                    PlayButtonState.ACL, PlayButtonState.ACLEpisode, PlayButtonState.ACLSeries -> {
                        VpnBottomSheetFragment.newInstance(
                            contentId = it.first,
                            errorMessage = com.microsoft.clarity.pl.a.a(),
                            isAcl = true,
                        ).o2(L(), null)
                    }

                    PlayButtonState.ACLVPN, PlayButtonState.ACLVPNEpisode, PlayButtonState.ACLVPNSeries -> {
                        VpnBottomSheetFragment.newInstance(
                            contentId = it.first,
                            errorMessage = "${com.microsoft.clarity.pl.a.a()} ${com.microsoft.clarity.pl.a.d()}",
                            isAcl = true,
                        ).o2(L(), null)
                    }

                    // Plain VPN opens the sheet with MediaDetailType.Movie, while the episode and
                    // series variants below use Series.
                    PlayButtonState.VPN -> {
                        VpnBottomSheetFragment.newInstance(
                            contentId = it.first,
                            errorMessage = com.microsoft.clarity.pl.a.d(),
                            type = MediaDetailType.Movie
                        ).o2(L(), null)

                    }

                    PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries -> {
                        VpnBottomSheetFragment.newInstance(
                            contentId = it.first,
                            errorMessage = com.microsoft.clarity.pl.a.d(),
                            type = MediaDetailType.Series
                        ).o2(L(), null)
                    }

                    PlayButtonState.Subscription ->

                        get<com.microsoft.clarity.ol.h>().a(
                            context,
                        )

                    PlayButtonState.IsProfilePolicyNotPlayable, PlayButtonState.IsProfilePolicyNotPlayableEpisode -> {
                        ProfilePolicyPlayableBottomSheetFragment.newInstance(
                            com.microsoft.clarity.pl.a.c(),
                            com.microsoft.clarity.pl.a.b()
                        ).o2(L(), null)
                    }

                else ->
                    context?.let { ctx ->
                        get<com.microsoft.clarity.ol.c>().a(ctx, it.first)
                    }
                }
            }
        }

        // Receives episodes after the download view model has handled them; this is where the
        // adapter's list is replaced through Z.
        downloadListViewModel.getEpisodesWithDownloads().observe(viewLifecycleOwner) {
            it?.let { episodeDataModelList ->

                getBinding()?.let {
                    // The button shows only above 20 episodes. Example: 25 episodes show it and
                    // the adapter gets the first 20; exactly 20 hides it and all 20 are passed.
                    if (episodeDataModelList.size <= 20)
                        it.moreEpisodesBtn.isVisible = false
                    else it.moreEpisodesBtn.isVisible = true
                }

                // Receives the full list before it is cut to 20.
                com.microsoft.clarity.jp.a.e(episodeDataModelList)
                val list = episodeDataModelList.limitEpisodes()
                // Runs before new work observers are attached below, removing this owner's
                // observers from the stored LiveData objects.
                observeClearDownload(viewLifecycleOwner)
                adapter?.Z(list)
                var episodeIndex = 0
                list.forEach { episodeDataModel ->
                    if (episodeDataModel.localDownloadInfo?.status == DownloadStatusType.InProgress) {
                        // Only rows whose download is InProgress get a WorkInfo observer, looked
                        // up by episode id.
                        val workInfoLiveData = downloadListViewModel.getWorkInfo(episodeDataModel.id)
                        // Copied into a val because episodeIndex keeps counting, while the
                        // observer runs later and needs this row's own position in the shortened
                        // list.
                        val index = episodeIndex
                        workInfoLiveData.observe(viewLifecycleOwner) { workInfoList ->

                            viewLifecycleOwner.lifecycleScope.launch {
                                // Only the first RUNNING work info is read; an emission with none
                                // running changes nothing.
                                workInfoList.firstOrNull {
                                    it.state == WorkInfo.State.RUNNING
                                }?.let {
                                    try {

                                        // Skips the update when d0 returns null.
                                        if (adapter?.d0() != null) {
                                            val downloadMediaId =
                                                it.c().getLong("DownloadMediaId", -1)
                                            val currentFileLength =
                                                it.c().getLong("DownloadedBytes", -1)
                                            if (downloadMediaId == -1L || currentFileLength == -1L)
                                                return@launch
                                            // Ignores work info that belongs to another media id.
                                            if (episodeDataModel.id == downloadMediaId) {
                                                // Mutates the model held in list, which was passed
                                                // to Z. When downloaded equals total bytes the
                                                // status becomes Completed. Example: 500 of 500
                                                // bytes marks it Completed, 499 leaves InProgress.
                                                episodeDataModel.localDownloadInfo?.downloadedBytes =
                                                    currentFileLength

                                                if (episodeDataModel.localDownloadInfo?.downloadedBytes
                                                    == episodeDataModel.localDownloadInfo?.totalBytes
                                                ) {
                                                    episodeDataModel.localDownloadInfo?.status =
                                                        DownloadStatusType.Completed

                                                }
                                                // Missing byte counts become 0 before being passed
                                                // to com.microsoft.clarity.et.p.b, whose result is
                                                // used as the row's percent.
                                                val percent = com.microsoft.clarity.et.p.b(
                                                    episodeDataModel.localDownloadInfo?.downloadedBytes ?: 0L,
                                                    episodeDataModel.localDownloadInfo?.totalBytes ?: 0L
                                                )
                                                // The byte math runs on the main thread, and the
                                                // adapter may only be touched on the main thread.
                                                withContext(Dispatchers.Main) {
                                                    updateProgress(index, percent)
                                                }
                                            }
                                        }

                                    } catch (e: Exception) {
                                        // Any exception from reading the work data or updating the
                                        // row is caught here and passed with this message to
                                        // com.microsoft.clarity.tj.a.b, so later emissions are
                                        // still handled.
                                        com.microsoft.clarity.tj.a.b(e, "DetailEpisodesFragment -> observing workManager live data to update download progressbar failed.")
                                    }
                                }
                            }


                        }


                    }
                    // Counts every row of the shortened list, not only in-progress ones, so index
                    // matches the position updateProgress uses.
                    episodeIndex++

                }
            }
        }

        // The loading flow is collected only if the binding exists when subscribeViews runs.
        getBinding()?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels collection when the view drops below STARTED and
                // starts a new collect when it returns, so a0 is not called while stopped.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    downloadListViewModel.getLoadingState().collect { isLoading ->
                        adapter?.a0(isLoading)
                    }

                }
            }
        }
    }

    /**
     * Returns the first 20 items when there are 20 or more, otherwise the list itself; 20 matches
     * the threshold that shows moreEpisodesBtn.
     */
    private fun List<p>.limitEpisodes(): List<p> =
        if (size >= 20)
            slice(0 until 20)
        else this

    /**
     * Touches only observers registered with owner, then empties the collection; download data is
     * not changed.
     */
    private fun observeClearDownload(owner: LifecycleOwner) {
        downloadListViewModel.getWorkInfoObservers().forEach { liveData ->
            liveData.removeObservers(owner)
        }
        downloadListViewModel.getWorkInfoObservers().clear()
    }

    override fun setupClickListeners() {
        getBinding()?.let {
            // Both clicks pass the clicked view, which onSeasonClick and onEpisodeClick do not
            // use.
            it.seasonBtn.setOnClickListener {
                onSeasonClick(
                    it
                )
            }
            it.moreEpisodesBtn.setOnClickListener {
                onEpisodeClick(
                    it
                )
            }
        }
    }

    /**
     * Makes the season button look and act inert: no elevation or clicks, white text, no compound
     * drawables, and padding built from 16 and 2 through com.microsoft.clarity.qk.c.a.
     */
    private fun styleAsDisabled(button: Button) {
        button.apply {
            background = com.microsoft.clarity.t3.h.f(
                resources,
                com.microsoft.clarity.tk.c.g0,
                null
            )
            elevation = 0f
            isClickable = false
            setTextColor(Color.WHITE)
            setCompoundDrawables(null, null, null, null)
            setPadding(
                com.microsoft.clarity.qk.c.a(16),
                com.microsoft.clarity.qk.c.a(2),
                com.microsoft.clarity.qk.c.a(16),
                com.microsoft.clarity.qk.c.a(2)
            )
        }
    }

    /**
     * A null list is ignored.
     */
    private fun onSeasonsLoaded(list: List<m0>?) {
        list?.let { seasons ->
            getBinding()?.apply {

                seasonCountTxt.text = seasons.size.toString().toStringExt()

                // With one season the button is styled as disabled and no dialog is built here, so
                // onSeasonClick has nothing new to show.
                if (seasons.size == 1) {
                    styleAsDisabled(seasonBtn)
                } else {

                    // The dialog reads the current seasonId through a lambda, so it sees the
                    // latest selection. On a pick it fetches that season, updates the label and
                    // seasonName, and hides moreEpisodesBtn until the new list sets its
                    // visibility.
                    seasonDialog = SeasonListDialog(
                        seasons,
                        { seasonId },
                        { seasonId, seasonText ->
                            mediaDetailViewModel.fetchEpisodes(seasonId)
                            seasonName = seasonText
                            seasonBtn.text = seasonText
                            // The lambda parameter shadows the field, so the qualified name is
                            // needed to store the selection.
                            this@DetailEpisodesFragment.seasonId = seasonId
                            // isInvisible keeps the button's space in the layout, unlike GONE, so
                            // the rows do not shift while the new season loads.
                            moreEpisodesBtn.isInvisible = true
                            seasonDialog?.Z1()
                        })

                }
                // This return leaves onSeasonsLoaded itself, since let and apply are inline, so an
                // empty list fetches nothing.
                val defaultSeason = seasons.firstOrNull() ?: return
                // Each seasons emission resets the selection to the first season, even if another
                // season was picked in the dialog.
                mediaDetailViewModel.fetchEpisodes(defaultSeason.seasonID)
                seasonId = defaultSeason.seasonID

                // With an order id the label is the text from Y for tk.h.w2 followed by that id,
                // and it is kept in seasonName; otherwise only the button text changes, to the
                // model's seasonName.
                if (defaultSeason.seasonOrderID != null) {
                    seasonName =
                        "${Y(com.microsoft.clarity.tk.h.w2)} ${defaultSeason.seasonOrderID.toStringExt()}"
                    seasonBtn.text = seasonName
                } else {
                    seasonBtn.text = defaultSeason.seasonName
                }

            }
        }
    }

    private fun onSeasonClick(view: View) {
        seasonDialog?.let {
            // If k0 is true the dialog is not shown again; a null dialog does nothing.
            if (it.k0()) return
        }
        seasonDialog?.o2(
            u(),
            null
        )
    }

    private fun onEpisodeClick(view: View) {
        // Does nothing when K() is null; otherwise opens the download filter with the current
        // media and season, using 0 for no season and an empty string for no title.
        K()?.let { com.microsoft.clarity.j5.d.a(it) }?.let { navController ->
            com.microsoft.clarity.ol.j.a(
                navController,
                DetailEpisodesFragmentDirections.actionDetailEpisodesFragmentToDownloadFilterFragment(
                    mediaId,
                    seasonId ?: 0L,
                    seasonName,
                    mediaDetailViewModel.getMediaTitle() ?: "",
                    mediaDetailViewModel.getImageUrl(),
                    mediaDetailViewModel.getMediaType()
                )
            )
        }
    }

    override fun onRetry() {
        // Also the retry path given to runWithNetworkCheck in checkNetworkThen.
        mediaDetailViewModel.retry()
    }

    override fun U0() {
        super.U0()
        // Refetches the selected season's episodes only after seasons have loaded and a season id
        // is known, so nothing is fetched before onSeasonsLoaded has run.
        if (!mediaDetailViewModel.getSeasons().value.isNullOrEmpty())
            seasonId?.let {
                mediaDetailViewModel.fetchEpisodes(it)
            }
    }

    private fun updateProgress(position: kotlin.Int, percent: kotlin.Int) {
        // Sets percentDownloaded on the item at position in the list from d0, then passes position
        // to o; an out-of-range position leaves items untouched, but o is still called.
        adapter?.d0()?.let { dataSet ->
            dataSet.getOrNull(position)?.localDownloadInfo?.percentDownloaded = percent
            adapter?.o(position)
        }
    }

    // Reuses the same view holder when an item changes
    class ReuseItemAnimator : DefaultItemAnimator() {
        /**
         * Returning true for every holder makes DefaultItemAnimator rebind a changed item into its
         * existing holder instead of creating a second holder for a cross-fade.
         */
        override fun canReuseUpdatedViewHolder(
            viewHolder: RecyclerView.ViewHolder,
        ): kotlin.Boolean {
            return true
        }
    }
}
