/*
 * Shows a kids series one season at a time, with at most twenty episode rows, a season picker and
 * a button that opens the full episode list. initView copies the series id, type and name from the
 * arguments into the view model and builds the adapter with its play, download, favorite and
 * download-lookup callbacks. subscribeViews then chains the streams. The seasons list picks the
 * first season and loads its episodes, and those episodes go into the shared download view model.
 * That model's episode list and the can-play flag then refill the adapter. A play request returns
 * as a play-button state, which opens the player, a VPN or ACL sheet, the login flow, a
 * profile-policy sheet or the subscription screen.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentKidsDetailEpisodesBinding
import com.microsoft.clarity.dimension.dp
import com.microsoft.clarity.directions.DetailEpisodesKidsFragmentDirections
import com.microsoft.clarity.model.EpisodeItem
import com.microsoft.clarity.navigation.navigateSafe
import com.microsoft.clarity.navigationinterface.NavigateToPlayerActivity
import com.microsoft.clarity.strings.PlayMessages
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common_app.appcommon.bottomSheets.ProfilePolicyPlayableKidsBottomSheetFragment
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.too_many_req_bottom_sheet_mo.kid.TooManyRequestsBottomSheetFragmentKids
import com.lanlania.garlador.utils.extension.collectFlow
import com.lanlania.garlador.utils.extension.observeLiveData
import com.lanlania.garlador.utils.extension.toDisplayString
import com.lanlania.garlador.vpn_bottom_sheet_mo.kid.VpnBottomSheetFragmentKids
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailEpisodesKidsFragment: BaseBindingFragment<FragmentKidsDetailEpisodesBinding>() {
    companion object{
        /**
         * The three keys written here must match the ones initView reads back. MEDIA_TYPE is read
         * with a non-null cast, so a fragment built without this factory fails in initView.
         */
        fun newInstance(
            seriesId: Long,
            mediaType: MediaDetailType,
            mediaName: String
        ) = DetailEpisodesKidsFragment().apply {
            arguments = Bundle().apply {
                putLong("SERIES_ID", seriesId)
                putSerializable("MEDIA_TYPE", mediaType)
                putString("MEDIA_NAME", mediaName)
            }
        }

    }
    override val viewModel:
            DetailEpisodesKidsViewModel by viewModel()
    /**
     * Koin's sharedViewModel takes the instance from the hosting activity, so download state is
     * shared with other fragments of that activity.
     */
    private  val downloadViewModel: DownloadListKidsViewModel by sharedViewModel()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKidsDetailEpisodesBinding
        get() = FragmentKidsDetailEpisodesBinding::inflate
    /**
     * Created in initView; until then every episodeAdapter?. call is a no-op.
     */
    private var episodeAdapter: EpisodeListKidsAdapter? = null
    /**
     * Built only when more than one season arrives; with a single season it stays null, so the
     * season button does nothing.
     */
    private var seasonDialog: SeasonListKidsDialog? = null
    private val authNavigator: AuthNavigator by inject()
    /**
     * Null until seasons load, which makes U0 return early; once set, it holds the first season or
     * the one picked in the dialog.
     */
    private var seasonId: Long? = null
    /**
     * Set by the adapter's last callback just before that episode's download is looked up.
     */
    private var episodeId: Long? = null
    /**
     * Stays empty until a season is picked or the first season has an order id; the empty value is
     * what reaches the all-episodes screen otherwise.
     */
    private var seasonTitle: String = ""

    /**
     * Passes each Boolean from the download view model's profile-policy flow straight to the
     * adapter's loading state.
     */
    private inner class LoadingCollector(
        private val fragment: DetailEpisodesKidsFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.episodeAdapter?.setLoading(value)
        }
    }

    /**
     * Returning true lets RecyclerView keep the same ViewHolder when an item changes rather than
     * animating between two holders.
     */
    class NoChangeItemAnimator : DefaultItemAnimator() {
        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }

    /**
     * Does nothing until a season is known and the seasons list is non-empty; otherwise it reloads
     * that season's episodes.
     */
    override fun U0() {
        super.U0()
        if (seasonId == null) return
        // Reload the selected season's episodes once the seasons are known
        if (!viewModel.getSeasons().value.isNullOrEmpty()){
            viewModel.loadSeasonEpisodes(seasonId!!)
        }

    }
    /**
     * Gives the adapter the first twenty episodes together with the can-play flag, which counts as
     * false until set. For example, 25 episodes show 20 rows with the show-all button visible,
     * while exactly 20 show all rows with the button hidden.
     */
    private fun updateEpisodes(list: List<EpisodeItem>) {
        val limitedList = limitEpisodes(list)
        episodeAdapter?.submitEpisodes(
            limitedList,
            viewModel.getCanPlay().value ?: false
        )
        if (list.size <= 20) {
            binding?.showAllBtn?.visibility = View.GONE
        } else {
            binding?.showAllBtn?.visibility = View.VISIBLE
        }
    }

    /**
     * slice(0 until 20) takes indices 0 through 19, so lists shorter than twenty come back
     * unchanged.
     */
    private fun limitEpisodes(episodes: List<EpisodeItem>): List<EpisodeItem> {
        return if (episodes.size >= 20) {
            episodes.slice(0 until 20)
        } else {
            episodes
        }
    }

    /**
     * Makes the season button look and act inert: disabled background and text colour, no
     * elevation, no click, no compound drawables, and 16dp horizontal by 2dp vertical padding.
     */
    private fun styleButton(button: Button) {
        button.background = ResourcesCompat.getDrawable(
            button.resources,
            R.drawable.bg_disabled_button,
            null
        )
        button.elevation = 0f
        button.isClickable = false
        button.setTextColor(ContextCompat.getColor(z1(), R.color.disabled_text))
        button.setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        button.setPadding(
            16.dp,
            2.dp,
            16.dp,
            2.dp
        )
    }

    private fun showSeasonDialog(view: View) {
        // Returns when k0() reports true; nothing happens while seasonDialog is null.
        if (seasonDialog?.k0() == true) return
        seasonDialog?.o2(u(), null)
    }

    private fun navigateToEpisodeDetail(view: View) {
        // Passes seasonId as 0L when no season has been set yet, along with the current
        // seasonTitle and the view model's series id, name and type.
        findNavController().navigateSafe(
            DetailEpisodesKidsFragmentDirections.actionToAllEpisodes(
                viewModel.getSeriesId(),
                seasonId ?: 0L,
                seasonTitle,
                viewModel.getMediaName(),
                viewModel.getMediaType()
            )
        )
    }


    override fun setupListeners() {
        binding?.seasonBtn?.setOnClickListener {
            showSeasonDialog(it)
        }
        binding?.showAllBtn?.setOnClickListener {
            navigateToEpisodeDetail(it)
        }
    }

    override fun loadData() {
        // Seasons arrive through the getSeasons observer in subscribeViews, which then loads the
        // episodes.
        viewModel.loadSeasons()
    }

    override fun initView() {
        // A missing key gives 0L from getLong, and null arguments fall back to 0L.
        viewModel.setSeriesId(arguments?.getLong("SERIES_ID") ?: 0L)
        // The "" default applies only to a missing key; null arguments pass null.
        viewModel.setMediaName(arguments?.getString("MEDIA_NAME", ""))
        viewModel.setMediaType(
            arguments?.getSerializable("MEDIA_TYPE") as MediaDetailType
        )

        // Each play tap asks for episode play info and ignores the second argument; the answer
        // comes back through getPlayButtonState.
        episodeAdapter = EpisodeListKidsAdapter(
            this@DetailEpisodesKidsFragment,
            downloadViewModel,
            { episodeId, _ ->
                viewModel.requestPlayInfo(episodeId, PlayInfoType.EpisodePlayInfo)
            },
            { isDownload, episodeId ->
                if (!viewModel.isDownloadRequestInProgress()) {
                    // While a download request is pending, further taps are dropped. The lambda
                    // receives (isDownload, episodeId) and passes them swapped into
                    // requestDownload.
                    viewModel.requestDownload(
                        episodeId, isDownload
                    )
                }
            },
            { isFavorite, episodeId ->
                if (!viewModel.isFavoriteRequestInProgress()) {
                    // Favorite changes follow the same rule, so a second tap during a pending
                    // request is ignored.
                    viewModel.changeFavorite(
                        episodeId, isFavorite
                    )
                }
            },
            { episodeId ->
                this.episodeId = episodeId
                this.episodeId?.let {
                    // Stores the tapped episode id and asks the shared download model for that
                    // episode's download.
                    downloadViewModel.loadEpisodeDownload(it)
                }
            }
        )

        binding?.episodesRecyclerView?.apply {
            adapter = episodeAdapter
            // Keeps download-progress updates on the same row views instead of animating them
            // between holders.
            itemAnimator = NoChangeItemAnimator()
            layoutManager = LinearLayoutManager(
                this@DetailEpisodesKidsFragment.context
            )
        }

    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun subscribeViews() {

        observeLiveData(viewModel.getSeasons()) { seasonsList ->
            seasonsList?.let { safeSeasons ->
                binding?.apply {
                    // A single season gets the inert button style and no dialog, so it can't be
                    // changed.
                    if (safeSeasons.size == 1){
                        styleButton(seasonBtn)
                    }else
                        seasonDialog = SeasonListKidsDialog(safeSeasons) { selectedSeasonId, seasonTitle ->
                            viewModel.loadSeasonEpisodes(selectedSeasonId)
                            // Picking a season reloads its episodes, updates the button text and
                            // stores the id and title for U0 and the show-all navigation.
                            seasonBtn.text = seasonTitle

                            this@DetailEpisodesKidsFragment.seasonId = selectedSeasonId
                            this@DetailEpisodesKidsFragment.seasonTitle = seasonTitle
                            seasonDialog?.Z1()
                            seasonDialog?.setSeasonId(this@DetailEpisodesKidsFragment.seasonId)
                        }
                    // Each emission of the seasons list makes the first season current again and
                    // loads its episodes.
                    safeSeasons.firstOrNull()?.let { firstSeason ->
                        viewModel.loadSeasonEpisodes(firstSeason.seasonID)
                        this@DetailEpisodesKidsFragment.seasonId = firstSeason.seasonID
                        // With an order id, the title becomes the season string, a space and the
                        // displayed order id. Without one, the button shows seasonName and
                        // seasonTitle keeps its earlier value.
                        if (firstSeason.seasonOrderID != null) {
                            this@DetailEpisodesKidsFragment.seasonTitle =
                                Y(R.string.season) + " " + safeSeasons.first()
                                    .seasonOrderID
                                    .toDisplayString()
                            seasonBtn.text = this@DetailEpisodesKidsFragment.seasonTitle
                        } else
                            seasonBtn.text = firstSeason.seasonName
                    }
                }

            }
        }


        observeLiveData(viewModel.getEpisodes()) { episodes ->
            episodes?.let {
                // Rows reach the adapter indirectly: these episodes go into the download model,
                // and its getEpisodes observer below calls updateEpisodes.
                downloadViewModel.setEpisodes(
                    it
                )
            }
        }

        observeLiveData(viewModel.getEpisodeInfos()) { infos ->
            infos?.let {
                episodeAdapter?.setEpisodeInfos(it)
            }
        }

        viewModel.getSeasonPlayInfo().observeEvent(viewLifecycleOwner) {
            // Downloads are enabled only when downloadable is exactly true, so null disables them.
            // The event is then marked handled.
            episodeAdapter?.setDownloadEnabled(it.downloadable == true)
            viewModel.onSeasonPlayInfoHandled()
        }

        viewModel.getProfilePolicyPlayable().observeEvent(viewLifecycleOwner) {
            // Downloads need both a playable profile policy and a downloadable flag from the view
            // model.
            episodeAdapter?.setDownloadEnabled(it && viewModel.isDownloadable())
        }


        viewModel.getPlayButtonState().observeEvent(viewLifecycleOwner){
            // first is the play item id and second is the state that picks the route.
            when (it.second) {
                PlayButtonState.Episode,
                PlayButtonState.SydaLor,
                PlayButtonState.Play -> {
                    // The player opens only if the activity implements NavigateToPlayerActivity;
                    // otherwise nothing happens.
                    context?.apply {
                        (activity as? NavigateToPlayerActivity)
                            ?.openPlayer(this,it.first)
                    }
                }

                // All three ACL states build the same sheet: ACL zone text with the ACL flag set.
                PlayButtonState.ACL -> {
                    VpnBottomSheetFragmentKids
                        .newInstance(
                            playItemId = it.first,
                            zoneType = PlayMessages.aclZoneText(),
                            isACLPlayButtonState = true,
                        ).o2(L(), null)
                }
                PlayButtonState.ACLEpisode ->{
                    VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType = PlayMessages.aclZoneText(),
                        isACLPlayButtonState = true,
                    ).o2(L(), null)
                }
                PlayButtonState.ACLSeries -> {
                    VpnBottomSheetFragmentKids
                        .newInstance(
                            playItemId = it.first,
                            zoneType = PlayMessages.aclZoneText(),
                            isACLPlayButtonState = true,
                        )
                        .o2(L(), null)
                }
                PlayButtonState.ACLVPN -> {
                    // The ACLVPN variants append the VPN zone text after a space to the ACL text.
                    VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType =
                        PlayMessages.aclZoneText() + " ${PlayMessages.vpnZoneText()}",
                        isACLPlayButtonState = true,
                    ).o2(L(), null)
                }

                PlayButtonState.ACLVPNEpisode ->{
                    VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType =
                        PlayMessages.aclZoneText() + " ${PlayMessages.vpnZoneText()}",
                        isACLPlayButtonState = true,
                    ).o2(L(), null)
                }
                PlayButtonState.ACLVPNSeries -> {
                    VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType =
                        PlayMessages.aclZoneText() + " ${PlayMessages.vpnZoneText()}",
                        isACLPlayButtonState = true,
                    ).o2(L(), null)
                }
                PlayButtonState.Login,
                PlayButtonState.SeriesLogin,
                PlayButtonState.EpisodeLogin -> {
                    // The login states start auth on the Episodes page and carry the media id so
                    // the flow can return here.
                    authNavigator.navigateToAuth(
                        context,
                        AuthNavigator.AuthFlowArgs(
                            authFlowStartingPage = StartingPage.Episodes,
                            authFlowMediaDetailId = it.first
                        )
                    )
                }


                PlayButtonState.IsProfilePolicyNotPlayableEpisode,
                PlayButtonState.IsProfilePolicyNotPlayable -> {
                    // Both profile-policy states show the same sheet with the policy title and
                    // message.
                    val bottomSheetFragmentProfilePolicyPlayable = ProfilePolicyPlayableKidsBottomSheetFragment.newInstance(
                        title = PlayMessages.profilePolicyTitle(),
                        message = PlayMessages.profilePolicyMessage()
                    )
                    bottomSheetFragmentProfilePolicyPlayable.o2(L(), null)
                }
                PlayButtonState.Subscription -> {
                    context?.apply {
                        // Starts SubscriptionActivity only while the fragment has a context.
                        startActivity(
                            Intent(
                                this,
                                SubscriptionActivity::class.java
                            )
                        )
                    }
                }

                PlayButtonState.VPNEpisode ->{
                    // The VPN-only sheets clear the ACL flag; VPNEpisode and VPNSeries pass
                    // Series, while VPN passes Movie.
                    val model = VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType = PlayMessages.vpnZoneText(),
                        isACLPlayButtonState = false,
                        mediaType = MediaDetailType.Series
                    )
                    model.o2(L(), null)
                }

                PlayButtonState.VPN -> {
                    val model = VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType = PlayMessages.vpnZoneText(),
                        isACLPlayButtonState = false,
                        mediaType = MediaDetailType.Movie
                    )
                    model.o2(L(), null)
                }
                PlayButtonState.VPNSeries -> {
                    val model = VpnBottomSheetFragmentKids.newInstance(
                        playItemId = it.first,
                        zoneType = PlayMessages.vpnZoneText(),
                        isACLPlayButtonState = false,
                        mediaType = MediaDetailType.Series
                    )
                    model.o2(L(), null)
                }

                else -> {
                    // Any other state falls back to opening the player, the same as Play.
                    context?.apply {
                        (activity as? NavigateToPlayerActivity)
                            ?.openPlayer(this,it.first)
                    }
                }
            }

        }



        // Uses plain observe rather than observeEvent, so every emission shows another sheet
        // tagged "tooManyRequestDialog".
        viewModel.getTooManyRequests().observe(viewLifecycleOwner) {
            TooManyRequestsBottomSheetFragmentKids().o2(L(),"tooManyRequestDialog")
        }

        observeLiveData(viewModel.getCanPlay()){
            // When the can-play flag changes, the current download-model list is resubmitted so
            // rows pick up the new flag; nothing happens before that list exists.
            val seasonList = downloadViewModel.getEpisodes().value
            seasonList?.let { safeList ->
                updateEpisodes(safeList)
            }
        }

        observeLiveData(downloadViewModel.getEpisodes()){
            it?.let { safeList ->
                updateEpisodes(safeList)
            }
        }

        collectFlow(downloadViewModel.getDownloadUpdates()) { downloads ->
            for (download in downloads) {
                // NO_INTERNET updates are skipped entirely; all other statuses go into the shared
                // model first.
                if (download.status == DownloadStatusType.NO_INTERNET) continue
                downloadViewModel.updateDownload(download)
                // The adapter update is posted through the list view's handler. If the view is
                // detached, the handler is null and that row update is skipped.
                binding?.episodesRecyclerView
                    ?.handler
                    ?.post {
                        episodeAdapter?.updateDownload(download)
                    }
            }
        }

        binding?.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle starts the collection at STARTED and cancels it on stop, so
                // the loading state follows only while the view is visible.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    downloadViewModel.getProfilePolicyPlayable()
                        .collect(LoadingCollector(this@DetailEpisodesKidsFragment))
                }
            }
        }


    }

}
