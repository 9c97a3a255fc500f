package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.utils.LocalWindowSize
import com.lanlania.garlador.common_app.compose.utils.TabLayoutState
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.toDialogType
import com.lanlania.garlador.common_app.compose.utils.isTablet
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showToast
import com.lanlania.garlador.common_app.extension.toast
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.model.ToastMessage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import com.lanlania.garlador.mobile.appcomment.ui.CommentsMediaInfo
import com.lanlania.garlador.mobile.appcomment.ui.CommentsScreen
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.rememberParentScrollConnection
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.contentXOffset
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl.ACLMessageArg
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.MediaDetailScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodesTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabConfig
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.tabContentMaxHeight
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.observeNotNull
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.download.state.DownloadState
import dialogs.collectDialog
import episodes.EpisodesRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loading.LoadingView
import navigation.BillingNavigator
import navigation.DownloadsHost
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import progress.percentOf
import screen.FragmentScreen
import tablayout.rememberTabLayoutState
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors

class MediaDetailKidFragment : BaseFragmentAppCompose() {

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Argument that get from nav graph.
     */
    val navArgs by navArgs<MediaDetailKidFragmentArgs>()

    private val mediaDetailViewModel: MediaDetailKidViewModel by lazy { getViewModel() }

    val downloadOptionsViewModel by lazy { getViewModel<DownloadOptionsViewModel>() }

    /**
     * getSharedViewModel gives the activity-scoped instance, so the download list is shared with
     * other screens of the activity.
     */
    val downloadListViewModel: DownloadListKidsViewModel by lazy { getSharedViewModel() }

    private val relatedTabViewModel: RelatedTabViewModel by lazy { getViewModel() }

    val commentViewModel: CommentViewModel by lazy { getViewModel() }

    val episodesViewModel: DetailEpisodesKidsViewModel by lazy { getViewModel() }

    /**
     * This is the same view model class as episodesViewModel, but getSharedViewModel gives the
     * activity-scoped instance, which is a different object from the fragment-scoped one. The
     * play-series dialog reads this shared instance.
     */
    private val sharedViewModel: DetailEpisodesKidsViewModel by lazy { getSharedViewModel() }

    val countriesViewModel: CountriesViewModel by lazy { getViewModel() }

