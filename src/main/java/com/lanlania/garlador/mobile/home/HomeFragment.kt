/*
 * Hosts the home screen as a Compose fragment. It shows a no-internet screen or a pull-to-refresh
 * page, and the page is a category grid or a category detail list depending on viewModel.pageType.
 * Each page is topped by a toolbar laid out for phone or tablet window sizes. initData seeds the
 * view model and starts the first load, onAfterViewCreated puts content into the dialog
 * controllers and the profile sheet, and bindEvents routes view-model events to navigation,
 * refreshes and dialogs. Dialog bodies are the extension composables at the end, each run inside
 * its controller's Dismissible scope. Shared state includes the view model's isInitialized and
 * shouldCheckEndSubscription flags and multiProfileHandler, which is read only after
 * setupProfileDialogHandler assigns it.
 */
package com.lanlania.garlador.mobile.home

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.garlador.model.enums.DisplayDialogType
import com.lanlania.garlador.mobile.R
import com.garlador.model.shouldShowShuffleIcon
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileContent
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetHandler
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.component.topbar.TabletTopBar
import com.lanlania.garlador.common_app.compose.utils.PullRefreshLayout
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.common_app.compose.utils.dialog.getDialogManager
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.common_app.model.WebViewRequestLoginModel
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.mobile.category_mo.CategoryListDelegation
import com.lanlania.garlador.mobile.home.ui.HomeTopBar
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import com.brivelia.garlador.update_application.ReleaseNoteArgs
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.setFragmentResultListener
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import app.di.contracts.safeNavigate
import org.koin.android.ext.android.inject
import androidx.core.os.bundleOf
import com.lanlania.garlador.mobile.home.popup_peruser.FendeLinArgs
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.home.ui.profileColor
import com.lanlania.garlador.common_app.compose.component.topbar.rememberGridToolbarOffset
import com.lanlania.garlador.common_app.compose.component.topbar.rememberListToolbarOffset
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.component.topbar.ToolbarSubtitleHeight
import com.lanlania.garlador.common_app.compose.component.topbar.toolbarBackground
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.dialog2.showBottomSheet
import app.lambdas.Dismissible
import app.subscription2.SubscriptionDialogPolicy
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionDialog
import com.brivelia.garlador.update_application.UpdateDialog

class HomeFragment : BaseFragmentAppCompose(), KoinComponent {
    /**
     * Checked on every resume. When true, it navigates once to search and is then cleared, so a
     * later resume does not navigate again.
     */
    private var pendingNavigation = false
    /**
     * Assigned only in setupProfileDialogHandler. handleBackPress and the toolbar's profile action
     * read it, so either one running earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var multiProfileHandler: ProfileBottomSheetHandler

    /**
     * Spacing given to both the grid and list toolbar-offset helpers, so both pages compute the
     * subtitle translation the same way.
     */
    private val itemSpacing = 24f

    private val viewModel: HomeViewModel by viewModel()
    private val appNavigator: WebViewIntentFactory by inject()
    private val activityNavigator: HomeNavigator by inject()
    private val loginNavigator: AuthNavigator by inject()
    private val args: HomeFragmentArgs by navArgs()
    private val mediaNavigator: HomeNavigator by inject()
    private val purchaseNavigator: PurchaseNavigator by inject()
    private val mediaViewModel: MediaViewModel by viewModel()
    /**
     * Shared with the activity, so openNavigationDrawer reaches the drawer that the activity's
     * other screens also use.
     */
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    private val colorPalette: ColorPalette by lazy { ColorPalette }

    /**
     * Gets its content only inside Toolbar's LaunchedEffect, where a scrollToTop for the current
     * list is available.
     */
    internal val topMenuDialog by lazyDialogController("top_menu_dialog")

