/*
 * A kids-mode media detail page, drawn with Compose inside a fragment. Navigation arguments feed
 * the detail view model, a set of lazily created dialog controllers is wired to its content, and
 * view-model flows are collected to show dialogs and toasts, to navigate, and to track download
 * progress. Content switches between a no-internet screen, a loading screen and the detail body,
 * whose tab slot holds episodes, comments or related titles. Download entries from the
 * activity-shared DownloadListKidsViewModel update both the page's download button and the episode
 * rows. Dialog content is attached in onViewCreated, which runs before onResume reloads the media
 * on every return to the foreground.
 */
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
import androidx.compose.foundation.verticalScroll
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
import app.auth.destination.navigateToAuth
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.TabLayoutState
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.isLargeScreen
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showMessage
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.common_app.model.HandleViewModelEvents
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import com.lanlania.garlador.mobile.appcomment.ui.CommentsArgs
import com.lanlania.garlador.mobile.appcomment.ui.CommentsTabScreen
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.rememberTabNestedScrollConnection
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.common.shareMediaText
import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailBaseViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.tabContentTopPadding
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl.ACLMessageArg
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.MediaDetailScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodesTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabDimens
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.tabContentMaxHeight
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import app.playlist.PlaylistChoice
import com.lanlania.garlador.utils.extension.observeNotNull
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import app.download.state.DownloadState
import com.lanlania.garlador.common_app.extension.observeNavigation
import app.episodes.EpisodesArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanlania.garlador.common_app.compose.common.LoadingScreen
import app.di.contracts.PurchaseNavigator
import app.di.contracts.DismissListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.utils.extension.percentOf
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal
import com.lanlania.garlador.common_app.compose.utils.rememberTabLayoutState
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.restrictedByWatchLimits
import com.lanlania.garlador.common.constant.PlayInfoType
import app.download.state.DetailTab
import app.di.contracts.ScreenNavigator
import app.di.contracts.ActivityNavigator2
import com.lanlania.garlador.mobile.singlepagesapp.adult.*
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors

/**
 * Fragment for a title's detail page in the kids experience; it owns no UI state itself and reads
 * everything from the Koin view models below.
 */
class MediaDetailKidFragment : BaseFragmentAppCompose() {

    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * fragment starts; whenever an activity it launched returns, the callback reloads the media
     * for the argument's media id.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Argument that get from nav graph.
     */
    val navArgs by navArgs<MediaDetailKidFragmentArgs>()

    /**
     * Fragment-scoped source of the detail, info and action states and of most events collected in
     * bindEvents; getViewModel hands it to the base class.
     */
    private val mediaDetailViewModel: MediaDetailKidViewModel by viewModel()

    /**
     * Resolves whether and how a download may start; bindEvents turns its option, refresh and
     * error flows into dialogs, navigation and list reloads.
     */
    val downloadOptionsViewModel: DownloadOptionsViewModel by viewModel()

    /**
     * Activity-scoped, so the download list and its downloadsFlow are shared with other screens of
     * the same activity. Its entries drive the page's download button and each episode's progress.
     */
    val downloadListViewModel: DownloadListKidsViewModel by sharedViewModel()

    /**
     * Holds the related-titles list and its paging; typeOf also supplies the refId used when a
     * related title is opened.
     */
    private val relatedTabViewModel: RelatedTabViewModel by viewModel()

    /**
     * Drives the comments tab, the report dialogs and the comment-related effects, including the
     * login navigation they request.
     */
    val commentViewModel: CommentViewModel by viewModel()

    /**
     * Fragment-scoped episode state: seasons, the selected episode and play-info events. Its
     * lastSeasonId comes from the navigation arguments, and both the season dialogs and the
     * episodes tab read this instance.
     */
    val episodesViewModel: DetailEpisodesKidsViewModel by viewModel()

    /**
     * This is the same view model class as episodesViewModel, but getSharedViewModel gives the
     * activity-scoped instance, which is a different object from the fragment-scoped one. The
     * play-series dialog reads the fragment-scoped instance.
     */
    private val sharedViewModel: DetailEpisodesKidsViewModel by sharedViewModel()

    val countriesViewModel: CountriesViewModel by viewModel()

    /**
     * Each controller is created lazily, on first access, under its own name; onViewCreated
     * attaches its content, and show takes the dialog type for the current window size plus an
     * optional argument.
     */
    private val addToPlaylistDialog: ComposeDialogController<Nothing> by lazyDialogController("AddToPlaylist")

    private val createNewPlaylistDialog: ComposeDialogController<Nothing> by lazyDialogController("CreateNewPlaylist")

    private val tooManyRequestDialog: ComposeDialogController<Nothing> by lazyDialogController("TooManyRequest")

    private val lowStorageDialog: ComposeDialogController<Nothing> by lazyDialogController("LowStorage")

    private val downloadLimitationDialog: ComposeDialogController<Nothing> by lazyDialogController("DownloadLimitation")

    private val downloadQualitySelectionDialog: ComposeDialogController<Nothing> by lazyDialogController("DownloadQualitySelection")

