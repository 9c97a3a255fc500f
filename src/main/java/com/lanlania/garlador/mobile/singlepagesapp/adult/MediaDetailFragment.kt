/*
 * Hosts a media detail page as a Compose-backed fragment: it maps the navigation arguments to a
 * media type, asks the view model to load that media, then renders a no-internet screen, a loading
 * screen or the full page from the view model's flows. The full page is one vertically scrolling
 * body with a header and four tab bodies (details, episodes, comments, related), and each tab
 * starts its own effects that link the detail, comment, download and related view models.
 * bindEvents turns view-model flows and LiveData into navigation, toasts, dialogs and activity
 * launches. onViewCreated gives content to every dialog controller declared here. The fragment
 * itself holds only these controllers, injected navigators and an activity result launcher, and
 * keeps page state in the view models.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.destination.navigateToAuth
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.constant.StartingPage
import com.lanlania.garlador.common.utils.parseLink
import com.lanlania.garlador.common_app.compose.common.clearFocusOnTap
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.TabLayoutState
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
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
import com.lanlania.garlador.mobile.appcomment.ui.CommentsTabScreen
import com.lanlania.garlador.mobile.appcomment.ui.CommentsArgs
import com.lanlania.garlador.too_many_req_bottom_sheet_mo.adult.TooManyRequestsBottomSheetFragment
import com.lanlania.garlador.mobile.appdownload.MediaDownloadListStateType
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.rememberTabNestedScrollConnection
import com.lanlania.garlador.mobile.singlepagesapp.common.DownloadOptionsViewModel
import com.lanlania.garlador.mobile.singlepagesapp.common.shareMediaText
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab.ImageGalleryDialog
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl.ACLMessageArg
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.MediaDetailScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimensions
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodesTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabDimens
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabScreen
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import com.lanlania.garlador.mobile.singlepagesapp.ui.tabContentMaxHeight
import com.lanlania.garlador.mobile.singlepagesapp.ui.tabContentTopPadding
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.DiscountOrGiftCodeDialogDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.BottomSheetDelegation
import com.lanlania.garlador.pardis_bottom_sheet_mo.delegation.showContent
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.PardisGiftCodeArgs
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.handle
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.common_app.extension.observeNavigation
import app.playlist.PlaylistChoice
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.GalleryItem
import com.lanlania.garlador.common_app.compose.common.LoadingScreen
import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.di.contracts.DismissListener
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.common_app.navigation.openLink
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.rememberTabLayoutState

/**
 * Content() picks the screen, initData() starts loading, and bindEvents() and onViewCreated()
 * connect events and dialogs. The tab composables below are reached only through MainScreen.
 */
class MediaDetailFragment : BaseFragmentAppCompose() {

    /**
     * Scoped to the parent fragment, so other children of the same parent get this same instance.
     * Every viewModel reference in this class resolves to it.
     */
    private val mediaDetailViewModel: MediaDetailViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val downloadOptionsViewModel: DownloadOptionsViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so download events raised from
     * other screens in that activity reach this page.
     */
    private val downloadListViewModel: DownloadListViewModel by sharedViewModel()
    /**
     * Parent-scoped like the detail view model, so the comment state is shared with other children
     * of the same parent.
     */
    private val commentViewModel: CommentViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val relatedTabViewModel: RelatedTabViewModel by viewModel()
    /**
     * Same type as mediaDetailViewModel but activity-scoped, so it is a different instance from
     * the parent-scoped one that the rest of the class uses.
     */
    private val sharedStateViewModel: MediaDetailViewModel by sharedViewModel()
    private val countriesViewModel: CountriesViewModel by viewModel()
    /**
     * Used to open person profiles and to open another media or episode page on this fragment's
     * NavController.
     */
    val personNavigator: NavControllerNavigator by inject()
    private val linkOpener: WebViewIntentFactory by inject()
    private val navArgs by navArgs<MediaDetailFragmentArgs>()
    private val authNavigator: AuthNavigator by inject()
    private val playerNavigator: ActivityNavigator2 by inject()