    private val addToPlaylistDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "AddToPlaylist")

    private val createNewPlaylistDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "CreateNewPlaylist")

    private val tooManyRequestDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "TooManyRequest")

    private val lowStorageDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "LowStorage")

    private val downloadLimitationDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "DownloadLimitation")

    private val downloadQualitySelectionDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "DownloadQualitySelection")

    private val aclMessageDialog: ComposeDialogController<ACLMessageArg> by io.sentry.config.b_2.r(this, "ACLMessage", null, null, 14)

    private val recordReportDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "RecordReport")

    private val successReportDialog by io.sentry.config.b_2.r(this, "SuccessReport", null, null, 14)

    private val selectSeasonDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "SelectSeason")

    private val selectCountryCodeDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "SelectCountryCode")

    val profilePolicyPlayableDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "ProfilePolicyPlayable")

    private val sydaLorDialog: ComposeDialogController<Void> by io.sentry.config.b_2.t(this, "SydaLor")

    val vpnPlayWarningDialog: ComposeDialogController<VpnPlayWarningArgs> by io.sentry.config.b_2.r(this, "VpnPlayWarning", null, null, 14)

    val vpnWarningDialog: ComposeDialogController<VpnGeneralArgs> by io.sentry.config.b_2.r(this, "VpnWarning", null, null, 14)

    @Composable
    override fun Content() {

        val containerState = mediaDetailViewModel.noInternetHandler().screenState.collectAsStateWithLifecycle()

        val downloadAllow = mediaDetailViewModel.downloadAllowedFlow.collectAsStateWithLifecycle()

        ToastMessage(toastFlow = mediaDetailViewModel.toastFlow)

        FragmentScreen {
            // The no-internet screen takes precedence. The detail content appears only once
            // downloads are allowed, and the loading view shows until then.
            if (containerState.value.showNoInternetScreen) {
                NoInternetScreen(noInternetScreenState = containerState.value)
            } else if (downloadAllow.value) {
                MediaDetailKidContent(Modifier, rememberScrollState())
            } else {
                LoadingView(Modifier.fillMaxSize())
            }
        }

    }

    override fun CoroutineScope.collectUiStates() {
        launch {
            // Every download UI state triggers a refresh action. collectLatest cancels a pending
            // refresh when a newer state arrives.
            downloadListViewModel.downloadUiState.collectLatest {
                downloadListViewModel.refreshAction()
            }
        }
    }

    /**
     * A data refresh reloads only the download list.
     */
    override fun refreshData() {
        downloadListViewModel.loadDownloads()
    }

    override fun baseViewModel(): MediaDetailKidViewModel = mediaDetailViewModel

    override fun isBottomNavigationVisible() = false

    override fun subscribe() {

        // Dialog events from the comment and episode view models are shown through this fragment.
        collectDialog(commentViewModel.dialogEvents)

        collectDialog(episodesViewModel.dialogEvents)

        collectLatestLifeCycle(downloadListViewModel.downloads) { downloads ->
            downloads.forEach {
                val id = it.id
                // Only the entry for this media is applied, and only when its status is not
                // NO_INTERNET, so an offline entry never overwrites the action button's download
                // state.
                if (id != null && id == mediaDetailViewModel.mediaId && it.status != DownloadStatusType.NO_INTERNET) {

                    downloadListViewModel.updateDownload(it)

                    val progressPerCent = it.downloadedBytes.percentOf(it.totalBytes)
                    val viewModel: MediaDetailBaseViewModel = mediaDetailViewModel
                    // A percentage of exactly 100 marks the download as Completed; any other
                    // value, such as 42, becomes Downloading(42).
                    val isCompleted = progressPerCent == 100
                    val downloadState =
                        if (isCompleted) DownloadState.Completed else DownloadState.Downloading(progressPerCent)
                    viewModel.mediaActionMutableState.update { state ->
                        state.copy(downloadState = downloadState)
                    }
                }
            }
        }

        // Reloading downloads feeds the downloads collector above, which updates the progress
        // shown on the action button.
        collectLifeCycle(downloadOptionsViewModel.refreshDownloads) {
            downloadListViewModel.loadDownloads()
        }

        collectLatestLifeCycle(downloadOptionsViewModel.downloadState) {
            when (it.stateType) {
                // The result of the download check decides the next screen: the downloads list,
                // login, billing, or one of the download dialogs.
                MediaDownloadListStateType.EXIST -> {
                    (activity as? DownloadsHost)?.openDownloads()
                }
                MediaDownloadListStateType.LOGIN_REQUIRED -> {
                    get<AuthNavigator>().navigate(
                        context,
                        AuthNavigator.Args(
                            startingPage = when (mediaDetailViewModel.mediaDetailType) {
                                MediaDetailType.Movie -> StartingPage.Movie
                                MediaDetailType.Episode -> StartingPage.Episodes
                                MediaDetailType.Series -> StartingPage.Series
                                else -> StartingPage.Movie
                            },
                            mediaId = mediaDetailViewModel.mediaId
                        )
                    )
                }
                MediaDownloadListStateType.NEED_BILLING_ACCESS -> {
                    get<BillingNavigator>().navigate(context)
                }
                MediaDownloadListStateType.NONE -> {

                }
                MediaDownloadListStateType.LOW_STORAGE -> {
                    // Dialogs are sized from the current window size. The null argument is used
                    // because these dialogs take no argument.
                    lowStorageDialog.show(currentWindowSize().toDialogType(), null)
                }
                MediaDownloadListStateType.COUNT_LIMITATION -> {
                    downloadLimitationDialog.show(currentWindowSize().toDialogType(), null)
                }
                MediaDownloadListStateType.ALLOW -> {
                    downloadQualitySelectionDialog.show(currentWindowSize().toDialogType(), null)
                }
                MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                    aclMessageDialog.show(
                        currentWindowSize().toDialogType(),
                        ACLMessageArg(it.message, it.description)
                    )
                }
            }

            // Runs after every branch of the when, NONE included, so the download button is
            // re-enabled and the episode download state is reset whatever the outcome.
            mediaDetailViewModel.setDownloadEnabled(true)
            episodesViewModel.resetDownloadState()
        }

        collectLifeCycle(downloadOptionsViewModel.message) {

            it?.let {
                activity?.showToast(it)
            }
            // Runs even when the message is null, so a silent result still re-enables downloading.
            mediaDetailViewModel.setDownloadEnabled(true)
            episodesViewModel.resetDownloadState()
        }

        // A true result means the media was added, and false means it was removed. Both cases
        // notify the favorites list.
        collectLatestLifeCycle(mediaDetailViewModel.favoriteResult) {
            if (it) {
                activity?.toast(getString(R.string.b2bMediaAddedPlaylist))
            } else {
                activity?.toast(getString(R.string.remove_from_playlist))
            }
            // Lets the favorites list know that it has to reload.
            setFragmentResult(
                "GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST",
                bundleOf(
                    "GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED" to true
                )
            )
        }

        mediaDetailViewModel.actionEvent.observeNotNull(this) {

        }

        mediaDetailViewModel.messageEvent.observeNotNull(this) {
            activity?.showToast(it)
        }

        // A null seasons value is ignored. An empty list sets seasonsCount to 0.
        collectLifeCycle(episodesViewModel.seasons) {
            it?.let { seasons ->
                val viewModel: MediaDetailBaseViewModel = mediaDetailViewModel
                viewModel.mediaDetailMutableState.update { state ->
                    state.copy(seasonsCount = seasons.size)
                }
            }
        }

        collectLifeCycle(mediaDetailViewModel.showDialogEvent) {
            // Only the create-playlist key opens a dialog here. Other keys are ignored.
            when (it) {
                DialogKeyConstants.CreateNewPlaylist -> createNewPlaylistDialog.show(
                    currentWindowSize().toDialogType(),
                    null
                )
                else -> {
                }
            }
        }

        collectLifeCycle(mediaDetailViewModel.dismissDialogEvent) {
            // Only the add-to-playlist and create-playlist dialogs are dismissed by this event.
            // Other keys are ignored.
            when (it) {
                DialogKeyConstants.AddToPlaylist -> {
                    addToPlaylistDialog.dismiss()
                }
                DialogKeyConstants.CreateNewPlaylist -> {
                    createNewPlaylistDialog.dismiss()
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Play info is reloaded whenever the launched activity returns, whatever its result code.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mediaDetailViewModel.getPlayInfo(navArgs.mediaId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Play info and favorite status are reloaded on every resume, so changes made on other
        // screens show up here.
        mediaDetailViewModel.getPlayInfo(navArgs.mediaId)
        val viewModel = mediaDetailViewModel
        viewModel.getIsFavorite(viewModel.mediaId)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // When the nav args ask for episodes, that tab is opened on view creation.
        if (navArgs.startEpisodes) {
            mediaDetailViewModel.openEpisodesTab()
        }

        setScreenParams(
            bundleOf(
                "mediaId" to navArgs.mediaId,
                "mediaType" to navArgs.mediaType
            )
        )
        if (navArgs == null) {
            setScreenParams(findNavController().saveState())
        }
        // Set from the nav args so the episodes view model has the tag before its data loads.
        episodesViewModel.tagId = navArgs.tagId

        val viewModel: MediaDetailBaseViewModel = mediaDetailViewModel
        // The media id and detail type are copied from the nav args into the view model. Later
        // steps read them from there: the download filter, the login page mapping, and the
        // comments info.
        viewModel.mediaId = navArgs.mediaId
        // "Episodes" and "Episode" both map to Episode. Any other value, including an unknown
        // type, falls back to Movie.
        viewModel.mediaDetailType = when (navArgs.mediaType) {
            "Series" -> MediaDetailType.Series
            "PurchasableMovie" -> MediaDetailType.PurchasableMovie
            "Episodes" -> MediaDetailType.Episode
            "Movie" -> MediaDetailType.Movie
            "Episode" -> MediaDetailType.Episode
            else -> MediaDetailType.Movie
        }

        addToPlaylistDialog.setContent {
            AddToPlaylistDialog()
        }

        // The second argument passed with the content, here onCreateNewPlaylistDismiss, pairs the
        // dialog with a dismiss handler.
        createNewPlaylistDialog.setContent({
            CreateNewPlaylistDialog()
        }, mediaDetailViewModel::onCreateNewPlaylistDismiss)

        tooManyRequestDialog.setContent {
            TooManyRequestDialog()
        }

        lowStorageDialog.setContent {
            LowStorageDialog {
                findNavController().navigate(
                    R.id.action_to_download_list
                )
            }
        }

        downloadLimitationDialog.setContent({
            DownloadLimitationDialog {
                findNavController().navigate(
                    R.id.action_to_download_list
                )
            }
        }, {
            downloadLimitationDialog.dismiss()
        })

        downloadQualitySelectionDialog.setContent({
            DownloadQualityList(viewModel = downloadOptionsViewModel)
        }, {
            downloadQualitySelectionDialog.dismiss()
        })

        aclMessageDialog.setContent({
            // ACLMessageArg must carry a non-null message and description. The `!!` throws
            // otherwise.
            ACL(title = it.message!!, description = it.description!!)
        }, {
            aclMessageDialog.dismiss()
        })

        recordReportDialog.setContent({
            RecordProblemReport()
        }, commentViewModel::onRecordReportDismiss)

        successReportDialog.setContent({
            SuccessReportDialog()
        }, commentViewModel::onSuccessReportDismiss)

        selectSeasonDialog.setContent {
            SelectSeasonDialog(viewModel = episodesViewModel)
        }

        selectCountryCodeDialog.setContent({
            // The preselected country is shown as "<code>-<name>", built from string resources.
            val localCountry =
                getString(R.string.iran_country_code) + "-" + getString(R.string.country_iran)
            SelectCountryCodeDialog(localCountry)
        }, countriesViewModel::clearSearch)

        profilePolicyPlayableDialog.setContent {
            ProfilePolicyPlayable()
        }

        sydaLorDialog.setContent {
            SydaLorSeasonDialogScreen(
                viewModel = sharedViewModel
            )
        }

        vpnPlayWarningDialog.setContent {
            VpnPlayWarningDialog(
                data = it
            )
        }

        vpnWarningDialog.setContent {
            VpnWarningDialog(
                data = it
            )
        }

    }

    @Composable
    fun AddCommentSuccessfullyMessageEffect(commentViewModel: CommentViewModel, viewModel: MediaDetailKidViewModel) {
        // Keyed on both view models, so the collection restarts only if either instance changes.
        LaunchedEffect(viewModel, commentViewModel) {
            commentViewModel.addCommentSuccess.collect {
                viewModel.showMessage(it)
            }
        }
    }

    @Composable
    fun CommentDestinationEffect(commentViewModel: CommentViewModel) {
        LaunchedEffect(commentViewModel) {
            commentViewModel.destination.collect {
                // Each emitted destination triggers one navigation from this fragment's nav
                // controller.
                findNavController().navigate(it)
            }
        }
    }

    @Composable
    fun CommentsTab(
        modifier: Modifier,
        commentViewModel: CommentViewModel,
        viewModel: MediaDetailKidViewModel,
        scrollState: ScrollState,
        animateXOffSetParent: Float,
    ) {
        AddCommentSuccessfullyMessageEffect(commentViewModel, viewModel)
        ShowCommentErrorMessageEffect(commentViewModel, viewModel)
        CommentDestinationEffect(commentViewModel)
        DisplayCommentModalEffect(commentViewModel)

        val seriesId = viewModel.seriesId
        CommentsScreen(
            commentViewModel,
            this,
            modifier.nestedScroll(rememberParentScrollConnection(scrollState)),
            Modifier
                .fillMaxWidth()
                .heightIn(max = tabContentMaxHeight()),
            CommentsMediaInfo(
                viewModel.mediaId,
                viewModel.mediaDetailType,
                if (seriesId > 0L) seriesId else null
            ),
            animateXOffSetParent,
        )
    }

    @Composable
    fun DisplayCommentModalEffect(commentViewModel: CommentViewModel) {
        // The window size is read at composition and is not an effect key, so the collector keeps
        // the value it started with.
        val windowSize = LocalWindowSize.current
        LaunchedEffect(commentViewModel) {
            commentViewModel.reportComment.collect {
                recordReportDialog.show(windowSize.toDialogType(), null)
            }
        }
    }

    @Composable
    fun EpisodePlayStateEffect(
        episodeViewModel: DetailEpisodesKidsViewModel,
    ) {
        val context = LocalContext.current
        // Episode playback is handed the child fragment manager of this fragment.
        val fragmentManager = childFragmentManager
        val windowSize = LocalWindowSize.current

        // Keyed on context, fragment manager and window size, so the collector restarts when any
        // of them changes. collectLatest drops a play state that is still being handled once a
        // newer one arrives.
        LaunchedEffect(episodeViewModel, context, fragmentManager, windowSize) {
            episodeViewModel.playState.collectLatest { playState ->
                mediaDetailViewModel.onEpisodePlayState(
                    playState,
                    context,
                    fragmentManager,
                    windowSize.toDialogType()
                )
            }
        }
    }

    @Composable
    fun EpisodesPlayableEffect(viewModel: MediaDetailKidViewModel, episodeViewModel: DetailEpisodesKidsViewModel) {
        LaunchedEffect(viewModel, episodeViewModel) {
            viewModel.playMedia.collectLatest {
                // Null play requests are skipped. Each non-null media is checked against the age
                // restriction before it plays.
                if (it != null) {
                    episodeViewModel.checkAgeRestrictionForPlayingMedia(it)
                }
            }
        }
    }

    @Composable
    fun EpisodesTab(
        detailEpisodesViewModel: DetailEpisodesKidsViewModel,
        vm: MediaDetailKidViewModel,
        modelActionBlock: DownloadListKidsViewModel,
        episodesRequest: EpisodesRequest,
        scrollState: ScrollState,
        animateParamsOffsetContent: Float,
        updateXOffsetParent: (Float) -> Unit,
        modifier: Modifier,
    ) {
        val windowSize = LocalWindowSize.current
        val firstEpisode = detailEpisodesViewModel.episodesState.collectAsStateWithLifecycle()
        val media = vm.mediaDetailState.collectAsStateWithLifecycle()

        EpisodesPlayableEffect(mediaDetailViewModel, detailEpisodesViewModel)
        LoadInitialDataEffect(detailEpisodesViewModel, vm, episodesRequest)
        EpisodePlayStateEffect(detailEpisodesViewModel)
        GetEpisodesLocalDownloadInfosEffect(detailEpisodesViewModel, modelActionBlock)
        UpdateEpisodesLocalDownloadInfosEffect(detailEpisodesViewModel, modelActionBlock)
        UpdateDownloadingEpisodesProgressEffect(detailEpisodesViewModel, modelActionBlock)

        val scrollModifier = modifier.nestedScroll(rememberParentScrollConnection(scrollState))
        val heightModifier = Modifier
            .fillMaxWidth()
            .heightIn(max = tabContentMaxHeight())

        EpisodesTabScreen(
            firstEpisode.value,
            scrollModifier,
            heightModifier,
            animateParamsOffsetContent,
            vm.userRepository.isLoggedIn(),
            media.value.isLoginWithActiveProfile,
            true,
            detailEpisodesViewModel::checkDownloadAvailability,
            detailEpisodesViewModel::changedSelectedItem,
            { episode -> detailEpisodesViewModel.playEpisode(episode, vm.mediaId) },
            { episode -> detailEpisodesViewModel.downloadEpisode(episode, vm.mediaId) },
            updateXOffsetParent,
            { season ->
                vm.selectSeason(season, detailEpisodesViewModel)
                // Choosing a season first updates the selection, then opens the play-series
                // dialog.
                sydaLorDialog.show(windowSize.toDialogType(), null)
            },
            { selectSeasonDialog.show(windowSize.toDialogType(), null) },
            { detailEpisodesViewModel.loadNextPage() },
            { detailEpisodesViewModel.retry() },
        )
    }

    @Composable
    fun GetEpisodesLocalDownloadInfosEffect(
        viewModel: DetailEpisodesKidsViewModel,
        downloadListViewModel: DownloadListKidsViewModel,
    ) {
        LaunchedEffect(viewModel, downloadListViewModel) {
            // collectLatest cancels a lookup still in progress when a newer list of episode ids
            // arrives.
            viewModel.episodeIds.collectLatest {
                downloadListViewModel.getLocalDownloadInfos(it)
            }
        }
    }

    @Composable
    fun ListenToScrollToTabPosition(scrollState: ScrollState, tabLayoutState: TabLayoutState) {
        LaunchedEffect(mediaDetailViewModel) {
            mediaDetailViewModel.scrollToTabPosition.collect { position ->
                scrollState.animateScrollTo(scrollState.maxValue)
                tabLayoutState.selectTab(position)
            }
        }
    }

    /**
     * Loads episodes for the current request and media id.
     */
    @Composable
    fun LoadInitialDataEffect(
        viewModel: DetailEpisodesKidsViewModel,
        vm: MediaDetailKidViewModel,
        episodesRequest: EpisodesRequest
    ) {
        // Initial episode data is loaded again whenever the episodes request changes.
        LaunchedEffect(viewModel, episodesRequest) {
            viewModel.loadInitialData(episodesRequest, vm.mediaId)
        }
    }

    @Composable
    fun MediaDetailKidBody(
        modifier: Modifier,
        animateParamsOffsetContent: Float,
        scrollState: ScrollState,
        onCommentWriteBeforeLogin: (Long) -> Unit,
        onCommentWriteAfterLogin: (Long, Boolean) -> Unit,
        onDeleteComment: () -> Unit,
        openGalleryReview: () -> Unit,
        updateXOffsetParent: @Composable () -> Unit,
    ) {
        val tagsState = mediaDetailViewModel.mediaDetailState.collectAsStateWithLifecycle()
        val stateMediaAction = mediaDetailViewModel.mediaActionState.collectAsStateWithLifecycle()
        val showRateSnackBar = mediaDetailViewModel.tabs.collectAsStateWithLifecycle()
        // The lambda reads the current tabs size each time it is called, so the page count follows
        // later changes to the tab list without rebuilding the tab state.
        val pageCount = remember(showRateSnackBar) { { showRateSnackBar.value.size } }
        // The tab layout always starts on the first tab.
        val tabLayoutState = rememberTabLayoutState("MediaDetailKidTabLayout", 0, pageCount)

        ListenToScrollToTabPosition(scrollState, tabLayoutState)

        MediaDetailScreen(
            modifier,
            animateParamsOffsetContent,
            tagsState.value,
            null,
            stateMediaAction.value,
            null,
            showRateSnackBar.value,
            tabLayoutState,
            updateXOffsetParent,
            {},
            onCommentWriteBeforeLogin,
            onCommentWriteAfterLogin,
            mediaDetailViewModel::closeRateSnackBar,
            mediaDetailViewModel::openFullSynopsis,
            { findNavController().navigateUp() },
            onDeleteComment,
            openGalleryReview,
            mediaDetailViewModel::onMediaActionClickListener,
        )
    }

    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun MediaDetailKidContent(modifier: Modifier, scrollState: ScrollState) {
        val windowSize = LocalWindowSize.current
        val isTablet = windowSize.isTablet()
        val modelMediaDetail = mediaDetailViewModel.episodesRequest.collectAsStateWithLifecycle()
        val animateParamsOffsetContent = contentXOffset()

        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundColor, RectangleShape)
        ) {
            // Content is shifted horizontally only on tablets. Phones always get a 0 offset.
            val xOffset = if (isTablet) animateParamsOffsetContent else 0f

            MediaDetailKidBody(
                modifier = Modifier.fillMaxSize(),
                animateParamsOffsetContent = xOffset,
                scrollState = scrollState,
                onCommentWriteBeforeLogin = mediaDetailViewModel::onCommentWriteBeforeLogin,
                onCommentWriteAfterLogin = mediaDetailViewModel::onCommentWriteAfterLogin,
                onDeleteComment = mediaDetailViewModel::onDeleteComment,
                openGalleryReview = mediaDetailViewModel::openGalleryReview,
            ) {
                // The tab contents are composed in this order: episodes, comments, related.
                EpisodesTab(
                    episodesViewModel,
                    mediaDetailViewModel,
                    downloadListViewModel,
                    modelMediaDetail.value,
                    scrollState,
                    xOffset,
                    {},
                    Modifier,
                )
                CommentsTab(Modifier, commentViewModel, mediaDetailViewModel, scrollState, xOffset)
                RelatedTab(scrollState)
            }
        }
    }

    /**
     * Related list tab.
     */
    @Composable
    fun RelatedTab(scrollState: ScrollState) {
        val windowSize = LocalWindowSize.current
        // Remembered with no key, so the config keeps the window size read on first composition.
        val relatedConfig = remember { RelatedTabConfig(windowSize) }
        val relatedState = relatedTabViewModel.relatedState.collectAsStateWithLifecycle()
        val nestedScrollConnection = rememberParentScrollConnection(scrollState)

        LaunchedEffect(Unit) {
            // Related media is fetched only while the list is empty, so returning to this tab with
            // loaded items does not fetch again. LaunchedEffect(Unit) runs once each time the tab
            // enters composition.
            if (relatedState.value.items.isEmpty()) {
                relatedTabViewModel.getRelatedMedia(mediaDetailViewModel.mediaId)
            }
        }

        // The placeholder keeps the tab at 90% of the tab max height. For example, a 500.dp
        // maximum gives a 450.dp minimum, so the page does not collapse while related items load.
        if (relatedState.value.items.size == 0) {
            // Keeps the tab tall enough while the list is empty.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = tabContentMaxHeight() * 0.9f)
            )
        } else {
            RelatedTabScreen(
                Modifier
                    .nestedScroll(nestedScrollConnection)
                    .fillMaxWidth()
                    .heightIn(max = tabContentMaxHeight()),
                relatedConfig,
                relatedState.value,
                this::navigateToMediaDetail,
                relatedTabViewModel::loadMore,
            )
        }
    }

    @Composable
    fun ShowCommentErrorMessageEffect(commentViewModel: CommentViewModel, viewModel: MediaDetailKidViewModel) {
        LaunchedEffect(viewModel, commentViewModel) {
            commentViewModel.errorMessage.collect {
                viewModel.showMessage(it)
            }
        }
    }

    @Composable
    fun UpdateDownloadingEpisodesProgressEffect(
        detailEpisodesViewModel: DetailEpisodesKidsViewModel,
        sharedViewModel: DownloadListKidsViewModel
    ) {
        // Keyed on Unit, so this keeps collecting from the first download list view model it
        // received. The media id is read fresh on each emission.
        LaunchedEffect(Unit) {
            sharedViewModel.downloads.collect {
                detailEpisodesViewModel.updateDownloadProgress(it, mediaDetailViewModel.mediaId)
            }
        }
    }

    @Composable
    fun UpdateEpisodesLocalDownloadInfosEffect(
        detailEpisodesViewModel: DetailEpisodesKidsViewModel,
        sharedViewModel: DownloadListKidsViewModel
    ) {
        // Keyed on Unit, like the progress effect, so it is not restarted when the arguments
        // change.
        LaunchedEffect(Unit) {
            sharedViewModel.downloads.collect {
                detailEpisodesViewModel.updateLocalDownloadInfos(it)
            }
        }
    }
}