    /**
     * Built on first use rather than at construction, because it receives this fragment and the
     * view model.
     */
    private val categoryDetailDelegation by lazy { CategoryDetailDelegation(viewModel, this) }
    private val screenNavigator: NavControllerNavigator by inject()
    private val kidsNavigator: ScreenNavigator by inject()
    /**
     * The callbacks, in order, open a person by entityID, open a category by menuID and caption,
     * open the home activity, and show this fragment's VPN warning.
     */
    private val categoryListDelegation by lazy {
        CategoryListDelegation(
            this,
            { menu -> screenNavigator.openPerson(findNavController(), menu.entityID) },
            { menu -> screenNavigator.openCategory(findNavController(), menu.menuID, menu.caption) },
            // A kids category opens the kids-profile chooser, or the VPN warning when a VPN is not
            // allowed there.
            { activityNavigator.openHome(context) },
            { vpnWarningDialog.show(dialogType(getStateHandler()), VpnGeneralArgs()) },
        )
    }

    private val shuffleMovieDialog by lazyDialogController<Void>("ShuffleMovie")
    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment rather than to the
     * activity.
     */
    internal val vpnWarningDialog: ComposeDialogController<VpnGeneralArgs> by lazyDialogController(
        "VpnWarning", { getDialogManager() }, fragmentManager = { childFragmentManager }
    )
    /**
     * Same setup as the VPN warning. The method reference resolves to the same child fragment
     * manager.
     */
    internal val releaseNoteDialog: ComposeDialogController<ReleaseNoteArgs> by lazyDialogController(
        "ReleaseNote", { getDialogManager() }, fragmentManager = ::getChildFragmentManager
    )
    private val endSubscriptionDialog: ComposeDialogController<EndSubscriptionArgs> by lazyDialogController(
        "EndSubscription", { getDialogManager() }, fragmentManager = { childFragmentManager }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model hand back presses to the fragment. It is set in onCreate, so it is
        // in place before any view or event collection exists.
        viewModel.onBackPressed = { handleBackPress() }
    }

    /**
     * Home can be opened without login. Login is reached through loginEvent or the toolbar's login
     * action.
     */
    override fun isAuthRequired(): Boolean = false