    /**
     * Each controller is created lazily under its string key. Its content is set in onViewCreated,
     * and later calls only show or dismiss it.
     */
    private val recordReportDialog by lazyDialogController("RecordReport")
    private val pardisGiftCodeDialog by lazyDialogController("PardisGiftCode")
    private val successReportDialog: ComposeDialogController<CommentModal.SuccessReport> by lazyDialogController<CommentModal.SuccessReport>("SuccessReport")
    private val tooManyRequestDialog by lazyDialogController("TooManyRequest")
    private val lowStorageDialog by lazyDialogController("LowStorage")
    private val downloadLimitationDialog by lazyDialogController("DownloadLimitation")
    private val downloadQualityDialog by lazyDialogController("DownloadQualitySelection")
    private val aclMessageDialog: ComposeDialogController<ACLMessageArg> by lazyDialogController<ACLMessageArg>("ACLMessage")
    private val selectSeasonDialog by lazyDialogController("SelectSeason")
    private val selectCountryCodeDialog by lazyDialogController("SelectCountryCode")
    private val profilePolicyPlayableDialog by lazyDialogController("ProfilePolicyPlayable")
    private val sydaLorDialog by lazyDialogController("SydaLor")
    private val addToPlaylistDialog by lazyDialogController("AddToPlaylist")
    private val createNewPlaylistDialog by lazyDialogController("CreateNewPlaylist")
    private val vpnPlayWarningDialog: ComposeDialogController<VpnPlayWarningArgs> by lazyDialogController<VpnPlayWarningArgs>("VpnPlayWarning")
    private val vpnWarningDialog: ComposeDialogController<VpnGeneralArgs> by lazyDialogController<VpnGeneralArgs>("VpnWarning")
    private val fullDescriptionDialog: ComposeDialogController<FullDescriptionDialogArgs> by lazyDialogController<FullDescriptionDialogArgs>("FullDescriptionDialog")
    /**
     * The first callback opens an episode page and falls back to the Movie type name when the
     * media type is null. The second builds a plans URL: for media 42 and code ABC it opens the
     * web base URL + "plans/42/?ag=2&discount-code=ABC" in the in-app web view on the plans page.
     */
    private val discountOrGiftCodeDelegation: DiscountOrGiftCodeDialogDelegation by lazy {
        DiscountOrGiftCodeDialogDelegation(
            "DiscountOrGiftCode",
            this,
            { mediaId, mediaType -> personNavigator.openEpisodeWithDefaults(findNavController(), mediaId, mediaType ?: MediaDetailType.Movie.name) },
            { code, mediaId ->
                startActivity(linkOpener.createIntent(requireContext(), UrlConfig.getWebBaseUrl() + "plans/" + mediaId + "/?ag=2&discount-code=" + code, "", WebViewStartingPage.Plans))
            }
        )
    }
    /**
     * Creating this delegation also creates discountOrGiftCodeDelegation the first time an id
     * comes back, because its callback forwards that id to the gift code dialog.
     */
    private val pardisBottomSheetDelegation: BottomSheetDelegation by lazy {
        BottomSheetDelegation("PardisBuyTicket", this, get()) { id -> discountOrGiftCodeDelegation.showGiftCodeDialog(PardisGiftCodeArgs(id)) }
    }
    /**
     * Assigned in onCreate, because the Activity Result API needs registration before the fragment
     * starts. Any access before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<*>

    @Composable
    override fun Content() {
        // Collecting with the lifecycle stops these reads while the fragment is below STARTED.
        val noInternetState = viewModel.noInternetManager.state.collectAsStateWithLifecycle()
        val isDataLoaded = viewModel.isLoadingFlow.collectAsStateWithLifecycle()
        // Handles the view model's message events while this content is composed.
        HandleViewModelEvents(this, viewModel.messageEventsFlow)
        ApplicationTheme(this, true) {
            // The no-internet screen wins over both other states. The main screen shows only while
            // the isLoadingFlow value is true, and otherwise a full-size loading screen shows.
            if (noInternetState.value.showNoInternetScreen) {
                NoInternetScreen(state = noInternetState.value)
            } else if (isDataLoaded.value) {
                // One scroll state is shared by the outer column and every tab's nested scroll
                // connection. It is remembered inside this branch, so leaving the branch (for
                // example to the no-internet screen) and coming back restarts at the top.
                val state = rememberScrollState()
                MainScreen(Modifier, state)
            } else {
                LoadingScreen(Modifier.fillMaxSize())
            }
        }
    }

    /**
     * Also called again by the TryAgain action, so a retry repeats the optional reset and the
     * whole load.
     */
    override fun initData() {
        // The reset runs before the load so the page does not start from the previous media's
        // state.
        if (navArgs.shouldReset) {
            viewModel.resetState()
        }
        val args = navArgs
        // Unknown or missing media types fall back to a movie.
        val type = when (navArgs.detailType) {
            "Series" -> MediaDetailType.Series
            "PurchasableMovie" -> MediaDetailType.PurchasableMovie
            "Episodes" -> MediaDetailType.Episode
            "Movie" -> MediaDetailType.Movie
            "Episode" -> MediaDetailType.Episode
            else -> MediaDetailType.Movie
        }
        // scrollToEpisode is passed through, so the view model decides whether to jump to an
        // episode after loading.
        viewModel.loadMediaDetail(type, args.mediaId, navArgs.scrollToEpisode)
    }

