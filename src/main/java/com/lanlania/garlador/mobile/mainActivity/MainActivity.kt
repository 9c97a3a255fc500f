/*
 * Hosts the main screen: a Compose shell with the theme, the menu drawer and tabs, and a nav host.
 * Launch intents that carry "startPage"/"startPageId" extras or a web-view login model are routed
 * to a destination once a NavController exists. The controller travels from NavHostMainActivity
 * through setNavController into NavigationHandler's navController state. setupListeners collects
 * that state, and onDismiss, onBackPressed and onDestroy read it too. onCreate sets the
 * access-denied flag before super.onCreate, so the Compose content and the access-denied dialog
 * both branch on it. Back presses either close the access-denied screen or go to
 * NavigationHandler, with a double-press exit.
 */
package com.lanlania.garlador.mobile.mainActivity

import app.di.analytics.Actionable
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import com.garlador.repository.helper.AuthenticateHelper
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.model.WebViewRequestLoginModel
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.core.base.BaseMarker
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.NavigationHandler
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.access_denied.AccessDeniedDelegation
import com.lanlania.garlador.mobile.core.MenuMainViewModel
import com.lanlania.garlador.mobile.core.MenuNavigationListener
import com.lanlania.garlador.mobile.mainActivity.ui.NavHostMainActivity
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreen
import com.lanlania.garlador.mobile.subscription2.SubscriptionActivity
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.showCustomToast
import app.util2.DeviceVpnState
import helpers.isAlternateFlavor
import helpers.parseHighlightId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.listeners.MediaActionListener
import app.navigation2.BaseMenuItem
import app.navigation2.DynamicMenuItems
import app.navigation2.NavItem
import app.di.contracts.ActivityNavigator2
import app.di.contracts.DismissListener
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ownlist.OwnListViewModel
import app.navigation.PrimaryPageNavigator
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme

/**
 * Each navigation-style listener callback below ignores the context or activity it receives and
 * acts on this activity through ActivityNavigator2; onConnectionChanged restarts the activity.
 */