    /**
     * Typed with ACLMessageArg, so the content lambda reads the access and VPN messages from
     * result.
     */
    private val aclMessageDialog: ComposeDialogController<ACLMessageArg> by lazyDialogController<ACLMessageArg>("ACLMessage")

    private val recordReportDialog: ComposeDialogController<Nothing> by lazyDialogController("RecordReport")

    /**
     * Typed with the SuccessReport modal, whose trackingCode the success sheet displays.
     */
    private val successReportDialog by lazyDialogController<CommentModal.SuccessReport>("SuccessReport")

    private val selectSeasonDialog: ComposeDialogController<Nothing> by lazyDialogController("SelectSeason")

    private val selectCountryCodeDialog: ComposeDialogController<Nothing> by lazyDialogController("SelectCountryCode")

    val profilePolicyPlayableDialog: ComposeDialogController<Nothing> by lazyDialogController("ProfilePolicyPlayable")

    private val sydaLorDialog: ComposeDialogController<Nothing> by lazyDialogController("SydaLor")

    /**
     * The VPN dialogs are typed with their own argument classes; their content passes result
     * straight to the dialog composable.
     */
    val vpnPlayWarningDialog: ComposeDialogController<VpnPlayWarningArgs> by lazyDialogController<VpnPlayWarningArgs>("VpnPlayWarning")

    val vpnWarningDialog: ComposeDialogController<VpnGeneralArgs> by lazyDialogController<VpnGeneralArgs>("VpnWarning")

    /**
     * Root composable: the no-internet state wins over everything; otherwise the isLoadingFlow
     * value decides between the detail body and the loading screen.
     */
    @Composable
    override fun Content() {

        val containerState = mediaDetailViewModel.noInternetManager.state.collectAsStateWithLifecycle()

        // Held as downloadAllow: when true the detail content renders, when false the loading
        // screen renders.
        val downloadAllow = mediaDetailViewModel.isLoadingFlow.collectAsStateWithLifecycle()

        // Gives the detail view model's message events to HandleViewModelEvents together with this
        // fragment.
        HandleViewModelEvents(this, mediaDetailViewModel.messageEventsFlow)

        AppKidTheme(requireActivity()) {
            if (containerState.value.showNoInternetScreen) {
                NoInternetScreen(state = containerState.value)
            } else if (downloadAllow.value) {
                MediaDetailKidContent(Modifier, rememberScrollState())
            } else {
                LoadingScreen(Modifier.fillMaxSize())
            }
        }

    }