    /**
     * The page opens for signed-out users. Actions that need an account send them to auth or
     * purchase instead.
     */
    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {
        // Subscribes the discount or gift code delegation to its results. It is the first step
        // here, so it is hooked up before the page's other flows.
        discountOrGiftCodeDelegation.subscribe()
        // commentViewModel.navigationFlow is also collected by CommentDestinationEffect while the
        // comments tab is composed.
        observeNavigation(commentViewModel.navigationFlow)
        // Maps each playlist choice to a view-model call: MyList toggles the favorite, a custom
        // list adds the media to it, and NewList opens the create-playlist dialog.
        collectLifeCycle(viewModel.navigationFlow) { choice ->
            when (choice) {
                is PlaylistChoice.MyList -> viewModel.onFavoriteClicked()
                is PlaylistChoice.CustomList -> viewModel.onPlaylistChosen(choice)
                PlaylistChoice.NewList -> viewModel.showCreatePlaylistDialog()
            }
        }
        // Each refresh signal makes the view model rebuild its playlist state.
        collectLifeCycle(viewModel.playlistRefreshFlow) { viewModel.resetPlaylist() }
        // Every value of viewModel.events goes to shareMediaText here. The Play check below is a
        // second, separate collector on the same flow.
        collectLifeCycle(viewModel.events) { shareMediaText(it) }
        // The play button's event: the player is its own activity, whose intent the player navigator builds.
        collectLifeCycle(viewModel.events) { event ->
            if (event == MediaAction.Play) {
                // Passes the playback id and position from the view model. The episode path passes
                // -1L as the position instead.
                startActivity(playerNavigator.createDetailIntent(activity, viewModel.playbackMediaId(), viewModel.playbackPosition()))
            }
        }

        // A null model leaves the previous comment permission unchanged. It is updated only once
        // selected data exists.
        collectLifeCycle(viewModel.selectedDataFlow) { model ->
            if (model != null) {
                // Comment input on the comments tab follows whether the view model finds this
                // media commentable.
                commentViewModel.isCommentAllowed.value = viewModel.isCommentable(model)
            }
        }

        // Observed with the fragment as lifecycle owner. If the fragment is not attached to an
        // activity, activity is null and no toast shows.
        viewModel.errorMessage.observe(this) { message -> activity?.showErrorToast(message) }
        // A media the backend answers without data opens the not-found page.
        viewModel.resetSignal.observe(this, Observer(MediaDetailNavHandler(this, 1)))
        // The same errorFlow is also collected by ShowCommentErrorMessageEffect while the comments
        // tab is composed.
        commentViewModel.errorFlow.handle(this) { message -> activity?.showErrorToast(message) }
        // A comment call the backend answers 429 opens the too-many-requests sheet.
        commentViewModel.rateLimitEvent.observe(this) { _: Void? ->
            TooManyRequestsBottomSheetFragment().show(parentFragmentManager, "tooManyRequestDialog")
        }

        // Both a change in this media's download info and any download-list event lead to
        // recomputing the download button state.
        viewModel.downloadInfo.handle(this) {
            viewModel.refreshDownloadState()
        }
        downloadListViewModel.downLoadEventFlow.handle(this) {
            viewModel.refreshDownloadState()
        }
        // Every download-option result first takes one branch below, then always re-enables
        // downloading and refreshes its state, including for NONE.
        collectLatestLifeCycle(downloadOptionsViewModel.downloadOptionFlow) { result ->
            when (result.mediaStateInDownloadList) {
                MediaDownloadListStateType.LOGIN_REQUIRED -> {
                    // The starting page makes auth return to this page's kind. PurchasableMovie
                    // and any other type fall back to the Movie page.
                    val page = when (viewModel.mediaType) {
                        MediaDetailType.Movie -> StartingPage.Movie
                        MediaDetailType.Series -> StartingPage.Series
                        MediaDetailType.Episode -> StartingPage.Episodes
                        else -> StartingPage.Movie
                    }
                    authNavigator.navigate(
                        context,
                        AuthNavigator.Params(startingPage = page, startingPageId = viewModel.mediaId)
                    )
                }

                // The quality picker takes no arguments. Its content reads
                // downloadOptionsViewModel directly.
                MediaDownloadListStateType.ALLOW ->
                    downloadQualityDialog.show(createDialogType(getStateHandler()), null)

                // Unlike the play path, this passes both the ACL and the VPN message from the
                // result into the dialog.
                MediaDownloadListStateType.ACL_NOT_ALLOWED ->
                    aclMessageDialog.show(
                        createDialogType(getStateHandler()),
                        ACLMessageArg(result.aclMessage, result.vpnMessage)
                    )

                // Resolved from Koin at call time, not injected as a field, and given the current
                // media id.
                MediaDownloadListStateType.NEED_BILLING_ACCESS ->
                    get<PurchaseNavigator>().showPurchase(context, viewModel.mediaId)

                // Only activities that implement DismissListener (MainActivity) open the downloads tab.
                // Otherwise this result does nothing visible.
                MediaDownloadListStateType.EXIST ->
                    (activity as? DismissListener)?.onDismiss()

                MediaDownloadListStateType.COUNT_LIMITATION ->
                    downloadLimitationDialog.show(createDialogType(getStateHandler()), null)

                MediaDownloadListStateType.LOW_STORAGE ->
                    lowStorageDialog.show(createDialogType(getStateHandler()), null)

                // Nothing is shown, but the two calls below still run.
                MediaDownloadListStateType.NONE -> Unit
            }
            // Re-enabling after every result means that any outcome lets the download button be
            // pressed again.
            viewModel.setDownloadEnabled(true)
            viewModel.refreshDownloadState()
        }
        // A download button (the page's or an episode's) asks for the media's download options.
        collectLifeCycle(viewModel.downloadRequest) { id -> downloadOptionsViewModel.getDownloadOption(id, false) }
        // Whenever a download starts, the whole download list reloads. This media's own entry is
        // requested only if the view model says its download info should be observed, and a
        // missing selected model passes a null id.
        collectLifeCycle(downloadOptionsViewModel.downloadRefreshFlow) {
            downloadListViewModel.getDownloads()
            if (viewModel.shouldObserveDownload(viewModel.downloadInfo.value)) {
                downloadListViewModel.getDownloadMediaByID(viewModel.selectedDataFlow.value?.id)
            }
        }
        // A null error shows nothing, but downloading is still re-enabled and its state refreshed.
        collectLifeCycle(downloadOptionsViewModel.errorFlow) {
            if (it != null) {
                activity?.let { context -> context.showMessage(it) }
            }
            viewModel.setDownloadEnabled(true)
            viewModel.refreshDownloadState()
        }
        // The two outcomes show two different string resources through the same toast helper.
        collectLatestLifeCycle(viewModel.favoriteResult) { isAdded ->
            if (isAdded) {
                activity?.let { it.showErrorToast(getString(2132082758)) }
            } else {
                activity?.let { it.showErrorToast(getString(2132083968)) }
            }
            // Posts a fragment result under this request key so a listener on the favorite list
            // learns it changed. The result is sent whether the media was added or removed.
            setFragmentResult(
                "GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST",
                bundleOf("GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED" to true)
            )
        }
        // The profile policy dialog shows when this event fires.
        viewModel.profilePolicyEvent.handle(this) {
            profilePolicyPlayableDialog.show(createDialogType(getStateHandler()), null)
        }

        // The two playlist dialogs are opened from this event. Other keys are ignored.
        collectLifeCycle(viewModel.showDialogEvent) { key ->
            when (key) {
                // Both dialog types come from the current state handler. The create dialog's
                // dismiss callback clears the typed playlist name.
                DialogKeyConstants.AddToPlaylist -> addToPlaylistDialog.show(createDialogType(getStateHandler()), null)
                DialogKeyConstants.CreateNewPlaylist -> {
                    createNewPlaylistDialog.show(createDialogType(getStateHandler()), null)
                }

                else -> {}
            }
        }

        // Mirrors the show handler above: the same two keys close their dialogs, and other keys
        // are ignored.
        collectLifeCycle(viewModel.dismissDialogEvent) { key ->
            when (key) {
                DialogKeyConstants.AddToPlaylist -> addToPlaylistDialog.dismiss()
                DialogKeyConstants.CreateNewPlaylist -> createNewPlaylistDialog.dismiss()
                else -> {}
            }
        }
    }

