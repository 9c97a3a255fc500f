/*
 * Shows the kids media list as a Compose screen and routes what happens on it to dialogs and
 * navigators. Content picks a no-internet screen or the list, which sits inside a pull-to-refresh
 * layout under a toolbar whose background follows the list's scroll. initData hands the page
 * arguments to the kids view model and queues the start-up work. bindEvents ties both view models'
 * LiveData and flows to dialogs, navigation and refresh. onViewCreated sets each dialog's content
 * and builds multiProfileHandler, so it must run before the profile sheet is opened. State shared
 * across these calls includes pullRefreshHidden, PlayButtonStateMapper's messages and
 * kidViewModel.shouldReload, which onStop sets and onViewCreated reads.
 */
package com.lanlania.garlador.media_list_mo.kid

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import java.lang.ref.WeakReference
import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garlador.model.enums.DisplayDialogType
import com.garlador.model.media.enums.MediaRowType
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileContent
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.common_app.compose.utils.PullRefreshLayout
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.getDialogManager
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.media_list_mo.adult.RemoveFromWatchHistoryToastContent
import androidx.compose.runtime.currentComposer
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.mobile.slider_mo.SliderActionsDelegation
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.collectWithLifeCycle
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import com.brivelia.garlador.update_application.ReleaseNoteArgs
import com.brivelia.garlador.update_application.UpdateApplicationModal
import app.screen.rememberScreenConfiguration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.contracts.HomeNavigator
import com.lanlania.garlador.mobile.home.VpnWarningDialogLambda
import app.di.contracts.ActivityNavigator2
import app.di.contracts.PurchaseNavigator
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.home.ui.profileColor
import androidx.fragment.app.setFragmentResultListener
import com.lanlania.garlador.common_app.compose.component.topbar.rememberListToolbarOffset
import app.mediarow.SelectedMediaItem
import app.di.contracts.ScreenNavigator
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.component.topbar.ToolbarSubtitleHeight
import com.lanlania.garlador.common_app.compose.component.topbar.toolbarBackground
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme

/**
 * kidViewModel holds the page's rows, top bar, profile data and no-internet state. viewModel holds
 * play info, the shuffle icon, app-level dialog requests and end-subscription data.
 */