    /**
     * Every download event re-fetches the download list; collectLatest drops work on an older
     * event once a newer one arrives.
     */
    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            downloadListViewModel.downloadEvents.collectLatest {
                downloadListViewModel.getDownloads()
            }
        }
    }

    /**
     * Re-fetches downloads on demand; the new list then reaches downloadsFlow and every collector
     * of it on this page.
     */
    fun refreshData() {
        downloadListViewModel.getDownloads()
    }

    override fun getViewModel(): MediaDetailKidViewModel = mediaDetailViewModel

    fun isBottomNavigationVisible() = false

    /** Kids browse the page without an account; actions that need one ask for it. */
    override fun isAuthRequired(): Boolean = false

    /** The page reads its arguments once its view is created (onViewCreated). */
    override fun initData() {}

    /**
     * Window size for createDialogType in non-composable code, where WindowSizeClassLocal, a
     * composition local, cannot be read.
     */
    private fun currentWindowSize() = getStateHandler()

    /** The page's action buttons: play (the player), the series' sheet, the episodes, login, subscription, a VPN or region block's warning. */
    fun onMediaAction(action: MediaAction) {
        // A title the profile's watch limits hold back shows the policy sheet, whatever the action.
        if (mediaDetailViewModel.getPlayInfo().restrictedByWatchLimits()) {
            // Shows the policy sheet in place of any action while the play info is restricted by
            // watch limits.
            profilePolicyPlayableDialog.show(createDialogType(currentWindowSize()), null)
            // Returning here makes sure no action from the when below runs for a restricted title.
            return
        }
        when (action) {
            MediaAction.SydaLor -> sydaLorDialog.show(createDialogType(currentWindowSize()), null)
            MediaAction.Episodes -> mediaDetailViewModel.scrollToEpisodeTabPosition()
            // Login starts at the movie page for this media id, so the auth flow knows where to
            // return.
            MediaAction.Login -> get<AuthNavigator>().navigate(context, AuthNavigator.Params(startingPage = StartingPage.Movie, startingPageId = mediaDetailViewModel.mediaId))
            MediaAction.Subscription -> get<PurchaseNavigator>().showPurchase(context, mediaDetailViewModel.mediaId)
            // Reloads with the view model's stored media id rather than the navigation argument.
            MediaAction.TryAgain -> mediaDetailViewModel.getMediaSingleData()
            // Play starts the video player the player navigator's intent names, for this media.
            MediaAction.Play -> startActivity(get<ActivityNavigator2>().createDetailIntent(activity, mediaDetailViewModel.mediaId, -1L))
            // A VPN or a region block shows its warning, as the adult page's play does.
            MediaAction.VPN, MediaAction.VPNEpisode, MediaAction.VPNSeries -> vpnPlayWarningDialog.show(createDialogType(currentWindowSize()), null)
            // getPlayInfo may return null; orEmpty then gives empty access and VPN messages, so
            // the dialog still opens.
            MediaAction.ACL, MediaAction.ACLSeries, MediaAction.ACLVPN, MediaAction.ACLVPNSeries -> mediaDetailViewModel.getPlayInfo().let {
                aclMessageDialog.show(createDialogType(currentWindowSize()), ACLMessageArg(it?.aclMessage.orEmpty(), it?.vpnMessage.orEmpty()))
            }
            else -> Unit
        }
    }

    /** A related title opens its own kids detail page. */
    fun navigateToMediaDetail(mediaId: Long) {
        // Opening goes through ScreenNavigator on this fragment's nav controller, so the new page
        // is pushed onto the same back stack.
        get<ScreenNavigator>().openSeasonDetail(mediaId, navController = findNavController(), refId = relatedTabViewModel.typeOf(mediaId))
    }

    /** The page's arguments, as the two keys the page reads (mediaId, mediaType). */
    private fun setScreenParams(params: Bundle?) {
        // Replaces the fragment's whole arguments bundle; any keys not in params are gone
        // afterwards.
        arguments = params
    }

    /**
     * Subscribes to the view models' flows and live data for as long as the fragment's lifecycle
     * allows.
     */
    override fun bindEvents() {

        observeNavigation(commentViewModel.navigationFlow)

        // Playlist choices: MyList toggles the favorite, CustomList adds to the chosen list,
        // NewList asks for the create-playlist dialog.
        collectLifeCycle(mediaDetailViewModel.navigationFlow) { choice ->
            when (choice) {
                is PlaylistChoice.MyList -> mediaDetailViewModel.onFavoriteClicked()
                is PlaylistChoice.CustomList -> mediaDetailViewModel.onPlaylistChosen(choice)
                PlaylistChoice.NewList -> mediaDetailViewModel.showCreatePlaylistDialog()
            }
        }
        collectLifeCycle(mediaDetailViewModel.shareFlow) { shareMediaText(it) }

        // Only the entry for this page's media id counts; entries with a null id or a NO_INTERNET
        // status leave the button state as it was.
        collectLatestLifeCycle(downloadListViewModel.downloadsFlow) { downloads ->
            downloads.forEach {
                val id = it.id
                if (id != null && id == mediaDetailViewModel.mediaId && it.status != DownloadStatusType.NO_INTERNET) {

                    // The matching entry is also passed back to the download list view model so it
                    // can record that entry's status.
                    downloadListViewModel.updateDownloadDataModelKidStatus(it)

                    // Only a result of exactly 100 becomes Completed; any other value, including
                    // one above 100, shows as Downloading with that number.
                    val progressPerCent = it.downloadedBytes.percentOf(it.totalBytes)
                    // infoState is reached through the base type; update copies the state
                    // atomically and changes only downloadButtonState.
                    val viewModel: MediaDetailBaseViewModel = mediaDetailViewModel
                    val isCompleted = progressPerCent == 100
                    val downloadState =
                        if (isCompleted) DownloadState.Completed else DownloadState.Downloading(progressPerCent)
                    viewModel.infoState.update { state ->
                        state.copy(downloadButtonState = downloadState)
                    }
                }
            }
        }

        // A refresh request from the download options reloads the list so the button and episode
        // rows catch up.
        collectLifeCycle(downloadOptionsViewModel.downloadRefreshFlow) {
            downloadListViewModel.getDownloads()
        }

        // Each download-option outcome maps to one screen: a dismiss, login, purchase, a storage
        // or limit dialog, quality selection, or the access message.
        collectLatestLifeCycle(downloadOptionsViewModel.downloadOptionFlow) {
            when (it.mediaStateInDownloadList) {
                MediaDownloadListStateType.EXIST -> {
                    (activity as? DismissListener)?.onDismiss()
                }
                MediaDownloadListStateType.LOGIN_REQUIRED -> {
                    get<AuthNavigator>().navigate(
                        context,
                        AuthNavigator.Params(
                            startingPage = when (mediaDetailViewModel.mediaType) {
                                MediaDetailType.Movie -> StartingPage.Movie
                                MediaDetailType.Episode -> StartingPage.Episodes
                                MediaDetailType.Series -> StartingPage.Series
                                else -> StartingPage.Movie
                            },
                            startingPageId = mediaDetailViewModel.mediaId
                        )
                    )
                }
                MediaDownloadListStateType.NEED_BILLING_ACCESS -> {
                    get<PurchaseNavigator>().showPurchase(context, mediaDetailViewModel.mediaId)
                }
                MediaDownloadListStateType.NONE -> {

                }
                MediaDownloadListStateType.LOW_STORAGE -> {
                    lowStorageDialog.show(createDialogType(currentWindowSize()), null)
                }
                MediaDownloadListStateType.COUNT_LIMITATION -> {
                    downloadLimitationDialog.show(createDialogType(currentWindowSize()), null)
                }
                MediaDownloadListStateType.ALLOW -> {
                    downloadQualitySelectionDialog.show(createDialogType(currentWindowSize()), null)
                }
                MediaDownloadListStateType.ACL_NOT_ALLOWED -> {
                    aclMessageDialog.show(
                        createDialogType(currentWindowSize()),
                        ACLMessageArg(it.aclMessage, it.vpnMessage)
                    )
                }
            }

            // Whatever the outcome, download is re-enabled and the episode chosen for download is
            // cleared, so the next tap starts fresh.
            mediaDetailViewModel.setDownloadEnabled(true)
            episodesViewModel.clearSelectedEpisode()
        }

        // On an error, the message is shown when present, and the same reset as for a download
        // option runs, even for a null error.
        collectLifeCycle(downloadOptionsViewModel.errorFlow) {

            it?.let {
                activity?.showMessage(it)
            }
            mediaDetailViewModel.setDownloadEnabled(true)
            episodesViewModel.clearSelectedEpisode()
        }

        // The boolean picks which string resource the toast shows; both cases go through
        // showErrorToast.
        collectLatestLifeCycle(mediaDetailViewModel.favoriteResult) {
            if (it) {
                activity?.showErrorToast(getString(2132082758))
            } else {
                activity?.showErrorToast(getString(2132083968))
            }
            // Lets the favorites list know that it has to reload.
            setFragmentResult(
                "GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST",
                bundleOf(
                    "GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED" to true
                )
            )
        }

        mediaDetailViewModel.reloadEvent.observeNotNull(this) {

        }

        mediaDetailViewModel.errorMessage.observeNotNull(this) {
            activity?.showErrorToast(it)
        }

        // A null season list is ignored; otherwise its size becomes the detail state's
        // seasonCount.
        collectLifeCycle(episodesViewModel.seasons) {
            it?.let { seasons ->
                val viewModel: MediaDetailBaseViewModel = mediaDetailViewModel
                viewModel.detailState.update { state ->
                    state.copy(seasonCount = seasons.size)
                }
            }
        }

        // Only the create-playlist key opens a dialog; any other key is ignored.
        collectLifeCycle(mediaDetailViewModel.showDialogEvent) {
            when (it) {
                DialogKeyConstants.CreateNewPlaylist -> createNewPlaylistDialog.show(
                    createDialogType(currentWindowSize()),
                    null
                )
                else -> {
                }
            }
        }

        // Dismiss events close the matching playlist dialog; other keys do nothing.
        collectLifeCycle(mediaDetailViewModel.dismissDialogEvent) {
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
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mediaDetailViewModel.getMediaSingleData(navArgs.mediaId)
        }
    }

    /**
     * Runs on the first resume too, after onViewCreated has stored the media id, and again each
     * time the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mediaDetailViewModel.getMediaSingleData(navArgs.mediaId)
        val viewModel = mediaDetailViewModel
        // refreshMediaState uses the id stored on the view model, which onViewCreated set from the
        // navigation argument.
        viewModel.refreshMediaState(viewModel.mediaId)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The scroll request is acted on by ListenToScrollToTabPosition once the body is composed.
        if (navArgs.scrollToEpisode) {
            mediaDetailViewModel.scrollToEpisodeTabPosition()
        }

        // The arguments are rebuilt with just the media id and media type from the navigation
        // arguments.
        setScreenParams(
            bundleOf(
                "mediaId" to navArgs.mediaId,
                "mediaType" to navArgs.mediaType
            )
        )
        if (navArgs == null) {
            setScreenParams(findNavController().saveState())
        }
        // Sets lastSeasonId before any episodes load, so the episodes view model has the season
        // from the arguments when it first fetches.
        episodesViewModel.lastSeasonId = navArgs.seasonId

        val viewModel: MediaDetailBaseViewModel = mediaDetailViewModel
        viewModel.mediaId = navArgs.mediaId
        // Both "Episodes" and "Episode" map to Episode; any unknown string, for example "Trailer",
        // falls back to Movie.
        viewModel.mediaType = when (navArgs.mediaType) {
            "Series" -> MediaDetailType.Series
            "PurchasableMovie" -> MediaDetailType.PurchasableMovie
            "Episodes" -> MediaDetailType.Episode
            "Movie" -> MediaDetailType.Movie
            "Episode" -> MediaDetailType.Episode
            else -> MediaDetailType.Movie
        }

        // From here every dialog gets its content; a composable that needs an argument reads it as
        // result when the dialog is shown.
        addToPlaylistDialog.setContent {
            AddToPlaylistDialog(mediaDetailViewModel, onDismiss = addToPlaylistDialog::dismiss)
        }

        // showContent also takes a second lambda, given here as resetPlaylist for the
        // create-playlist dialog.
        createNewPlaylistDialog.showContent({
            CreateNewPlaylistDialog(mediaDetailViewModel, onDismiss = createNewPlaylistDialog::dismiss)
        }, mediaDetailViewModel::resetPlaylist)

        tooManyRequestDialog.setContent {
            TooManyRequestDialog(onDismiss = tooManyRequestDialog::dismiss)
        }

        lowStorageDialog.setContent {
            // Its action opens the download list through the nav graph, as the download-limitation
            // dialog does.
            LowStorageDialog {
                findNavController().navigate(
                    R.id.action_to_download_list
                )
            }
        }

        downloadLimitationDialog.showContent({
            DownloadLimitationDialog {
                findNavController().navigate(
                    R.id.action_to_download_list
                )
            }
        }, {
            downloadLimitationDialog.dismiss()
        })

        downloadQualitySelectionDialog.showContent({
            // isKid = true selects the kids variant of the quality dialog, which uses the same
            // download options view model.
            DownloadQualityDialog(downloadOptionsViewModel, onDismiss = downloadQualitySelectionDialog::dismiss, isKid = true)
        }, {
            downloadQualitySelectionDialog.dismiss()
        })

        aclMessageDialog.showContent({
            ACLMessageDialog(result, onDismiss = aclMessageDialog::dismiss)
        }, {
            aclMessageDialog.dismiss()
        })

        recordReportDialog.showContent({
            // The report form can open the country-code picker; modal state is cleared through
            // dismissModal.
            RecordReportDialog(commentViewModel, { selectCountryCodeDialog.show(createDialogType(currentWindowSize()), null) }, onDismiss = recordReportDialog::dismiss)
        }, commentViewModel::dismissModal)

        successReportDialog.showContent({
            // trackingCode comes from the SuccessReport argument and is null when no argument was
            // given.
            SuccessReportDialog(onDismiss = successReportDialog::dismiss, trackingCode = result?.trackingCode)
        }, commentViewModel::dismissModal)

        selectSeasonDialog.setContent {
            SelectSeasonDialog(viewModel = episodesViewModel, onDismiss = selectSeasonDialog::dismiss)
        }

        selectCountryCodeDialog.showContent({
            // The default entry joins two string resources with a hyphen and is passed to the
            // picker along with both view models.
            val localCountry =
                getString(R.string.iran_country_code) + "-" + getString(R.string.country_iran)
            SelectCountryCodeDialog(countriesViewModel, commentViewModel, localCountry, onDismiss = selectCountryCodeDialog::dismiss)
        }, countriesViewModel::clearSearch)

        profilePolicyPlayableDialog.setContent {
            ProfilePolicyPlayableModal(onDismiss = profilePolicyPlayableDialog::dismiss)
        }

        sydaLorDialog.setContent {
            SydaLorSeasonDialogScreen(
                viewModel = episodesViewModel,
                onDismiss = sydaLorDialog::dismiss
            )
        }

        vpnPlayWarningDialog.setContent {
            VpnPlayWarningDialog(
                result, onDismiss = vpnPlayWarningDialog::dismiss
            )
        }

        vpnWarningDialog.setContent {
            VpnWarningDialog(
                result, onDismiss = vpnWarningDialog::dismiss
            )
        }

    }

    /**
     * Keyed on both view models, so the collection restarts only if either instance changes; each
     * added-comment message becomes a toast.
     */
    @Composable
    fun AddCommentSuccessfullyMessageEffect(commentViewModel: CommentViewModel, viewModel: MediaDetailKidViewModel) {
        LaunchedEffect(viewModel, commentViewModel) {
            commentViewModel.commentAddedFlow.collect {
                activity?.showErrorToast(it)
            }
        }
    }

    @Composable
    fun CommentDestinationEffect(commentViewModel: CommentViewModel) {
        LaunchedEffect(commentViewModel) {
            commentViewModel.navigationFlow.collect {
                findNavController().navigateToAuth(it)
            }
        }
    }

    /**
     * Starts the comment effects before drawing the tab; seriesId is passed only when positive, so
     * 0 becomes null.
     */
    @Composable
    fun CommentsTab(
        modifier: Modifier,
        commentViewModel: CommentViewModel,
        viewModel: MediaDetailKidViewModel,
        scrollState: ScrollState,
        animateXOffSetParent: Dp,
    ) {
        AddCommentSuccessfullyMessageEffect(commentViewModel, viewModel)
        ShowCommentErrorMessageEffect(commentViewModel, viewModel)
        CommentDestinationEffect(commentViewModel)
        DisplayCommentModalEffect(commentViewModel)

        val seriesId = viewModel.seriesId
        // The nested-scroll connection ties the list's scrolling to the outer page scroll, and the
        // height cap keeps the list inside it.
        CommentsTabScreen(
            commentViewModel,
            this,
            modifier.nestedScroll(rememberTabNestedScrollConnection(scrollState)),
            Modifier
                .fillMaxWidth()
                .heightIn(max = tabContentMaxHeight()),
            CommentsArgs(
                viewModel.mediaId,
                viewModel.mediaType,
                if (seriesId > 0L) seriesId else null
            ),
            animateXOffSetParent,
        )
    }

    /**
     * The window size is read during composition, because a LaunchedEffect body cannot read
     * composition locals; the collection is keyed only on the view model.
     */
    @Composable
    fun DisplayCommentModalEffect(commentViewModel: CommentViewModel) {
        val windowSize = WindowSizeClassLocal.current
        LaunchedEffect(commentViewModel) {
            commentViewModel.modalStateFlow.collect {
                // The form shows while a report is recorded; a sent report shows its success sheet.
                when (it) {
                    // RecordReport shows the report form; SuccessReport shows the success sheet
                    // with the modal itself as argument; None does nothing.
                    CommentModal.RecordReport ->
                recordReportDialog.show(createDialogType(windowSize), null)
                    is CommentModal.SuccessReport -> successReportDialog.show(createDialogType(windowSize), it)
                    CommentModal.None -> Unit
                }
            }
        }
    }

    /**
     * Keyed on the view model, context, fragment manager and window size, so a change in any of
     * them restarts the collection.
     */
    @Composable
    fun EpisodePlayStateEffect(
        episodeViewModel: DetailEpisodesKidsViewModel,
    ) {
        val context = LocalContext.current
        val fragmentManager = childFragmentManager
        val windowSize = WindowSizeClassLocal.current

        LaunchedEffect(episodeViewModel, context, fragmentManager, windowSize) {
            // collectLatest cancels work on an older play state once a newer one arrives; the
            // pair's second value is the button state.
            episodeViewModel.playInfoEventsFlow.collectLatest { playState ->
                // A VPN, region or policy block opens the page's own dialog, as the page's play does.
                when (playState.second) {
                    // VPN and ACL states go through onMediaAction, which first checks the page's
                    // own watch limits before showing its dialog.
                    PlayButtonState.VPN, PlayButtonState.VPNEpisode, PlayButtonState.VPNSeries -> onMediaAction(MediaAction.VPN)
                    PlayButtonState.ACL, PlayButtonState.ACLEpisode, PlayButtonState.ACLSeries,
                    PlayButtonState.ACLVPN, PlayButtonState.ACLVPNEpisode, PlayButtonState.ACLVPNSeries -> onMediaAction(MediaAction.ACL)
                    // Any state not listed above is left to the view model with the context, the
                    // child fragment manager and a dialog type.
                    PlayButtonState.IsProfilePolicyNotPlayable, PlayButtonState.IsProfilePolicyNotPlayableEpisode ->
                        profilePolicyPlayableDialog.show(createDialogType(windowSize), null)
                    else -> mediaDetailViewModel.onEpisodePlayState(
                        playState,
                        context,
                        fragmentManager,
                        createDialogType(windowSize)
                    )
                }
            }
        }
    }

    /**
     * A null play info is skipped; a null downloadable counts as false, so episodes are only
     * downloadable when it is exactly true.
     */
    @Composable
    fun EpisodesPlayableEffect(viewModel: MediaDetailKidViewModel, episodeViewModel: DetailEpisodesKidsViewModel) {
        LaunchedEffect(viewModel, episodeViewModel) {
            viewModel.playInfoFlow.collectLatest {
                if (it != null) {
                    episodeViewModel.setDownloadable(it.downloadable == true)
                }
            }
        }
    }

    /**
     * Gathers the episode state and the effects it needs, then passes everything to
     * EpisodesTabScreen.
     */
    @Composable
    fun EpisodesTab(
        detailEpisodesViewModel: DetailEpisodesKidsViewModel,
        vm: MediaDetailKidViewModel,
        modelActionBlock: DownloadListKidsViewModel,
        episodesRequest: EpisodesArgs,
        scrollState: ScrollState,
        animateParamsOffsetContent: Dp,
        updateXOffsetParent: (Float) -> Unit,
        modifier: Modifier,
    ) {
        val windowSize = WindowSizeClassLocal.current
        val firstEpisode = detailEpisodesViewModel.uiStateFlow.collectAsStateWithLifecycle()
        val media = vm.detailStateFlow.collectAsStateWithLifecycle()

        // The effects start in this order when the tab enters composition; LoadInitialDataEffect
        // sets the request and loads seasons.
        EpisodesPlayableEffect(mediaDetailViewModel, detailEpisodesViewModel)
        LoadInitialDataEffect(detailEpisodesViewModel, vm, episodesRequest)
        EpisodePlayStateEffect(detailEpisodesViewModel)
        GetEpisodesLocalDownloadInfosEffect(detailEpisodesViewModel, modelActionBlock)
        UpdateEpisodesLocalDownloadInfosEffect(detailEpisodesViewModel, modelActionBlock)
        UpdateDownloadingEpisodesProgressEffect(detailEpisodesViewModel, modelActionBlock)

        val scrollModifier = modifier.nestedScroll(rememberTabNestedScrollConnection(scrollState))
        val heightModifier = Modifier
            .fillMaxWidth()
            .heightIn(max = tabContentMaxHeight())

        // The callbacks are positional, so their order must match EpisodesTabScreen's parameters.
        EpisodesTabScreen(
            firstEpisode.value,
            scrollModifier,
            heightModifier,
            animateParamsOffsetContent,
            vm.userRepository.isLoggedIn(),
            media.value.hasAccess,
            { season ->
                vm.selectSeason(season, detailEpisodesViewModel)
                // Choosing a season both selects it through the detail view model and opens the
                // season sheet.
                sydaLorDialog.show(createDialogType(windowSize), null)
            },
            { episode -> detailEpisodesViewModel.changedSelectedItem(episode) },
            { episode -> downloadOptionsViewModel.getDownloadOption(episode, true) },
            { episode -> detailEpisodesViewModel.requestPlayInfo(episode, PlayInfoType.EpisodePlayInfo) },
            { detailEpisodesViewModel.loadSeasons() },
            { addToPlaylistDialog.show(createDialogType(windowSize), null) },
            { selectSeasonDialog.show(createDialogType(windowSize), null) },
            { get<AuthNavigator>().navigate(context, AuthNavigator.Params(startingPage = StartingPage.Episodes, startingPageId = vm.mediaId)) },
            { detailEpisodesViewModel.loadSeasons() },
            detailEpisodesViewModel::setSortOrderType,
            detailEpisodesViewModel::onLikeEpisode,
            detailEpisodesViewModel::onDislikeEpisode,
        )
    }

    /**
     * Every new season list re-fetches downloads, so the episode rows receive their local download
     * info.
     */
    @Composable
    fun GetEpisodesLocalDownloadInfosEffect(
        viewModel: DetailEpisodesKidsViewModel,
        downloadListViewModel: DownloadListKidsViewModel,
    ) {
        LaunchedEffect(viewModel, downloadListViewModel) {
            viewModel.seasonsFlow.collectLatest {
                downloadListViewModel.getDownloads()
            }
        }
    }

    /**
     * For each episode-tab event: find that tab's index, scroll the page to the bottom, then
     * select the tab.
     */
    @Composable
    fun ListenToScrollToTabPosition(scrollState: ScrollState, tabLayoutState: TabLayoutState) {
        LaunchedEffect(mediaDetailViewModel) {
            mediaDetailViewModel.episodeTabFlow.collect {
                // indexOf gives -1 when the episodes tab is missing, so coerceAtLeast(0) selects
                // the first tab; with actions [Related, Episodes] the index is 1.
                val position = mediaDetailViewModel.actionsStateFlow.value.indexOf(DetailTab.EpisodesTab).coerceAtLeast(0)
                // animateScrollTo suspends until the scroll finishes, so the tab switches only
                // after the page has reached its end.
                scrollState.animateScrollTo(scrollState.maxValue)
                tabLayoutState.selectTab(position)
            }
        }
    }

    /**
     * Keyed on the request, so a new EpisodesArgs stores it and reloads the seasons.
     */
    @Composable
    fun LoadInitialDataEffect(
        viewModel: DetailEpisodesKidsViewModel,
        vm: MediaDetailKidViewModel,
        episodesRequest: EpisodesArgs
    ) {
        LaunchedEffect(viewModel, episodesRequest) {
            viewModel.mediaRequest = episodesRequest
            viewModel.loadSeasons()
        }
    }

    /**
     * Collects the detail, info and actions states and hands them, with the tab layout and
     * callbacks, to MediaDetailScreen.
     */
    @Composable
    fun MediaDetailKidBody(
        modifier: Modifier,
        animateParamsOffsetContent: Dp,
        scrollState: ScrollState,
        onCommentWriteBeforeLogin: (MediaAction) -> Unit,
        onCommentWriteAfterLogin: () -> Unit,
        onDeleteComment: () -> Unit,
        openGalleryReview: (Int) -> Unit,
        updateXOffsetParent: @Composable (Int) -> Unit,
    ) {
        val tagsState = mediaDetailViewModel.detailStateFlow.collectAsStateWithLifecycle()
        val stateMediaAction = mediaDetailViewModel.infoStateFlow.collectAsStateWithLifecycle()
        val showRateSnackBar = mediaDetailViewModel.actionsStateFlow.collectAsStateWithLifecycle()
        // The remembered lambda reads the current size of the actions list, so the tab layout's
        // page count follows it without being rebuilt.
        val pageCount = remember(showRateSnackBar) { { showRateSnackBar.value.size } }
        // The tab layout starts on the first tab under a fixed name.
        val tabLayoutState = rememberTabLayoutState("MediaDetailKidTabLayout", 0, pageCount)

        ListenToScrollToTabPosition(scrollState, tabLayoutState)

        // Arguments are positional; updateXOffsetParent is the slot MediaDetailScreen calls with a
        // tab index to draw that tab.
        MediaDetailScreen(
            modifier,
            animateParamsOffsetContent,
            tagsState.value,
            null,
            stateMediaAction.value,
            TrailerState(),
            showRateSnackBar.value,
            tabLayoutState,
            updateXOffsetParent,
            onCommentWriteAfterLogin,
            onCommentWriteBeforeLogin,
            {},
            mediaDetailViewModel::onLikeClicked,
            mediaDetailViewModel::onDislikeClicked,
            { addToPlaylistDialog.show(createDialogType(getStateHandler()), null) },
            { findNavController().navigateUp() },
            onDeleteComment,
            openGalleryReview,
        )
    }

    /**
     * Lays out the page body in a full-size background box and chooses what each tab index draws.
     */
    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun MediaDetailKidContent(modifier: Modifier, scrollState: ScrollState) {
        val windowSize = WindowSizeClassLocal.current
        val isTablet = windowSize.isLargeScreen()
        val modelMediaDetail = mediaDetailViewModel.episodesRequest.collectAsStateWithLifecycle()
        val animateParamsOffsetContent = tabContentTopPadding()

        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundColor, RectangleShape)
        ) {
            // Large screens get the tab-content top padding as offset; other screens use 0.dp.
            val xOffset = if (isTablet) animateParamsOffsetContent else 0.dp

            // The same scrollState drives the outer vertical scroll and each tab's nested-scroll
            // connection, so inner lists hand scrolling back to the page.
            MediaDetailKidBody(
                modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
                animateParamsOffsetContent = xOffset,
                scrollState = scrollState,
                onCommentWriteBeforeLogin = ::onMediaAction,
                onCommentWriteAfterLogin = mediaDetailViewModel::onFavoriteClicked,
                onDeleteComment = mediaDetailViewModel::onShareClicked,
                openGalleryReview = mediaDetailViewModel::onTabSelected,
            ) { tabIndex ->
                when (tabIndex) {
                1 -> EpisodesTab(
                    episodesViewModel,
                    mediaDetailViewModel,
                    downloadListViewModel,
                    modelMediaDetail.value,
                    scrollState,
                    xOffset,
                    {},
                    Modifier,
                )
                2 -> CommentsTab(Modifier, commentViewModel, mediaDetailViewModel, scrollState, xOffset)
                else -> RelatedTab(scrollState)
                }
            }
        }
    }

    /**
     * Related list tab.
     */
    @Composable
    fun RelatedTab(scrollState: ScrollState) {
        val windowSize = WindowSizeClassLocal.current
        val relatedConfig = remember { RelatedTabDimens(windowSize) }
        val relatedState = relatedTabViewModel.uiState.collectAsStateWithLifecycle()
        val nestedScrollConnection = rememberTabNestedScrollConnection(scrollState)

        // Runs once per entry into composition and fetches only while the list is empty, so coming
        // back to the tab with data does not refetch.
        LaunchedEffect(Unit) {
            if (relatedState.value.relatedMediaList.isEmpty()) {
                relatedTabViewModel.getRelatedMedias(mediaDetailViewModel.mediaId, mediaDetailViewModel.getFirstCategoryId(), true)
            }
        }

        // While the list is empty, a blank box at 90% of the maximum tab height holds the layout
        // in place.
        if (relatedState.value.relatedMediaList.size == 0) {
            // Keeps the tab tall enough while the list is empty.
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = tabContentMaxHeight() * 0.9f)
            )
        } else {
            // Tapping a title opens its detail page; loadNextPage fetches more items as the list
            // is scrolled.
            RelatedTabScreen(
                Modifier
                    .nestedScroll(nestedScrollConnection)
                    .fillMaxWidth()
                    .heightIn(max = tabContentMaxHeight()),
                relatedConfig,
                relatedState.value,
                this::navigateToMediaDetail,
                relatedTabViewModel::loadNextPage,
            )
        }
    }

    /**
     * Each comment error becomes a toast; keyed on both view models like the success effect.
     */
    @Composable
    fun ShowCommentErrorMessageEffect(commentViewModel: CommentViewModel, viewModel: MediaDetailKidViewModel) {
        LaunchedEffect(viewModel, commentViewModel) {
            commentViewModel.errorFlow.collect {
                activity?.showErrorToast(it)
            }
        }
    }

    /**
     * Keyed on Unit, so it keeps the instances from its first composition; each download list
     * updates progress for the episodes of this media id.
     */
    @Composable
    fun UpdateDownloadingEpisodesProgressEffect(
        detailEpisodesViewModel: DetailEpisodesKidsViewModel,
        sharedViewModel: DownloadListKidsViewModel
    ) {
        LaunchedEffect(Unit) {
            sharedViewModel.downloadsFlow.collect {
                detailEpisodesViewModel.updateDownloadProgress(it, mediaDetailViewModel.mediaId)
            }
        }
    }

    /**
     * Keyed on Unit too; each download list refreshes the episodes' local download info.
     */
    @Composable
    fun UpdateEpisodesLocalDownloadInfosEffect(
        detailEpisodesViewModel: DetailEpisodesKidsViewModel,
        sharedViewModel: DownloadListKidsViewModel
    ) {
        LaunchedEffect(Unit) {
            sharedViewModel.downloadsFlow.collect {
                detailEpisodesViewModel.updateLocalDownloadInfos(it)
            }
        }
    }
}