    /**
     * Keyed on both view models, so collection restarts only if either instance changes. It runs
     * only while the comments tab is composed.
     */
    @Composable
    fun AddCommentSuccessfullyMessageEffect() {
        LaunchedEffect(viewModel, commentViewModel) {
            commentViewModel.commentAddedFlow.collect { message -> activity?.showErrorToast(message) }
        }
    }

    /**
     * Each destination the comment view model emits is sent to the auth navigation graph through
     * this fragment's NavController.
     */
    @Composable
    fun CommentDestinationEffect() {
        LaunchedEffect(commentViewModel) {
            commentViewModel.navigationFlow.collect { destination ->
                findNavController().navigateToAuth(destination)
            }
        }
    }

    /**
     * Starts the comment effects, then draws the comment list inside the page's shared scroll.
     */
    @Composable
    fun CommentsTab(state: ScrollState, modifier: Modifier, topPadding: Dp) {
        AddCommentSuccessfullyMessageEffect()
        ShowCommentErrorMessageEffect()
        CommentDestinationEffect()
        DisplayCommentModalEffect(commentViewModel)
        // Links the inner list's scrolling to the outer page scroll state, so both move as one
        // page.
        val nestedScrollConnection = rememberTabNestedScrollConnection(state)
        // Read once per composition. seriesId may be null, for example before the media data has
        // loaded.
        val mediaData = viewModel.selectedDataFlow.value
        CommentsTabScreen(
            commentViewModel,
            this,
            modifier.nestedScroll(nestedScrollConnection),
            Modifier.fillMaxWidth().heightIn(max = tabContentMaxHeight()),
            CommentsArgs(viewModel.mediaId, viewModel.mediaType, mediaData?.seriesId),
            topPadding,
        )
    }

    /**
     * Dimensions are rebuilt only when the window size class changes.
     */
    @Composable
    fun DetailTab() {
        val sizeClass = WindowSizeClassLocal.current
        val dimensions = remember(sizeClass) { DetailTabDimensions(sizeClass.isLargeScreen()) }
        val uiState = viewModel.detailTabDelegate.uiState.collectAsStateWithLifecycle()

        // Opens the item's link, or otherwise shows all link-less images in a gallery.
        fun onGalleryClicked(index: Int, items: SnapshotStateList<GalleryItem>) {
            val item = items.getOrNull(index) ?: return
            if (!item.link.isBlank()) {
                linkOpener.openLink(activity, parseLink(item.link))
            } else {
                val images = items
                    .filter { it.link.isBlank() }
                    .map { it.imageUrl }
                    .toMutableStateList()
                // The gallery is a separate dialog fragment shown on the parent's fragment manager
                // with no tag.
                ImageGalleryDialog(images.indexOf(item.imageUrl), images).show(parentFragmentManager, null)
            }
        }

        // Opens the person's profile on this fragment's NavController.
        fun onPersonClicked(personId: Long) {
            personNavigator.openProfile(findNavController(), personId)
        }

        // Callbacks are passed in order: gallery tap, person tap, show full description, then open
        // a link. The description callback sends the text to the full-description dialog.
        DetailTabScreen(
            Modifier.fillMaxWidth().padding(vertical = dimensions.verticalPadding),
            dimensions,
            uiState,
            ::onGalleryClicked,
            ::onPersonClicked,
            { description: String ->
                fullDescriptionDialog.show(createDialogType(getStateHandler()), FullDescriptionDialogArgs(description))
            },
            { url: String -> linkOpener.openLink(activity, parseLink(url)) },
        )
    }