class KidsMediaListFragment :
    BaseFragmentAppCompose() {

    /**
     * Koin's viewModel() scopes this one to the fragment, while menuDrawerViewModel below uses
     * sharedViewModel() and is scoped to the host activity.
     */
    val kidViewModel: KidMediaListViewModel by viewModel()
    // The base class declares getViewModel(), so the property's getter takes another JVM name.
    @get:JvmName("getMediaViewModel")
    val viewModel: MediaViewModel by viewModel()
    val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    /**
     * analyticsHelper opens an episode from a continue-watching click; navigationHelper builds the
     * home intent; trackingHelper carries the profile flows' navigation.
     */
    val analyticsHelper: ActivityNavigator2 by inject()
    val navigationHelper: HomeNavigator by inject()
    val trackingHelper: HomeNavigator by inject()
    /**
     * inject<...>() gives a Koin Lazy holder, so these are read through .value and each instance
     * is resolved on first use.
     */
    val titleNavigator = inject<ScreenNavigator>()
    val playerNavigator = inject<ActivityNavigator2>()
    val purchaseNavigator = inject<PurchaseNavigator>()
    val screenNavigator = inject<ScreenNavigator>()

    /**
     * Reading any of these before it is assigned throws; bindEvents assigns lastTitle and
     * lastRoute only from non-null profile-policy values.
     */
    lateinit var lastRoute: String
    lateinit var lastPageType: String
    lateinit var lastTitle: String
    lateinit var lastSource: String

    /**
     * Assigned in onViewCreated and replaced on every view creation; handleBackPressed and
     * onAvatarClicked read it.
     */
    lateinit var multiProfileHandler: ProfileBottomSheetHandler

    // True while the pull-to-refresh indicator is shown
    val pullRefreshHidden = mutableStateOf(false)

    /**
     * The ColorPalette object, handed to profileColor together with the user data to pick the
     * avatar colour.
     */
    val colorMapper: ColorPalette by lazy { ColorPalette }

    /**
     * Each dialog controller is keyed by a tag string. It gets the dialog manager and the child
     * fragment manager as lambdas, so both are read when the dialog is used rather than when the
     * property is declared. Its content is set in onViewCreated.
     */
    val vpnPlayWarningDialog by lazyDialogController<VpnPlayWarningArgs>(
        "VpnPlayWarning",
        { getDialogManager() },
        fragmentManager = { childFragmentManager }
    )

    val vpnWarningDialog by lazyDialogController<VpnGeneralArgs>(
        "VpnWarning",
        { getDialogManager() },
        fragmentManager = { childFragmentManager }
    )

    val profilePolicyDialog by lazyDialogController<Void>(
        "ProfilePolicyPlayable",
        { getDialogManager() },
        fragmentManager = { childFragmentManager }
    )

    val vpnGeneralWarningDialog by lazyDialogController<VpnGeneralArgs>(
        "VpnWarning",
        { getDialogManager() },
        fragmentManager = { childFragmentManager }
    )

    val releaseNoteDialog by lazyDialogController<ReleaseNoteArgs>(
        "ReleaseNote",
        { getDialogManager() },
        fragmentManager = { childFragmentManager }
    )

    val endSubscriptionDialog by lazyDialogController<EndSubscriptionArgs>(
        "EndSubscription",
        { getDialogManager() },
        fragmentManager = { childFragmentManager }
    )

    /**
     * This controller and the shuffle one below pass only a tag. Their content is also set in
     * onViewCreated.
     */
    val kidTopMenuDialog by lazyDialogController("kid_top_menu_dialog")

    val shuffleMovieDialog by lazyDialogController<Void>("ShuffleMovie")

    /**
     * Built on first access from SliderDelegateProvider. bindEvents calls subscribe on it and
     * onViewCreated calls showAllDialogs.
     */
    val sliderActionsDelegate: SliderActionsDelegation by lazy(SliderDelegateProvider(this, 0) as () -> SliderActionsDelegation)

    /**
     * The list opens without a signed-in user. Play states that need one are sent to the login
     * page in onPlayButtonState.
     */
    override fun isAuthRequired(): Boolean = false

    /**
     * Hands the MediaViewModel, not the kids one, to the base class.
     */
    override fun getViewModel(): MediaViewModel = viewModel

    /**
     * The current profile is fetched again first. With several profiles, the profile dialog is shown
     * instead of navigating. This needs onViewCreated to have run, or the lateinit
     * multiProfileHandler throws. Without a context, nothing happens.
     */
    fun handleBackPressed() {
        // The profile is fetched again before the check, and the check below reads the view
        // model's current answer.
        kidViewModel.fetchCurrentProfileInfo()
        if (kidViewModel.hasMultipleProfiles()) {
            val handler = multiProfileHandler
            // Same call as onAvatarClicked: the sheet's type comes from the handler's window size
            // class, with false as the second argument.
            handler.dialog.value.show(dialogType(handler.windowSizeClass, false), null)
        } else {
            val context = context
            if (context != null) {
                // Opens home with a null argument, then closes this activity once its exit
                // transition ends; dismissFlow in bindEvents does the same.
                startActivity(navigationHelper.createIntent(context, null))
                activity?.finishAfterTransition()
            }
        }
    }

    /** The toolbar avatar opens the profile sheet; needs onViewCreated to have run, as above. */
    fun onAvatarClicked() {
        val handler = multiProfileHandler
        handler.dialog.value.show(dialogType(handler.windowSizeClass, false), null)
    }

    /**
     * A refresh is ignored while the indicator is already showing. The indicator is cleared after
     * a fixed one second, not when the page content finishes loading, so a slow load can still be running after
     * the spinner has gone.
     */
    fun refresh() {
        if (!pullRefreshHidden.value) {
            pullRefreshHidden.value = true
            kidViewModel.updatePageContent()
            // Runs in the activity's lifecycle scope, so the reset is cancelled only when the
            // activity is destroyed. It does not depend on this fragment's view.
            activity?.lifecycleScope?.launch {
                delay(1.seconds)
                pullRefreshHidden.value = false
            }
        }
    }

    @Composable
    override fun Content() {
        // The state is collected only while the lifecycle is at least started, and the screen
        // switch below recomposes when it changes.
        val commonUiState = kidViewModel.noInternetManager.stateFlow.collectAsStateWithLifecycle()
        AppKidTheme(requireActivity()) {
            // Retry calls refresh, so a retry is dropped while the one-second indicator from an
            // earlier refresh is still showing.
            if (commonUiState.value.showNoInternetScreen) {
                NoInternetScreen(
                    state = commonUiState.value,
                    onRetryClick = this@KidsMediaListFragment::refresh,
                )
            } else {
                KidMediaListScreen(Modifier)
            }
        }
    }

    override fun initData() {
        // The start-up loads are queued on the page's own view model, so its no-internet manager
        // asks this view whether the network is up.
        kidViewModel.noInternetManager.viewReference = WeakReference(this)
        // A menu is selected only when a "pageType" string is present. A missing "menuId" is then
        // read as 0.
        arguments?.let { args ->
            args.getString("pageType")?.let { pageType ->
                kidViewModel.selectMenu(args.getLong("menuId"), pageType)
            }
        }

        // Registered with this fragment as lifecycle owner, so back presses reach
        // KidsBackPressedCallback only while the fragment is active and the callback goes away
        // with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            KidsBackPressedCallback(this)
        )
        (getDialogManager() as DialogManagerViewModel?)?.pause()
        viewModel.updateShuffleIconState()
        kidViewModel.isFirstLoad = false
        // The favorite list reports back through this fragment result. Only the Favorite row is
        // refreshed, and only when the changed flag is true.
        setFragmentResultListener("GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST") { _, bundle ->
            if (bundle.getBoolean("GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED")) kidViewModel.mediaListHelper.refreshRowHandler(MediaRowType.Favorite)
        }
        // The start-up task goes through runOrQueue under the name "executeInitialTask" instead of
        // running directly.
        kidViewModel.runOrQueue("executeInitialTask", KidsMediaListInitializer(this, 0) as () -> Unit)
    }

    override fun bindEvents() {
        sliderActionsDelegate.subscribe()
        // A play-info answer sets the VPN and ACL messages and the profile-policy texts before its
        // play button state, so the dialogs opened for that state read the current ones.
        viewModel.vpnMessageState.observe(this) { PlayButtonStateMapper.vpnMessage = it.toString() }
        viewModel.aclMessageState.observe(this) { PlayButtonStateMapper.aclMessage = it.toString() }
        viewModel.profilePolicyTitleState.observe(this) { title -> if (title != null) lastTitle = title }
        viewModel.profilePolicyMessageState.observe(this) { route -> if (route != null) lastRoute = route }
        // Each value is a pair of content id and state, unpacked and passed to onPlayButtonState.
        viewModel.playButtonState.observe(this) { (contentId, state) -> onPlayButtonState(contentId, state) }
        collectLatestLifeCycle(viewModel.dialogFlow) { type ->
            if (type is DisplayDialogType.ReleaseNote) {
                releaseNoteDialog.show(
                    createDialogType(getStateHandler()),
                    ReleaseNoteArgs(type.releaseNote)
                )
            } else if (type is DisplayDialogType.VpnWarning) {
                vpnGeneralWarningDialog.show(
                    createDialogType(getStateHandler()),
                    VpnGeneralArgs(type.message)
                )
            } else if (type is DisplayDialogType.AppUpdate) {
                // Both update paths use the tag "UpdateApplication" with the child fragment
                // manager and dialog manager. A forced update calls closeDialog, any other calls
                // closeDialogWithCallback.
                val downloadUrl = type.downloadUrl
                val forceUpdate = type.forceUpdate
                val modal = UpdateApplicationModal()
                modal.arguments = bundleOf(
                    "ARG_FORCE_UPDATE" to forceUpdate,
                    "ARG_UPDATE_URL" to downloadUrl
                )
                val manager = childFragmentManager
                val dialogManager = getDialogManager()
                if (forceUpdate) {
                    modal.dialogShower.value.closeDialog("UpdateApplication", manager, dialogManager)
                } else {
                    modal.dialogShower.value.closeDialogWithCallback("UpdateApplication", manager, dialogManager)
                }
            } else if (type is DisplayDialogType.Nothing && type.showDialogs) {
                (getDialogManager() as DialogManagerViewModel?)?.resume()
            }
        }
        // Every event re-checks the helper, and the dialog appears only when shouldShowDialog is
        // true, with the user's recurring duration as its argument.
        collectLifeCycle(kidViewModel.eventFlow) {
            if (viewModel.endSubscriptionHelper.shouldShowDialog()) {
                endSubscriptionDialog.show(
                    createDialogType(getStateHandler()),
                    EndSubscriptionArgs(viewModel.endSubscriptionHelper.getUserRecurringDuration())
                )
            }
        }
        viewModel.shuffleMovieEvent.observe(this) { shuffleMovie ->
            shuffleMovieDialog.show(createDialogType(getStateHandler()), shuffleMovie)
        }
        // Routed through refresh, so these requests obey the same one-second guard as a pull.
        collectLifeCycle(kidViewModel.refreshFlow2) {
            refresh()
        }
        collectLifeCycle(kidViewModel.addProfileFlow) {
            // The profile id is read from shared preferences. A stored value that is not numeric
            // becomes null through toLongOrNull.
            trackingHelper.navigate(context, kidViewModel.sharedPreferenceManager.getProfileId().toLongOrNull(), false, "action_taste")
        }
        // The emitted media id goes to the same navigator with "action_unlock" instead of
        // "action_taste".
        collectLifeCycle(kidViewModel.profileSelectedFlow) { mediaId ->
            trackingHelper.navigate(context, mediaId, false, "action_unlock")
        }
        collectLifeCycle(kidViewModel.dismissFlow) {
            startActivity(navigationHelper.createIntent(requireContext(), null))
            activity?.finishAfterTransition()
        }
    }

    /**
     * Acts on the play button state of a media the list asked play info for: playable states open
     * the media, login states the login page, VPN, ACL and profile-policy states their dialogs,
     * and Subscription the purchase page. Other states do nothing.
     */
    fun onPlayButtonState(contentId: Long, state: PlayButtonState) {
        // The VPN, ACL and profile-policy branches read the messages that bindEvents stored before
        // this state arrived.
        when (state) {
            PlayButtonState.Play,
            PlayButtonState.SydaLor,
            PlayButtonState.Episode -> playerNavigator.value.openDetail(activity, contentId)

            PlayButtonState.Login,
            PlayButtonState.SeriesLogin,
            PlayButtonState.EpisodeLogin -> get<AuthNavigator>().navigate(requireContext(), AuthNavigator.Params())

            // Plain VPN is treated as a movie. VPNSeries and VPNEpisode below send Series with the
            // same stored VPN message.
            PlayButtonState.VPN -> vpnPlayWarningDialog.show(
                createDialogType(getStateHandler()),
                VpnPlayWarningArgs(contentId, MediaDetailType.Movie, PlayButtonStateMapper.vpnMessage)
            )

            PlayButtonState.VPNSeries,
            PlayButtonState.VPNEpisode -> vpnPlayWarningDialog.show(
                createDialogType(getStateHandler()),
                VpnPlayWarningArgs(contentId, MediaDetailType.Series, PlayButtonStateMapper.vpnMessage)
            )

            // The ACL states show only the ACL text, in the general warning dialog.
            PlayButtonState.ACL,
            PlayButtonState.ACLEpisode,
            PlayButtonState.ACLSeries -> vpnWarningDialog.show(
                createDialogType(getStateHandler()),
                VpnGeneralArgs(PlayButtonStateMapper.aclMessage)
            )

            // Both texts are joined with one space, so the ACL message "A" and the VPN message "B"
            // show as "A B".
            PlayButtonState.ACLVPN,
            PlayButtonState.ACLVPNEpisode,
            PlayButtonState.ACLVPNSeries -> vpnWarningDialog.show(
                createDialogType(getStateHandler()),
                VpnGeneralArgs(PlayButtonStateMapper.aclMessage + " " + PlayButtonStateMapper.vpnMessage)
            )

            // Opens the purchase page and shows no dialog.
            PlayButtonState.Subscription -> purchaseNavigator.value.showPurchase(requireContext())

            // The profile-policy dialog takes no arguments, hence null.
            PlayButtonState.IsProfilePolicyNotPlayable,
            PlayButtonState.IsProfilePolicyNotPlayableEpisode ->
                profilePolicyDialog.show(createDialogType(getStateHandler()), null)

            else -> Unit
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @SuppressLint("RememberReturnType")
    @Composable
    fun KidMediaListScreen(modifier: Modifier) {
        // Draws nothing while the fragment has no activity, since both the window size class and
        // the screen configuration need one.
        val windowInfo = activity?.let { calculateAppWindowSizeClass(it) } ?: return
        val currentActivity = activity ?: return
        val deviceLayout = rememberScreenConfiguration(currentActivity)
        // Dimensions are rebuilt only when the device layout changes, not on every recomposition.
        val layout = remember(deviceLayout) { MediaListDimens(deviceLayout) }

        val mediaListUiState = kidViewModel.topBarStateFlow.collectAsStateWithLifecycle()
        val status = viewModel.shuffleIconFlow.collectAsStateWithLifecycle()
        val lazyListState = rememberLazyListState()
        val userDataState = kidViewModel.userData.collectAsStateWithLifecycle()
        val userData = userDataState.value
        // The colour is computed again only when the user data value changes.
        val profileColor = remember(userData) {
            profileColor(colorMapper, userDataState.value)
        }
        // The offset comes from the list's scroll state and the item spacing, and drives the
        // toolbar background below.
        val collapseFraction = rememberListToolbarOffset(lazyListState, layout.itemSpacing)
        val topBarHeightPx = with(LocalDensity.current) { ToolbarSubtitleHeight.toPx() }
        val backgroundColor = LocalApplicationColors.current.backgroundColor
        // The reader lambda is rebuilt only when the offset state object changes, and the
        // background reads it through this lambda.
        val readFraction = remember(collapseFraction) { KidsStateReader(collapseFraction, 0) as () -> Int }
        val topBarModifier = Modifier.toolbarBackground(backgroundColor, readFraction, topBarHeightPx, 1.0F)
        val coroutineScope = rememberCoroutineScope()
        val model = kidViewModel
        // Keyed on the view model, so the collection lasts for the composition. Each emission
        // animates the list back to its first item.
        LaunchedEffect(model) {
            model.scrollToTopFlow.collect {
                coroutineScope.launch { lazyListState.animateScrollToItem(0) }
            }
        }
        // isRefreshing reads pullRefreshHidden on each call, so the one-second reset in refresh
        // hides the spinner; a pull calls refresh.
        PullRefreshLayout(
            isRefreshing = { pullRefreshHidden.value },
            onRefresh = this::refresh,
            modifier = modifier
                .fillMaxSize()
                .background(LocalApplicationColors.current.backgroundColor, RectangleShape),
            scrollableState = lazyListState,
            content = {
                Box {
                    // All of the screen's state is passed to KidsPullToRefreshContent, and the
                    // result is invoked with the Box's scope as receiver.
                    KidsPullToRefreshContent(
                        lazyListState,
                        layout,
                        this@KidsMediaListFragment,
                        windowInfo,
                        topBarModifier,
                        profileColor,
                        mediaListUiState,
                        status
                    )(this)
                }
            }
        )
    }

    /**
     * A kids row's click: a row's "see all" opens the kids media grid with the row (found by the
     * id the click carries, as the adult list does); a card opens what it shows through the kids
     * navigator, as the kids grid's cards do (a title or an episode its kids detail page, a banner
     * its collection, a play card its play info); every other click is the continue-watching one.
     */
    fun onMediaClick(item: SelectedMediaItem) {
        when (item.clickType) {
            // The row is looked up by the clicked id; when none matches, the click does nothing.
            MediaClickType.MorePage -> kidViewModel.mediaListHelper.findRowById(item.mediaId)?.let {
                screenNavigator.value.openSubscription(findNavController(), it.type, it.payloadKey, it.caption)
            }
            // refId is "Episode" for an episode click, otherwise the item's media type, or "Movie"
            // when that is null. For example, a preview click with a null type sends "Movie".
            MediaClickType.PreviewPage, MediaClickType.EpisodePage ->
                screenNavigator.value.openSeasonDetail(item.mediaId, navController = findNavController(), refId = if (item.clickType == MediaClickType.EpisodePage) "Episode" else item.mediaType ?: "Movie")
            MediaClickType.CollectionPage -> screenNavigator.value.openTitle(findNavController(), item.mediaId)
            // "Series" and "Episode" ask for episode play info, and any other type asks for movie
            // play info. The answer comes back through playButtonState to onPlayButtonState.
            MediaClickType.PlayerPage -> viewModel.getPlayInfo(item.mediaId, if (item.mediaType == "Series" || item.mediaType == "Episode") "Episode" else "Movie")
            else -> onContinuationItemClick(item)
        }
    }

    /**
     * Handles a click on a continue-watching item: opens the media or removes it from history.
     */
    fun onContinuationItemClick(item: SelectedMediaItem) {
        // Items whose data is not a continue-watching model are ignored.
        val metaData = item.data as? ContinuationMediasDataModel ?: return

        // canPlay is checked first, so an item with both flags set is opened, not removed.
        if (metaData.canPlay) {
            analyticsHelper.openEpisode(activity, item.mediaId)
            // The shared logger is created at most once under the class lock, and the instance is
            // read again inside the lock before creating one.
            var logger = EventLoggerImpl.instance
            if (logger == null) {
                synchronized(EventLoggerImpl::class.java) {
                    logger = EventLoggerImpl.instance
                    if (logger == null) {
                        logger = EventLoggerImpl()
                        EventLoggerImpl.instance = logger
                    }
                }
            }
            // The local logger is non-null here because every path above either found an instance
            // or stored a new one.
            logger!!.logClick(
                ClickEventDetail(
                    mediaId = item.mediaId,
                )
            )
        } else if (metaData.canDownload) {
            // Without a watch history id the item can be neither removed nor restored, so nothing
            // happens.
            val watchHistoryId = metaData.watchHistoryId ?: return
            val mediaId = item.mediaId
            // The undo toast stays for 10000 ms. Its cancel button restores the item by media id,
            // and removeId carries the watch history id.
            showToast(10000L) {
                RemoveFromWatchHistoryToastContent(
                    onCancelClick = { kidViewModel.mediaListHelper.undoRemovedContinuationMedia(it) },
                    cancelId = mediaId,
                    removeId = watchHistoryId
                )
            }
            // The row drops the item as soon as the toast is shown, not when the toast ends.
            kidViewModel.mediaListHelper.removeMediaFromContinuationRow(mediaId)
        }
    }

    override fun onStop() {
        val model = kidViewModel
        // A configuration change such as rotation leaves the flag alone. A null activity also
        // counts as not changing, so the flag is set then too.
        if (activity?.isChangingConfigurations != true) {
            model.shouldReload = true
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content lambdas run with the controller as receiver, which is why this and
        // this@KidsMediaListFragment differ below.
        vpnPlayWarningDialog.setContent {
            // Without args there is nothing to warn about, so nothing is drawn.
            val args = result ?: return@setContent
            KidsVpnWarningContent(args, this, this@KidsMediaListFragment)()
        }
        vpnWarningDialog.setContent {
            KidsVpnMessageContent(this)()
        }
        profilePolicyDialog.setContent {
            ProfilePolicyDialogContent(this, this@KidsMediaListFragment)()
        }
        vpnGeneralWarningDialog.setContent {
            VpnWarningDialogLambda(this)()
        }
        releaseNoteDialog.setContent {
            KidsDialogContent2(this, 0)()
        }
        endSubscriptionDialog.setContent {
            KidsMediaListSetContent(this@KidsMediaListFragment)(this)
        }
        val model = kidViewModel
        // The top menu is wrapped in the kids theme here, while the other dialogs above get no
        // theme in this file.
        kidTopMenuDialog.setContent {
            AppKidTheme(requireActivity()) {
                KidsMediaListContent(this@KidsMediaListFragment, model)()
            }
        }
        sliderActionsDelegate.showAllDialogs()
        shuffleMovieDialog.setContent {
            KidsDialogContent(this, this@KidsMediaListFragment)()
        }
        // A new handler is built each time the view is created and replaces the previous one, so
        // its window size class matches the current one.
        val handler = ProfileBottomSheetHandler(
            this,
            ProfileSwitchHandler(kidViewModel),
            ProfilesGetter(kidViewModel),
            ProfileIdGetter(kidViewModel),
            getStateHandler(),
            kidViewModel.userData
        )
        // Assigned before its content is set, so the back and avatar handlers see the new handler.
        multiProfileHandler = handler
        handler.dialog.value.setContent {
            MultiProfileContent(handler, handler.dialog.value)()
        }

        val pageViewModel = kidViewModel
        // The flag set in onStop is used once. Only a "Kids" entity asks to scroll to the top, and
        // the flag is cleared either way.
        if (pageViewModel.shouldReload) {
            if (pageViewModel.entityType == "Kids") {
                pageViewModel.requestScrollToTop()
            }
            pageViewModel.shouldReload = false
        }
    }
}