    override fun getViewModel(): BaseViewModel? = viewModel

    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
            // Collected with the lifecycle, so the screen swaps to NoInternetScreen whenever the
            // manager reports it and swaps back when the flag clears.
            val state by viewModel.noInternetManager.state.collectAsStateWithLifecycle()
            if (state.showNoInternetScreen) {
                NoInternetScreen(state = state)
            } else {
                PullRefresh {
                    // Any pageType other than "CategoryList", including "Index", renders the
                    // detail list.
                    if (viewModel.pageType == "CategoryList") {
                        CategoryListScreen()
                    } else {
                        HomeCategoryDetail()
                    }
                }
            }
        }
    }

    override fun initData() {
        // Stores the menu id and page type from the navigation args before the first load is run
        // or queued. The load is queued under its key, with handleTaskError as the fallback.
        viewModel.setCurrentEntity(args.menuId, args.pageType)
        viewModel.runOrQueueWithFallback(::initializeHomeModel, viewModel::handleTaskError, "initialTaskKey")

        val delegation = categoryDetailDelegation.mediaListDelegation
        // Another screen reports favorite-list changes under this key. The bundle is passed to the
        // media list delegation unchanged.
        setFragmentResultListener("GARLADOR_MOBILE_FAVORITE_LIST_STATE_REQUEST") { _, bundle ->
            delegation.onFavoriteListStateChanged(bundle)
        }
        // Refreshes the state behind shuffleIconFlow, which Toolbar reads to decide whether the
        // shuffle icon appears.
        mediaViewModel.updateShuffleIconState()
    }

    override fun onAfterViewCreated() {
        val delegation = categoryDetailDelegation
        // The delegations' dialogs get their content here, after the view exists, just as the
        // fragment's own controllers do below.
        delegation.mediaListDelegation.setupDialogs()
        delegation.sliderActionsDelegation.showAllDialogs()

        // The category list delegation has its own VPN warning controller, separate from the one
        // below. Both get the same content.
        categoryListDelegation.vpnWarningDialog.setContent {
            VpnWarningContent(this@HomeFragment)
        }

        vpnWarningDialog.setContent {
            VpnWarningContent(this@HomeFragment)
        }

        releaseNoteDialog.setContent {
            ReleaseNoteContent(this@HomeFragment)
        }

        endSubscriptionDialog.setContent {
            EndSubscriptionContent(this@HomeFragment)
        }

        shuffleMovieDialog.setContent {
            ShuffleMovieContent(this@HomeFragment)
        }

        setupProfileDialogHandler()

        // A web-view request handed in through the activity intent. It is acted on only when its
        // start page is Home.
        activity?.intent?.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")?.let { webViewModel ->
            val page = WebViewStartingPage.Home
            if (webViewModel.startPage == page) {
                // Removing the extra before starting the web activity means a later
                // onAfterViewCreated in the same activity does not open it again.
                activity?.intent?.removeExtra("webViewModel")
                // Creates the shared logger at most once, checking again inside the lock so that
                // two threads cannot both create it.
                val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                    CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                }
                try {
                    startActivity(
                        appNavigator.createIntent(requireContext(), webViewModel.url, webViewModel.title, page)
                    )
                } catch (e: Exception) {
                    // A failure to start the web activity is logged and swallowed, so home keeps
                    // running.
                    logger.logException("fun : tryWithReport - exception for report send exception log", e)
                }
            }
        }

        viewModel.apply {
            // onPause sets this flag unless the activity is changing configuration. Clearing it
            // here means the check runs once per return, and a dialog is queued only on the
            // "Index" page.
            if (shouldCheckEndSubscription) {
                if (endSubscriptionHelper.shouldShowDialog() && pageType == "Index") {
                    dialogQueue.enqueue(DisplayDialogType.EndSubscriptionDialog)
                }
                shouldCheckEndSubscription = false
            }
        }
    }

    override fun bindEvents() {
        // With collectLatest, a newer dialog type cancels handling of the previous one. The
        // end-subscription type is shown directly, and every other type goes to
        // DialogTypeCollector.
        collectLatestLifeCycle(viewModel.displayDialogEvent) { dialogType ->
            when (dialogType) {
                DisplayDialogType.EndSubscriptionDialog -> showEndSubscriptionDialog()
                else -> DialogTypeCollector<DisplayDialogType>(this@HomeFragment).emit(dialogType)
            }
        }
        val delegation = categoryDetailDelegation
        delegation.mediaListDelegation.subscribe(this)
        delegation.sliderActionsDelegation.subscribe()
        categoryListDelegation.subscribe()

        viewModel.apply {
            getTopMenuResult.observe(this@HomeFragment) {
                // A new top menu only reruns refreshPage(false), which reloads category items when
                // pageType is "CategoryList" and otherwise does nothing.
                refreshPage(false)
            }

            // Update dialogs share dialogQueue with the end-subscription dialog queued in
            // onAfterViewCreated.
            getUpdateDialogsResult.observe(this@HomeFragment) { dialogType ->
                dialogQueue.enqueue(dialogType)
            }

            onPopupDataLoaded.observe(this@HomeFragment) { popUps ->
                // The first announcement the backend holds for the user, shown through the dialog manager.
                popUps?.firstOrNull()?.let { popUp ->
                    val dialog = FendeLinDialog().apply {
                        // The mobile-size image is preferred, and the general image is used when
                        // it is null.
                        arguments = bundleOf("args" to FendeLinArgs(popUp.id, popUp.mobileSizeImageUrl ?: popUp.imageUrl, popUp.linkCaption, popUp.linkUrl, popUp.caption))
                    }
                    dialog.dialogShower.value.closeDialogWithCallback("FendeLin", childFragmentManager, getDialogManager())
                }
            }

            // A profile id that does not parse as a number is passed on as null.
            collectLifeCycle(tasteEvent) {
                mediaNavigator.navigate(
                    context, sharedPreferenceManager.getProfileId().toLongOrNull(), false, "action_taste"
                )
            }

            collectLifeCycle(unlockEvent) { mediaId ->
                mediaNavigator.navigate(context, mediaId, false, "action_unlock")
            }

            collectLifeCycle(refreshEvent) {
                // Set before reloading, so the pull indicator shows. loadHomePageContent's
                // fallback clears it again if its task fails.
                viewModel.isRefreshing.value = true
                loadHomePageContent()
                viewModel.fetchCurrentProfileInfo()
                refreshContent()
            }

            collectLifeCycle(loginEvent) {
                redirectToLogin()
            }

            collectLifeCycle(membershipEvent) {
                purchaseNavigator.showPurchase(context)
            }

            collectLifeCycle(reloadEvent) {
                // A kids profile picked on the profile sheet (its switch ends in Dismiss) leaves the adult home.
                if (sharedPreferenceManager.isProfileKids()) return@collectLifeCycle StartKidActivity(this@HomeFragment)()
                // For a non-kids profile, the model is initialized again. Once isInitialized is
                // set, only the profile info and refreshPage(false) run.
                initializeHomeModel()
            }

            // A shuffle request opens the sheet right away. The sheet is dismissed below once
            // shuffleMovieLoaded emits true, and a false emission leaves it open.
            mediaViewModel.shuffleMovieEvent.observe(this@HomeFragment) { shuffleMovie ->
                shuffleMovieDialog.show(dialogType(getStateHandler()), shuffleMovie)
            }

            collectLifeCycle(mediaViewModel.shuffleMovieLoaded) { loaded ->
                if (loaded) {
                    shuffleMovieDialog.dismiss()
                }
            }
        }
    }

    private fun initializeHomeModel() {
        val model = viewModel
        val environment = getDialogManager()
        // The flag lives on the view model, so the menu, update dialogs, popup and page content
        // load once per view model rather than once per view.
        if (!model.isInitialized) {
            model.getTopMenu()
            model.getUpdateDialogs(environment, 244)
            model.getUserPopUp()
            model.loadPageContent()
            model.isInitialized = true
        }
        // These two steps run on every call, including reloads after initialization.
        viewModel.fetchCurrentProfileInfo()
        refreshPage(false)
    }

    private fun handleBackPress() {
        viewModel.fetchCurrentProfileInfo()

        // With more than one profile, back opens the profile sheet. Otherwise it starts the home
        // activity with no extra and closes this one with its exit transition.
        if (viewModel.hasMultipleProfiles()) {
            val handler = multiProfileHandler
            handler.dialog.value.show(dialogType(handler.windowSizeClass, false), null)
        } else {
            context?.let {
                startActivity(activityNavigator.createIntent(it, null))
                activity?.finishAfterTransition()
            }
        }
    }

    override fun onPause() {
        // With no activity attached, this counts as a real pause, so the end-subscription check is
        // armed.
        val isChangingConfigurations = activity?.isChangingConfigurations ?: false
        if (!isChangingConfigurations) {
            viewModel.shouldCheckEndSubscription = true
        }

        hideToast()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pendingNavigation) {
            findNavController().safeNavigate(ActionOnlyNavDirections(R.id.action_global_navigation_search))
            pendingNavigation = false
        }
        // Runs on every resume, so rows changed on other screens are redrawn when the user
        // returns.
        categoryDetailDelegation.mediaListDelegation.refreshRows()
    }

    @Composable
    private fun CategoryListScreen() {
        // The delegation draws the grid and calls this lambda with the grid's state, so the
        // toolbar can follow the grid's scrolling.
        categoryListDelegation.RenderContent(Modifier, true) { lazyGridState ->
            val coroutineScope = rememberCoroutineScope()
            val topBarSubtitleTranslation = rememberGridToolbarOffset(lazyGridState, itemSpacing)
            // Keyed on the grid state and the scope, so the same lambda is reused across
            // recompositions. The top menu uses it to jump back to the first item.
            val scrollToTop: () -> Unit = remember(lazyGridState, coroutineScope) {
                { coroutineScope.launch { lazyGridState.animateScrollToItem(0) } }
            }
            Toolbar(scrollToTop, topBarSubtitleTranslation)
        }
    }

    @Composable
    fun HomeCategoryDetail() {
        categoryDetailDelegation.Content { lazyListState ->
            val coroutineScope = rememberCoroutineScope()
            // Same as the grid page, but the offset is computed from the list state.
            val topBarSubtitleTranslation = rememberListToolbarOffset(lazyListState, itemSpacing)
            val scrollToTop: () -> Unit = remember(lazyListState, coroutineScope) {
                { coroutineScope.launch { lazyListState.animateScrollToItem(0) } }
            }
            Toolbar(scrollToTop, topBarSubtitleTranslation)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PullRefresh(content: @Composable () -> Unit) {
        val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
        // The lists scroll inside content, so the pull gesture is taken from their nested scroll.
        PullRefreshLayout({ isRefreshing }, viewModel::onPullToRefresh, Modifier.fillMaxSize(), scrollableState = rememberScrollState()) { pullRefreshState ->
            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                content()
            }
        }
    }

    @Composable
    private fun Toolbar(scrollToTop: () -> Unit, topBarSubtitleTranslation: State<Int>) {
        // Without an activity there is no window size to lay the toolbar out for
        val windowSize = getStateHandler() ?: return

        val topBarState by viewModel.topBarState.collectAsStateWithLifecycle()
        val backgroundColor = LocalApplicationColors.current.backgroundColor
        // Converted to pixels with the current density, because toolbarBackground takes a pixel
        // height.
        val subtitleHeightPx = with(LocalDensity.current) { ToolbarSubtitleHeight.toPx() }
        val shuffleIconState by mediaViewModel.shuffleIconFlow.collectAsStateWithLifecycle()
        val userData by viewModel.multiProfileDelegate.userData.collectAsStateWithLifecycle()
        // Recomputed only when userData changes, not on every recomposition.
        val iconColor = remember(userData) { profileColor(colorPalette, userData) }

        // Wraps the State, so the offset is read only when toolbarBackground calls it, not while
        // Toolbar composes.
        val subtitleOffset: () -> Int = remember(topBarSubtitleTranslation) {
            { topBarSubtitleTranslation.value }
        }
        val toolbarModifier = Modifier
            .fillMaxWidth()
            .toolbarBackground(backgroundColor, subtitleOffset, subtitleHeightPx, 1f)

        // Keyed on a constant, so it runs once each time Toolbar enters the composition, with the
        // scrollToTop of that moment.
        LaunchedEffect(true) {
            val model = viewModel
            topMenuDialog.setContent {
                HomeSetContentLambda2(this@HomeFragment, model, scrollToTop)(this)
            }
        }

        // Compact windows get the 64dp phone bar inside the background box. Medium or expanded
        // widths get the 60dp tablet bar. Any other window size draws no toolbar.
        if (windowSize.isCompactWindow()) {
            Box(modifier = toolbarModifier) {
                HomeTopBar(
                    Modifier.height(64.dp),
                    topBarState,
                    // The drawer icon reports true and opens the drawer; the title reports false
                    // and opens the top menu, whose item choice returns the list to its first item.
                    { isDrawerIcon ->
                        if (isDrawerIcon) menuDrawerViewModel.openNavigationDrawer()
                        else topMenuDialog.show(dialogType(windowSize), null)
                    },
                    { mediaViewModel.requestShuffleMovie() },
                    ::redirectToLogin,
                    // The profile picture opens the profile sheet.
                    { multiProfileHandler.dialog.value.show(dialogType(windowSize, false), null) },
                    shuffleIconState.shouldShowShuffleIcon(false),
                    iconColor
                )
            }
        } else if (windowSize.isMediumWidth() || windowSize.isExpandedWidth()) {
            // The tablet bar takes no top-menu or profile action here. Its menu action only opens
            // the drawer.
            TabletTopBar(
                toolbarModifier.height(60.dp),
                topBarState,
                ColorPalette.transparent,
                menuDrawerViewModel::openNavigationDrawer,
                shuffleIconState.shouldShowShuffleIcon(false),
                ::redirectToLogin,
                { mediaViewModel.requestShuffleMovie() },
                iconColor
            )
        }
    }

    private fun loadHomePageContent() {
        // If the refresh cannot run, the fallback clears isRefreshing, so the pull indicator does
        // not stay visible.
        viewModel.runOrQueueWithFallback(
            { refreshPage(true) },
            { viewModel.isRefreshing.value = false },
            "homePageContentTaskKey"
        )
    }

    private fun refreshContent() {
        // Starts a new coroutine scope on the main dispatcher to run refreshPage(true).
        CoroutineScope(Dispatchers.Main).launch {
            refreshPage(true)
        }
    }

    /**
     * With true, page content reloads, and on "Index" the end-subscription dialog may show. For
     * example, a refresh on "CategoryList" with true reloads content and then
     * loadCategoryItems(true). With false on "Index", nothing runs.
     */
    private fun refreshPage(isOfflineMode: Boolean) {
        if (isOfflineMode)
            viewModel.loadPageContent()

        val isPageIndex = viewModel.pageType == "Index"
        if (isPageIndex && isOfflineMode) {
            showEndSubscriptionDialog()
        }

        when (viewModel.pageType) {
            "CategoryList" -> categoryListDelegation.loadCategoryItems(isOfflineMode)
        }
    }

    internal fun showEndSubscriptionDialog() {
        // The helper decides, so calling this repeatedly shows the sheet only when the helper
        // allows it. The args carry the recurring duration, which EndSubscriptionContent reads as
        // remainedDays.
        if (viewModel.endSubscriptionHelper.shouldShowDialog()) {
            endSubscriptionDialog.show(
                dialogType(getStateHandler()),
                EndSubscriptionArgs(viewModel.endSubscriptionHelper.getUserRecurringDuration())
            )
        }
    }

    private fun setupProfileDialogHandler() {
        // The sheet gets the view model's switch callback, a getter that reads profile items at
        // the time it is called, the window-size handler and the user data flow.
        val handler = ProfileBottomSheetHandler(
            this,
            viewModel::switchProfile,
            { viewModel.multiProfileDelegate.profileItems },
            ProfileIdGetter(viewModel),
            getStateHandler(),
            viewModel.multiProfileDelegate.userData
        )
        multiProfileHandler = handler
        // The content reads back the same handler and dialog, so a dismiss inside
        // MultiProfileContent closes this sheet.
        handler.dialog.value.setContent {
            MultiProfileContent(handler, handler.dialog.value)()
        }
    }

    /** Opens the kids shell for the kids profile just picked; the adult home closes, as the kids home does the other way. */
    internal fun startKidActivity() {
        // The intent is built with no extra, and this activity then closes with its exit
        // transition.
        startActivity(kidsNavigator.createIntent(requireContext(), null))
        activity?.finishAfterTransition()
    }

    private fun redirectToLogin() {
        loginNavigator.navigate(requireContext(), AuthNavigator.Params())
        // Finishes the activity straight away, so back from login does not return to this home.
        activity?.finish()
    }
}