    /**
     * Keyed on the size class as well, so a size change restarts collection and later dialogs use
     * the new dialog type. None is ignored.
     */
    @Composable
    fun DisplayCommentModalEffect(model: CommentViewModel) {
        val sizeClass = WindowSizeClassLocal.current
        LaunchedEffect(model, sizeClass) {
            model.modalStateFlow.collect {
                // The form shows while a report is recorded; a sent report shows its success sheet.
                when (it) {
                    CommentModal.RecordReport ->
                recordReportDialog.show(createDialogType(sizeClass), null)
                    is CommentModal.SuccessReport -> successReportDialog.show(createDialogType(sizeClass), it)
                    CommentModal.None -> Unit
                }
            }
        }
    }

    /**
     * Keyed on Unit, so it starts once each time the episodes tab enters composition. The same
     * refresh flow is also collected in bindEvents.
     */
    @Composable
    fun DownloadStartNotifierEffect() {
        LaunchedEffect(Unit) {
            downloadOptionsViewModel.downloadRefreshFlow.collect {
                viewModel.refreshEpisodesDownloadInfo()
            }
        }
    }

    /**
     * Each episode play request comes with the button state the view model computed, and this
     * effect turns that state into navigation or a dialog.
     */
    @Composable
    fun EpisodePlayStateEffect() {
        val context = LocalContext.current
        val manager = childFragmentManager
        val sizeClass = WindowSizeClassLocal.current
        LaunchedEffect(viewModel, manager, context, sizeClass) {
            viewModel.episodePlayState.collect { (episodeId, state) ->
                when (state) {
                    // All three login states send auth back to the Episodes page of this media.
                    PlayButtonState.Login,
                    PlayButtonState.EpisodeLogin,
                    PlayButtonState.SeriesLogin -> authNavigator.navigate(
                        context,
                        AuthNavigator.Params(startingPage = StartingPage.Episodes, startingPageId = viewModel.mediaId)
                    )

                    // Shows the VPN warning with null arguments.
                    PlayButtonState.VPN,
                    PlayButtonState.VPNEpisode,
                    PlayButtonState.VPNSeries ->
                        vpnPlayWarningDialog.show(createDialogType(sizeClass), null)

                    // All six ACL variants show the same dialog with null arguments, unlike the
                    // download path.
                    PlayButtonState.ACL,
                    PlayButtonState.ACLEpisode,
                    PlayButtonState.ACLSeries,
                    PlayButtonState.ACLVPN,
                    PlayButtonState.ACLVPNEpisode,
                    PlayButtonState.ACLVPNSeries ->
                        aclMessageDialog.show(createDialogType(sizeClass), null)

                    // The purchase flow is given the page's media id, not the episode id.
                    PlayButtonState.Subscription -> get<PurchaseNavigator>().showPurchase(context, viewModel.mediaId)

                    // Both profile policy states show the same profile policy dialog.
                    PlayButtonState.IsProfilePolicyNotPlayable,
                    PlayButtonState.IsProfilePolicyNotPlayableEpisode ->
                        profilePolicyPlayableDialog.show(createDialogType(sizeClass), null)

                    // Any other state plays the episode: the player navigator's intent for it.
                    else -> startActivity(playerNavigator.createDetailIntent(activity, episodeId, -1L))
                }
            }
        }
    }

    /**
     * The effects below run in this order each time the tab is composed: load data, handle play
     * states, bridge download-info requests and answers, note started downloads, and track
     * progress.
     */
    @Composable
    fun EpisodesTab(state: ScrollState, modifier: Modifier, topPadding: Dp) {
        val sizeClass = WindowSizeClassLocal.current
        val episodesState = viewModel.uiState.collectAsStateWithLifecycle()
        val detailState = viewModel.detailStateFlow.collectAsStateWithLifecycle()
        GetEpisodesInitialDataEffect()
        EpisodePlayStateEffect()
        GetEpisodesLocalDownloadInfosEffect()
        UpdateEpisodesLocalDownloadInfosEffect()
        DownloadStartNotifierEffect()
        // Keyed on the list instance, so progress observation restarts only when the view model
        // supplies a new list, not when its items change.
        UpdateDownloadingEpisodesProgressEffect(episodesState.value.downloadingEpisodes)
        val nestedScrollConnection = rememberTabNestedScrollConnection(state)
        EpisodesTabScreen(
            uiState = episodesState.value,
            modifier = modifier.nestedScroll(nestedScrollConnection),
            listModifier = Modifier.fillMaxWidth().heightIn(max = tabContentMaxHeight()),
            topPadding = topPadding,
            isLoggedIn = viewModel.userSession.isLoggedIn(),
            hasAccess = detailState.value.hasAccess,
            onSeasonSelected = viewModel::selectSeason,
            onEpisodeClicked = viewModel::onEpisodeClicked,
            onDownloadClicked = viewModel::onEpisodeDownloadClicked,
            onPlayClicked = viewModel::onEpisodePlayClicked,
            onLoadMore = viewModel::loadMoreEpisodes,
            onAddToPlaylistClicked = { episodeId: Long ->
                viewModel.selectEpisodeForPlaylist(episodeId)
            },
            onSelectSeasonClicked = { selectSeasonDialog.show(createDialogType(sizeClass), null) },
            onLoginClicked = {
                authNavigator.navigate(
                    context,
                    AuthNavigator.Params(startingPage = StartingPage.Episodes, startingPageId = viewModel.mediaId)
                )
            },
            onRetryClicked = { viewModel.getEpisodesInitialData() },
            onSortOrderChanged = viewModel::setSortOrderType,
            onLikeClicked = viewModel::onLikeEpisode,
            onDislikeClicked = viewModel::onDislikeEpisode,
        )
    }