class MainActivity : BaseActivityAppCompose() , BaseMarker, DismissListener, Actionable,
    MediaActionListener, ConnectionListener {

    /**
     * Returned by getViewModel, so every getViewModel() call in this class uses this instance,
     * including the menu list, legacyState and windowSizeState.
     */
    private val menuViewModel: MainViewModel by viewModel()
    private val commonViewModel: NotificationBadgeViewModel by viewModel()
    private val navigation: WebViewIntentFactory by inject()
    private val menuDrawerViewModel: MenuDrawerViewModel by viewModel()
    private val dialogManagerViewModel: DialogManagerViewModel by viewModel()
    private val navigationRouter: ActivityNavigator2 by inject()
    /**
     * Used for its configRepository, which gates onDismiss, and for its tabs LiveData, whose every
     * emission calls onDismiss.
     */
    private val mainViewModel: OwnListViewModel by viewModel()

    private val navigationHandler: NavigationHandler by inject()
    /**
     * Lazy because it needs this activity as host; its first access happens in onCreate, before
     * super.onCreate.
     */
    private val dialogController: ComposeDialogController<Nothing> by lazy { ComposeDialogController<Nothing>("AccessDenied", null, this) }
    private val sharedPreference: GarladorPreferences by inject()

    /**
     * Compose state, so SetContent and the dialog content recompose when it changes; it is
     * assigned only in onCreate and is also read by onBackPressed.
     */
    private val isAccessDenied = mutableStateOf(false)
    private val accessDeniedHolder by lazy { AccessDeniedDelegation(this) }


    /**
     * Switches to the Downloads menu item and returns that tab's nested graph to its start, only
     * when downloads are enabled; any exception is swallowed, so a missing item or graph just
     * leaves the current page. It is called from the START_MY_LIST delay, the "Downloads" start
     * page and every tabs emission.
     */
    override fun onDismiss() {
        if (mainViewModel.configRepository.isDownloadEnabled()) {
            try {
                getViewModel().findMenuItem(NavItem.Downloads)?.let {
                    getNavigationHolder().navigateToMenuItem(it)
                    // When no controller exists yet, the tab switch has already been requested,
                    // but the back stack pop is skipped.
                    val currentController = getNavigationHolder().navController.value ?: return@let
                    // Return to the start destination of the graph that belongs to the menu item
                    val graph = currentController.graph
                    // Only a node that is a NavGraph has a start destination, so a plain
                    // destination gives null and no pop; passing false keeps the start destination
                    // itself on the stack.
                    val destinationId = (graph.findNode(it.menuId) as? NavGraph)?.startDestinationId
                    if (destinationId != null) {
                        currentController.popBackStack(destinationId, false)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onFragmentOpened(activity: FragmentActivity, id: Long) {
        navigationRouter.openActivity(this, id)
    }

    override fun onItemClicked(context: Context, id: Long, episodeId: Long) {
        navigationRouter.openEpisode(this, id, episodeId)
    }

    /**
     * Opens the same activity as onFragmentOpened, using the same id.
     */
    override fun onItemRemoved(context: Context, id: Long) {
        navigationRouter.openActivity(this, id)
    }


    /**
     * Completes logout, opens home, then finishes and relaunches this activity with its current
     * intent, so the start-page extras it still holds are routed again.
     */
    override fun onConnectionChanged() {
        getViewModel().apply {
            AuthenticateHelper().logoutCompleteProcess()
        }
        navigationRouter.openHome(applicationContext)
        finish()
        startActivity(intent)
    }

    /**
     * LaunchedEffect(Unit) merges the server menu with the fixed items once when this composition
     * starts, not on each recomposition; while access is denied, only the theme is composed here.
     */
    @Composable
    override fun SetContent() {
        val accessDenied = isAccessDenied
        AppAdultTheme(this) {
            LaunchedEffect(Unit) {
                getViewModel().combineServerMenuWithFixedMenuItems()
            }
            if (!accessDenied.value) {
                MainContent()
            }
        }
    }

    /**
     * A logged-out user is marked as not loaded before notifications are loaded.
     */
    override fun setupViewModels() {
        val userDataSource = getViewModel().userRepository
        if (!userDataSource.isLoggedIn()) {
            userDataSource.setUserLoaded(false)
        }
        commonViewModel.loadNotifications(false)
    }

    override fun setupViews() {

        // بررسی اینتنت و action
        intent?.action?.let { action ->
            if (action == "START_MY_LIST") {
                // The offline start opens the downloads page once the page is set up, as the kids
                // shell does.
                android.os.Handler().postDelayed({
                    onDismiss()
                }, 500)
            }
        }

        // From API 33 notifications need the runtime permission: while they are off and the user
        // has not turned the request down, the prompt opens over the page, unless a start page
        // was asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // shouldShowRequestPermissionRationale is false both before any request has been made
            // and after the user chose not to be asked again, so the fragment is added in both of
            // those cases.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
                !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) &&
                intent?.getStringExtra("startPage") == null
            ) {
                // Added over the whole content view and put on the back stack, so a back press
                // removes it.
                supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, NotificationPermissionFragment.newInstance())
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun setupListeners() {
        // Each unread count is written into the badge of the MoreOptions item in the menu list
        // current at that moment; items added to the list later keep their old badge until the
        // next emission.
        collectLatestLifeCycle(commonViewModel.unreadCount) {
            getViewModel().menuItemsFlow.value.forEach { item ->
                if ((item as? NavItem)?.id == NavItem.MoreOptions.id) {
                    (item as NavItem).badgeCount.value = it
                }
            }
        }
        // Every non-null controller emission registers a new MenuNavigationListener and overwrites
        // legacyState, so onDestroy can remove only the last one registered.
        collectLatestLifeCycle(getNavigationHolder().navController) { navController ->
            if (navController != null) {
                val viewModel = getViewModel()
                val listener = MenuNavigationListener(viewModel)
                viewModel.legacyState = listener
                navController.addOnDestinationChangedListener(listener)
                // Routing runs after a short delay in lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    delay(70)
                    val currentIntent = intent

                    // First web-view pass: a "Plans" or "UserMenu" start page switches to the
                    // MoreOptions tab. This must happen before the second pass below, which
                    // removes the "isWebView" extra.
                    if (currentIntent?.getBooleanExtra("isWebView", false) == true) {
                        val webViewRequestLoginModelModel =
                            intent?.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")
                        webViewRequestLoginModelModel?.let {
                            if (it.startPage.name == "Plans" || it.startPage.name == "UserMenu") {
                                val menuItem =
                                    getViewModel().findMenuItem(NavItem.MoreOptions)
                                menuItem?.let { menuItem1 ->
                                    getNavigationHolder().navigateToMenuItem(menuItem1)
                                }
                            }
                        }
                    }

                    // startPage names the target type; startPageId is read as a String for
                    // Highlight, Category, Plans, Live and WebView, and as a Long for the other
                    // types.
                    val intent = intent
                    val startPage = intent?.getStringExtra("startPage")
                    if (intent != null && startPage != null) {
                        when (startPage) {
                            "Highlight" -> {
                                val startPageId = intent.getStringExtra("startPageId")
                                if (startPageId != null) {
                                    // A null parse result opens nothing; a subGroupId that is not
                                    // a number is passed on as -1.
                                    val highlight = parseHighlightId(startPageId)
                                    if (highlight != null) {
                                        val (subCategoryId, subGroupId, subCatTitle) = highlight
                                        val navigation = get<NavControllerNavigator>()
                                        navigation.openEpisode(
                                            subCategoryId.toLong(), subGroupId.toLongOrNull() ?: -1L,
                                            navController, subCatTitle, true
                                        )
                                    }
                                }
                            }

                            "Category" -> {
                                val startPageId = intent?.getStringExtra("startPageId")
                                if (startPageId != null) {
                                    get<NavControllerNavigator>().openCategory(
                                        navController, null, startPageId
                                    )
                                }
                            }

                            "Plans" -> {
                                // With an id, SubscriptionActivity gets that id, and this activity
                                // also finishes when access is restricted. Without an id, the
                                // plain subscription page opens. onCreate does not deny access for
                                // "Plans", so this branch is reachable.
                                var didLaunch = false
                                val startPageId = intent?.getStringExtra("startPageId")
                                if (startPageId != null) {
                                    val isProfile = sharedPreference.isAccessRestricted()
                                    if (isProfile){
                                        SubscriptionActivity.start(this@MainActivity, startPageId = startPageId)
                                        finish()
                                    }
                                    else
                                        SubscriptionActivity.start(this@MainActivity, startPageId = startPageId)
                                    didLaunch = true
                                }
                                if (!didLaunch) {
                                    SubscriptionActivity.start(this@MainActivity)
                                }
                            }

                            "Movie", "Episodes", "Series" -> {
                                // The default of -1 and the > 0 check mean a missing or zero id
                                // opens nothing; the start page name itself goes on as refId.
                                val startPageId = intent?.getLongExtra("startPageId", -1)
                                if (startPageId != null && startPageId > 0) {
                                    get<NavControllerNavigator>().openSeason(
                                        startPageId, navController = navController, refId = startPage
                                    )
                                }
                            }

                            "Person" -> {
                                // Only positive ids open a profile.
                                val startPageId = intent?.getLongExtra("startPageId", -1)
                                if (startPageId != null && startPageId > 0) {
                                    get<NavControllerNavigator>().openProfile(
                                        navController, startPageId
                                    )
                                }
                            }

                            "SingleLive" -> {
                                val startPageId = intent?.getLongExtra("startPageId", -1)
                                if (startPageId != null && startPageId > 0) {
                                    get<NavControllerNavigator>().openTitle(
                                        navController,
                                        startPageId
                                    )
                                }
                            }

                            "Downloads" -> {
                                try {
                                    onDismiss()
                                }catch (e:Exception){

                                }
                            }

                            "Live" -> {
                                val startPageId = intent?.getStringExtra("startPageId")
                                if (startPageId != null) {
                                    get<NavControllerNavigator>().openCategory(
                                        navController, null, startPageId
                                    )
                                }
                            }

                            "Collection" -> {
                                // A positive collection id is handed to openPerson.
                                val startPageId = intent?.getLongExtra("startPageId", -1)
                                if (startPageId != null && startPageId > 0) {
                                    get<NavControllerNavigator>().openPerson(
                                        navController,
                                        startPageId,
                                    )
                                }
                            }

                            "WebView" -> {
                                // The string id is used as a deep link and opened through the
                                // injected WebViewIntentFactory.
                                val startPageId = intent?.getStringExtra("startPageId")
                                if (startPageId != null) {
                                    startPageId.openDeepLink(
                                        this@MainActivity, "",
                                        navigation
                                    )
                                }
                            }
                        }
                    }

                    // Second web-view pass: the flag is removed first, so later controller
                    // emissions skip both passes. For example, a "Plans" model both switches to
                    // MoreOptions above and starts SubscriptionActivity here with the model's url.
                    val webViewIntent = intent
                    if (webViewIntent?.getBooleanExtra("isWebView", false) == true) {
                        intent?.removeExtra("isWebView")
                        val webViewRequestLoginModelModel =
                            intent?.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")

                        webViewRequestLoginModelModel?.let {
                            if (it.startPage.name == "Plans") {
                                SubscriptionActivity.start(this@MainActivity, startPageId = it.url)
                            }
                        }
                    }
                    // Removing startPage stops a later controller emission from routing again;
                    // startPageId stays, but it is only read under a startPage.
                    intent?.removeExtra("startPage")
                }
            }
        }

        // Each change to the tabs repeats the Downloads navigation when downloads are enabled.
        mainViewModel.tabs.observe(this) {
            onDismiss()
        }
    }


    @Composable
    fun MainContent() {
        val windowSizeClass = WindowSizeClassLocal.current
        // Keyed on the size class; the stored windowSizeState also skips the work when the same
        // class comes back after recomposition.
        LaunchedEffect(windowSizeClass) {
            val viewModel = getViewModel()
            if (viewModel.windowSizeState != windowSizeClass) {
                viewModel.windowSizeState = windowSizeClass
                val tabItems = viewModel.menuItemsFlow.value
                // The "Index" page is the default tab, otherwise the second tab or home
                val indexItem: BaseMenuItem = tabItems.firstOrNull {
                    (it as? DynamicMenuItems)?.entityType == "Index"
                } ?: tabItems.getOrNull(1) ?: NavItem.Home
                // On expanded width the MoreOptions page is primary; otherwise it is the index
                // item.
                val primaryItem: BaseMenuItem =
                    if (windowSizeClass.isExpandedWidth()) NavItem.MoreOptions else indexItem
                val selectedItems = PrimaryPageNavigator.stack
                // The primary page is reset only when the stack is empty or lacks this item, so a
                // size change that keeps the item in the stack leaves the navigation as it is.
                if (selectedItems.isEmpty() || !selectedItems.contains(primaryItem)) {
                    PrimaryPageNavigator.setPrimaryPage(primaryItem, indexItem)
                }
            }
        }

        // The VPN warning is expanded only outside the alternate flavor while a VPN is active;
        // clicks on it do nothing, and only BaseMenuItem clicks navigate.
        MainScreen(
            screenSize = windowSizeClass,
            viewModel = getViewModel(),
            menuDrawerViewModel = menuDrawerViewModel,
            onItemClick = { item ->
                (item as? BaseMenuItem)?.let { getNavigationHolder().navigateToMenuItem(it) }
            },
            content = {
                NavHostMainActivity(
                    setNavController = ::setNavController,
                    modifier = Modifier,
                )
            },
            expanded = !isAlternateFlavor() && DeviceVpnState.isVpnActive,
            onVpnWarningClicked = {},
        )
    }

    /**
     * The bridge from the Compose nav host to NavigationHandler; setupListeners reacts when this
     * value changes.
     */
    private fun setNavController(navController: NavController) {
        getNavigationHolder().navController.value = navController
    }


    /**
     * Clears the unread badge count by resetting its state to zero.
     */
    override fun perform() {
        commonViewModel.unreadCountState.update { 0 }
    }

    fun getNavigationHolder() = navigationHandler
    override fun getViewModel(): MainViewModel {
        return menuViewModel
    }

    override fun getDialogManager(): DialogManager = dialogManagerViewModel


    /**
     * While access is denied, back closes the denied screen's activity with its exit transition.
     * Otherwise NavigationHandler decides between normal back handling and the exit flow.
     */
    override fun onBackPressed() {
        if (isAccessDenied.value) {
            accessDeniedHolder.activity.finishAfterTransition()
        } else {
            val navController = getNavigationHolder().navController.value

            if (navController != null) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer)

                // A dialog destination inside the nav host, such as the PIN code dialog, changes
                // both flags passed to NavigationHandler.
                val isPinCodeDialogOpen =
                    if (navHostFragment != null) isDialogOpen(navHostFragment) else false

                // The arguments are the normal back action, the exit action, whether the menu item
                // is kept for the current destination (0 when there is none), and whether the
                // screen is not on the home entry or a dialog is open. getBackStackEntry requires
                // homeFragment to be on the back stack, or NavController throws.
                getNavigationHolder().handleBackNavigation(
                    { super.onBackPressed() },
                    { exitApp() },
                    MenuMainViewModel.shouldKeepMenuItem(
                        navController.currentDestination?.id ?: 0, isPinCodeDialogOpen
                    ),
                    !navController.getBackStackEntry(R.id.homeFragment)
                        .equals(navController.currentBackStackEntry) || isPinCodeDialogOpen,
                )
            } else {
                // Without a controller, back always goes through the double-press exit.
                exitApp()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {


        val startPage = intent?.getStringExtra("startPage")
        // Kotlin's nullable equals gives false for a missing startPage; the match is
        // case-sensitive.
        val isSubscriptionPage = startPage.equals("Plans", ignoreCase = false)

        // For example, a restricted profile launched with startPage "Plans" is not denied, while
        // the same profile launched with no startPage is denied.
        if (!isSubscriptionPage && sharedPreference.isAccessRestricted()) {
            isAccessDenied.value = true
        } else {
            isAccessDenied.value = false
        }
        // The dialog content is registered before super.onCreate and reads the state lambda each
        // time, so it shows the denied screen only while the flag is true.
        dialogController.showContent(content = {
            if (isAccessDenied.value) {
                accessDeniedHolder.Content()
            }
        })
        super.onCreate(savedInstanceState)

        // Push notification setup receives whether notifications are enabled at creation time.
        getViewModel().initPushNotification(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }

    /**
     * A dialog destination (such as the PIN code dialog) is showing inside the nav host.
     */
    private fun isDialogOpen(navHostFragment: Fragment): Boolean =
        navHostFragment.childFragmentManager.fragments.any { it is DialogFragment && it.isAdded }

    /**
     * True for two seconds after the first back press in the exit flow.
     */
    private var exitPending = false
    /**
     * The first call shows the exit hint toast and arms exitPending; a second call within two
     * seconds finishes every activity in the task.
     */
    fun exitApp() {

        if (exitPending) {
            finishAffinity()
            return
        }
        exitPending = true
        showCustomToast(getString(R.string.back_button_exit_description))

        // Reset pending after 2 seconds
        android.os.Handler().postDelayed({ exitPending = false }, 2000)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1005 && grantResults.isNotEmpty()) {
            grantResults.getOrNull(0)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the listener stored last in legacyState is detached, and only when a controller is
     * still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        val listener = getViewModel().legacyState
        if (listener != null) {
            getNavigationHolder().navController.value?.removeOnDestinationChangedListener(listener)
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onStart() {
        super.onStart()
        // Creates the shared EventLoggerImpl on first use with a double check under the class
        // lock, so concurrent starts reuse one instance.
        val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
        // Logged on every start, including returns from other activities.
        eventLogger.signUp("home_page")
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == "restart") {
            finish()
            startActivity(intent)
        }
    }


}