/**
 * Contents of the dialogs that HomeFragment sets on its dialog controllers. Each runs inside the
 * controller's content scope, whose dismiss closes that dialog.
 */

/** The start-with-VPN warning. */
@Composable
fun Dismissible<VpnGeneralArgs>.VpnWarningContent(fragment: HomeFragment) {
    // The warning body comes from VpnWarningDialogLambda, built on this Dismissible, so its close
    // dismisses this controller's dialog.
    VpnWarningDialogLambda(this)()
}

/** The release note of the new version. Nothing is drawn when the args or message are missing. */
@Composable
fun Dismissible<ReleaseNoteArgs>.ReleaseNoteContent(fragment: HomeFragment) {
    val message = result?.message ?: return
    // Closing the update dialog dismisses this controller's dialog.
    UpdateDialog(message = message, close = ::dismiss)
}

/**
 * The end-of-subscription sheet. Its being shown is recorded once when it enters the composition,
 * which restarts the one-day wait before it may show again; subscribing opens the purchase screen.
 */
@Composable
fun Dismissible<EndSubscriptionArgs>.EndSubscriptionContent(fragment: HomeFragment) {
    LaunchedEffect(Unit) {
        fragment.get<SubscriptionDialogPolicy>().recordDialogShown()
    }
    // remainedDays is null when the dialog was shown without args. Subscribing dismisses the sheet
    // before the purchase screen opens.
    EndSubscriptionDialog(
        durationInt = result?.remainedDays,
        close = ::dismiss,
        goToSubscription = {
            dismiss()
            fragment.get<PurchaseNavigator>().showPurchase(fragment.context)
        },
    )
}

/** The shuffle sheet. Its action opens the subscription purchase screen. */
@Composable
fun Dismissible<Void>.ShuffleMovieContent(fragment: HomeFragment) {
    // The sheet is always shown with the shuffle action visible, and closing it dismisses this
    // controller's dialog.
    showBottomSheet(
        onClose = ::dismiss,
        onPlayShuffleMovie = { fragment.get<PurchaseNavigator>().showPurchase(fragment.context) },
        shuffleVisible = true,
    )
}