    /**
     * Runs whenever this effect enters composition with the same view model, so entering the
     * episodes tab again requests the initial data again.
     */
    @Composable
    fun GetEpisodesInitialDataEffect() {
        LaunchedEffect(viewModel) {
            viewModel.getEpisodesInitialData()
        }
    }

    /**
     * Forwards each episode download-info request to the download list view model. Its answers
     * come back through UpdateEpisodesLocalDownloadInfosEffect.
     */
    @Composable
    fun GetEpisodesLocalDownloadInfosEffect() {
        LaunchedEffect(viewModel, downloadListViewModel) {
            viewModel.episodesDownloadInfoRequest.collect { request ->
                downloadListViewModel.loadEpisodesDownloadInfo(request)
            }
        }
    }

    /**
     * Selects the requested tab first, then animates the page to its bottom so the tab body comes
     * into view.
     */
    @Composable
    fun ListenToScrollToTabPosition(state: ScrollState, tabLayoutState: TabLayoutState) {
        LaunchedEffect(viewModel) {
            viewModel.scrollToTab.collect { position ->
                tabLayoutState.selectTab(position)
                state.animateScrollTo(state.maxValue)
            }
        }
    }

    @Composable
    fun MediaDetailAdultBody(
        modifier: Modifier,
        topPadding: Dp,
        state: ScrollState,
        onActionClicked: (MediaAction) -> Unit,
        onCastClicked: (Long) -> Unit,
        onBackClicked: () -> Unit,
        onShareClicked: () -> Unit,
        tabContent: @Composable (Int) -> Unit,
    ) {
        // Each flow is collected separately so the header, actions and tabs recompose on their own
        // values.
        val detailState = viewModel.detailStateFlow.collectAsStateWithLifecycle()
        val headerState = viewModel.headerDelegate().headerState.collectAsStateWithLifecycle()
        val actionsState = viewModel.infoStateFlow.collectAsStateWithLifecycle()
        val tabs = viewModel.actionsStateFlow.collectAsStateWithLifecycle()
        // The tab count is read through a lambda from the tabs list's size, so the tab layout
        // follows the list's length. It starts at tab 0.
        val tabLayoutState = rememberTabLayoutState("MediaDetailTabLayout", 0) { tabs.value.size }
        ListenToScrollToTabPosition(state, tabLayoutState)
        val isHeaderVisible = headerState.value?.isVisible
        // Restarts only when the visibility value changes, and it then reports the current header
        // visibility to the view model.
        LaunchedEffect(isHeaderVisible) {
            viewModel.onHeaderVisibilityChanged(headerState.value?.isVisible)
        }
        // A new trailer URL restarts playback. An unchanged URL keeps the current trailer playing.
        LaunchedEffect(detailState.value.trailerUrl) {
            viewModel.trailerController.play(detailState.value.trailerUrl)
        }
        MediaDetailScreen(
            modifier,
            topPadding,
            detailState.value,
            headerState.value,
            actionsState.value,
            viewModel.trailerController.state.value,
            tabs.value,
            tabLayoutState,
            tabContent,
            viewModel::onFavoriteClicked,
            onActionClicked,
            onCastClicked,
            viewModel::onLikeClicked,
            viewModel::onDislikeClicked,
            { viewModel.selectEpisodeForPlaylist(-1L) },
            onBackClicked,
            onShareClicked,
            viewModel::onTabSelected,
            viewModel::onDownloadClicked,
            MediaDetailContentTrailerClick(this),
        )
    }

    /**
     * Wraps the page in a size-aware box that clears focus on tap. The lint suppression is there
     * because the constraints scope is not read.
     */
    @Composable
    @SuppressLint("UnusedBoxWithConstraintsScope")
    fun MainScreen(modifier: Modifier, state: ScrollState) {
        val sizeClass = WindowSizeClassLocal.current
        val isLargeScreen = sizeClass.isLargeScreen()
        val screenState = viewModel.detailStateFlow.collectAsStateWithLifecycle()
        val focusManager = LocalFocusManager.current
        val topPadding = tabContentTopPadding()
        // clearFocusOnTap drops text focus when the user taps outside a field.
        BoxWithConstraints(modifier.fillMaxSize().clearFocusOnTap()) {
            MediaDetailAdultBody(
                Modifier.verticalScroll(state),
                topPadding,
                state,
                { action ->
                    when (action) {
                        // Actions shown as dialogs use the current size class, and play, episodes,
                        // login, purchase and retry are handed to the view model or navigators.
                        MediaAction.SydaLor -> sydaLorDialog.show(createDialogType(sizeClass), null)
                        MediaAction.VPN,
                        MediaAction.VPNEpisode,
                        MediaAction.VPNSeries -> vpnPlayWarningDialog.show(createDialogType(sizeClass), null)

                        MediaAction.ACL,
                        MediaAction.ACLVPN,
                        MediaAction.ACLSeries,
                        MediaAction.ACLVPNSeries -> aclMessageDialog.show(createDialogType(sizeClass), null)

                        MediaAction.Play -> viewModel.onPlayClicked()
                        MediaAction.Episodes -> viewModel.scrollToEpisodeTabPosition()
                        // A missing selected model does nothing. Missing rent fields default to
                        // "", 0 and 0, so a model with no price opens the ticket sheet with price
                        // 0.
                        MediaAction.BuyTicket -> viewModel.selectedDataFlow.value?.let { pardisBottomSheetDelegation.dialog.value.show(createDialogType(sizeClass, true), BuyTicketArgs(it.id, it.rentDescription ?: "", it.price ?: 0, it.rentDuration ?: 0)) }
                        MediaAction.Login -> authNavigator.navigate(
                            context,
                            AuthNavigator.Params(startingPage = StartingPage.Movie, startingPageId = viewModel.mediaId)
                        )

                        MediaAction.Subscription -> get<PurchaseNavigator>().showPurchase(context, viewModel.mediaId)
                        // Repeats the whole load, including the reset when the navigation
                        // arguments ask for one.
                        MediaAction.TryAgain -> initData()
                        else -> Unit
                    }
                },
                { personId -> personNavigator.openProfile(findNavController(), personId) },
                {
                    // Focus is cleared before leaving, so no field stays focused during back
                    // navigation.
                    focusManager.clearFocus()
                    findNavController().navigateUp()
                },
                { viewModel.onShareClicked() },
            ) { tabIndex ->
                when (tabIndex) {
                    0 -> DetailTab()
                    1 -> EpisodesTab(state, Modifier, topPadding)
                    2 -> CommentsTab(state, Modifier, topPadding)
                    else -> RelatedTab(state)
                }
            }
        }
    }

    /**
     * remember has no key here, so the dimensions keep the size class from the first composition.
     */
    @Composable
    fun RelatedTab(state: ScrollState) {
        val sizeClass = WindowSizeClassLocal.current
        val dimensions = remember { RelatedTabDimens(sizeClass) }
        val uiState = relatedTabViewModel.uiState.collectAsStateWithLifecycle()
        val nestedScrollConnection = rememberTabNestedScrollConnection(state)

        // The related view model gives the type for each id, and the page opens on this fragment's
        // NavController.
        fun onMediaClicked(mediaId: Long) {
            personNavigator.openEpisodeWithDefaults(findNavController(), mediaId, relatedTabViewModel.typeOf(mediaId))
        }

        // Loads related items only once, when nothing has been loaded yet.
        LaunchedEffect(Unit) {
            if (uiState.value.relatedMediaList.isEmpty()) {
                relatedTabViewModel.getRelatedMedias(viewModel.mediaId, viewModel.getFirstCategoryId(), false)
            }
        }
        // While empty, a placeholder of at least 90% of the tab maximum keeps the page height.
        // With a 600dp maximum, that is at least 540dp.
        if (uiState.value.relatedMediaList.size == 0) {
            Box(Modifier.fillMaxWidth().heightIn(min = tabContentMaxHeight() * 0.9f))
        } else {
            RelatedTabScreen(
                Modifier.nestedScroll(nestedScrollConnection).fillMaxWidth().heightIn(max = tabContentMaxHeight()),
                dimensions,
                uiState.value,
                ::onMediaClicked,
                relatedTabViewModel::loadNextPage,
            )
        }
    }

    /**
     * Registers the launcher during creation. Any activity result, whatever its code, refreshes
     * the download state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshDownloadState()
        }
    }

    /**
     * Keyed on both view models. It shows comment errors only while the comments tab is composed,
     * in addition to the collector in bindEvents.
     */
    @Composable
    fun ShowCommentErrorMessageEffect() {
        LaunchedEffect(viewModel, commentViewModel) {
            commentViewModel.errorFlow.collect { message -> activity?.showErrorToast(message) }
        }
    }

    /**
     * Hands the list of downloading episodes to the download list view model for progress updates.
     */
    @Composable
    fun UpdateDownloadingEpisodesProgressEffect(list: SnapshotStateList<*>) {
        LaunchedEffect(list) {
            downloadListViewModel.observeEpisodesProgress(list)
        }
    }

    /**
     * Sends the download infos returned by the download list view model back into the episode
     * state.
     */
    @Composable
    fun UpdateEpisodesLocalDownloadInfosEffect() {
        LaunchedEffect(Unit) {
            downloadListViewModel.episodesDownloadInfo.collect { infos ->
                viewModel.updateEpisodesDownloadInfo(infos)
            }
        }
    }

    /**
     * Refreshes only once a media has loaded, so returning from the player or a purchase updates
     * the media and play state. Before the first load nothing runs.
     */
    override fun onResume() {
        super.onResume()
        viewModel.selectedDataFlow.value?.id?.let { id ->
            viewModel.refreshMediaState(id)
            viewModel.refreshPlayState()
        }
    }

    /**
     * setContent only gives a dialog its body. The showContent calls also pass a second callback:
     * the download dialogs re-enable downloading, the report dialogs clear the comment modal, and
     * the country and playlist dialogs clear their inputs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tooManyRequestDialog.setContent { TooManyRequestDialog(onDismiss = tooManyRequestDialog::dismiss) }
        lowStorageDialog.setContent { LowStorageDialog(onDismiss = lowStorageDialog::dismiss) }
        downloadLimitationDialog.showContent(
            { DownloadLimitationDialog(onDismiss = downloadLimitationDialog::dismiss) },
            { viewModel.setDownloadEnabled(true) }
        )
        downloadQualityDialog.showContent(
            { DownloadQualityDialog(downloadOptionsViewModel, onDismiss = downloadQualityDialog::dismiss) },
            { viewModel.setDownloadEnabled(true) }
        )
        aclMessageDialog.showContent(
            { ACLMessageDialog(result, onDismiss = aclMessageDialog::dismiss) },
            { viewModel.setDownloadEnabled(true) }
        )
        recordReportDialog.showContent(
            { RecordReportDialog(commentViewModel, { selectCountryCodeDialog.show(createDialogType(getStateHandler()), null) }, onDismiss = recordReportDialog::dismiss) },
            commentViewModel::dismissModal
        )
        pardisGiftCodeDialog.setContent { PardisGiftCodeDialog(onDismiss = pardisGiftCodeDialog::dismiss) }
        successReportDialog.showContent(
            { SuccessReportDialog(onDismiss = successReportDialog::dismiss, trackingCode = result?.trackingCode) },
            commentViewModel::dismissModal
        )
        selectSeasonDialog.setContent { SelectSeasonDialog(viewModel, onDismiss = selectSeasonDialog::dismiss) }
        selectCountryCodeDialog.showContent(
            { SelectCountryCodeDialog(countriesViewModel, onDismiss = selectCountryCodeDialog::dismiss) },
            countriesViewModel::clearSearch
        )
        profilePolicyPlayableDialog.setContent {
            ProfilePolicyPlayableModal(onDismiss = profilePolicyPlayableDialog::dismiss)
        }
        sydaLorDialog.setContent { SydaLorDialog(viewModel, onDismiss = sydaLorDialog::dismiss) }
        addToPlaylistDialog.setContent { AddPlaylistDialog(viewModel, onDismiss = addToPlaylistDialog::dismiss) }
        createNewPlaylistDialog.showContent(
            { CreatePlaylistDialog(viewModel, onDismiss = createNewPlaylistDialog::dismiss) },
            viewModel::clearPlaylistName
        )
        // Both VPN dialogs are reached through their public accessors.
        vpnPlayWarningDialogView.setContent { VpnPlayWarningDialog(result, onDismiss = vpnPlayWarningDialogView::dismiss) }
        vpnWarningDialogView.setContent { VpnWarningDialog(result, onDismiss = vpnWarningDialogView::dismiss) }
        fullDescriptionDialog.setContent { FullDescriptionDialog(result, onDismiss = fullDescriptionDialog::dismiss) }
        // Both delegations set up their own dialog content here, with the other dialogs.
        val giftCodeDelegation = discountOrGiftCodeDelegation
        giftCodeDelegation.showContent()
        val pardisDelegation = pardisBottomSheetDelegation
        pardisDelegation.showContent()
    }

    /**
     * The base class's view model is the parent-scoped detail view model.
     */
    override fun getViewModel(): MediaDetailViewModel = mediaDetailViewModel

    /**
     * The JVM name avoids a clash: without it this property's getter would compile to
     * getViewModel(), the same signature as the overridden function above.
     */
    @get:JvmName("getDetailViewModel")
    val viewModel: MediaDetailViewModel
        get() = mediaDetailViewModel

    /**
     * Read-only accessors that expose private view models and helpers to code outside this class.
     */
    val commentModels: CommentViewModel
        get() = commentViewModel

    val countriesModel: CountriesViewModel
        get() = countriesViewModel

    val downloadListModel: DownloadListViewModel
        get() = downloadListViewModel

    val downloadOptionsModel: DownloadOptionsViewModel
        get() = downloadOptionsViewModel

    val linkOpenerModel: WebViewIntentFactory
        get() = linkOpener

    /**
     * Expose the two VPN dialog controllers. onViewCreated sets their content through these names.
     */
    val vpnWarningDialogView: ComposeDialogController<VpnGeneralArgs>
        get() = vpnWarningDialog

    val vpnPlayWarningDialogView: ComposeDialogController<VpnPlayWarningArgs>
        get() = vpnPlayWarningDialog
}
