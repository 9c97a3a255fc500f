/*
 * Hosts the children's section as a Compose activity: it applies the kid theme, queues a
 * navigation menu dialog, and turns listener callbacks (dismiss, media, progress, connection) into
 * screen or activity navigation. Screen navigation goes through the injected NavigationHandler,
 * whose navController is set by setNavControllerKid; back handling and onProgressChanged do
 * nothing while it is null. setupListeners waits for that controller, attaches a
 * MenuNavigationListener kept in the view model's legacyState, and handles any "startPage" extras
 * once. onDestroy detaches that listener, and onStart logs a kid page search event.
 */
package com.lanlania.garlador.mobile.kids

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.garlador.repository.helper.AuthenticateHelper
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.core.base.BaseMarker
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.mobile.NavigationHandler
import com.lanlania.garlador.mobile.core.MenuNavigationListener
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import app.di.contracts.ActivityNavigator2
import app.di.contracts.HomeNavigator
import app.listeners.MediaActionListener
import app.di.contracts.ScreenNavigator
import helpers.parseHighlightId
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.core.MenuMainViewModel
import com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.DrawerNavigationContent
import kotlinx.coroutines.launch
import app.di.contracts.DismissListener
import app.listeners.ProgressListener
import app.navigation2.KidNavItem
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import app.ui.viewmodel.TabsViewModel

class KidsActivity : BaseActivityAppCompose(),
    DismissListener,
    MediaActionListener,
    ProgressListener, ConnectionListener, BaseMarker {
    /**
     * Opens the content's activity through the injected navigator, passing this activity rather
     * than the one it is given.
     */
    override fun onFragmentOpened(activity: FragmentActivity, contentId: Long) {
        navigator.openActivity(this, contentId)
    }

    override fun onItemClicked(context: Context, contentId: Long, episodeId: Long) {
        navigator.openEpisode(this, contentId, episodeId)
    }
    private val viewModel: TabsViewModel by viewModel()


    /**
     * Switches to the Downloads menu item only when downloads are enabled in config; if
     * findMenuItem finds no Downloads item, nothing happens. It runs in lifecycleScope, so it is
     * cancelled with the activity. Back handling also uses it as the exit action, and
     * START_MY_LIST reaches it through setupViews.
     */
    override fun onDismiss() {
        if (viewModel.configRepository.isDownloadEnabled()) {
            lifecycleScope.launch {
                getViewModel()
                    .findMenuItem(KidNavItem.Downloads)
                        ?.let { getNavViewModel().navigateToMenuItem(it) }
            }

        }
    }

    private val navigator: ActivityNavigator2 by inject()

    private val contentNavigator: ScreenNavigator by inject()
    private val dialogManagerViewModel: DialogManagerViewModel by viewModel()
    private val navigationHandler: NavigationHandler by inject()
    private val menuViewModel: KidActivityViewModel by viewModel()
    /**
     * Supplies the screen mode and drawer type that MenuContent collects.
     */
    internal val menuDrawerViewModel: MenuDrawerViewModel by viewModel()
    private val eventTracker: HomeNavigator by inject()

    private val navigationRouter: WebViewIntentFactory by inject()


    override fun getViewModel(): KidActivityViewModel {
        return menuViewModel
    }

    override fun getDialogManager(): DialogManager {
        return dialogManagerViewModel
    }


    @Composable
    override fun SetContent() {
        AppKidTheme(this) { KidsActivityContent(activity = this) }
    }

    /**
     * A user who is not logged in gets adult content enabled in local user data; a logged-in
     * user's stored setting is left as it is.
     */
    override fun setupViewModels() {
        val userRepository: UserLocalDataSource = getViewModel().userRepository
        if (!userRepository.isLoggedIn())
            userRepository.setAdultContentEnabled(true)
    }

    override fun setupViews() {
        // For the START_MY_LIST action, onDismiss is posted to the main looper to run 500 ms later
        // rather than being called at once.
        if (intent?.action == "START_MY_LIST") {
            Handler(mainLooper)
                .postDelayed({ this.onDismiss() }, 500)
        }
    }

    /**
     * A dialog counts as open when any child of the fragment in fragmentContainerView is an added
     * DialogFragment. That flag feeds both the primary page check and canGoBack.
     */
    public override fun onBackPressed() {
        getNavViewModel().navController.value?.let {
            val openFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
            val hasOpenFragment = openFragment?.let { fragment -> fragment.childFragmentManager.fragments.any { it is DialogFragment && it.isAdded } } ?: false
            // canGoBack is true when the current entry is not the kidHomeFragment entry or a
            // dialog is open. getBackStackEntry throws if kidHomeFragment is not on the back
            // stack, so that destination must be there. Exiting calls onDismiss instead of
            // finishing.
            getNavViewModel().handleBackNavigation(
                onPopBack = {
                    super.onBackPressed()
                },
                onExitApp = { onDismiss() },
                isPrimaryPage = MenuMainViewModel.shouldKeepMenuItem(
                    it.currentDestination?.id ?: 0,
                    hasOpenFragment
                ),
                canGoBack = it.getBackStackEntry(R.id.kidHomeFragment) != it.currentBackStackEntry || hasOpenFragment

            )
        }
    }

    /**
     * Hosts the navigation menu dialog, queued through this activity's dialog manager.
     */
    private val dialogController: ComposeDialogController<Nothing> by lazy { ComposeDialogController<Nothing>("NavigationMenu", getDialogManager(), this) }

    /**
     * The menu dialog content is registered before super.onCreate. Push notification setup then
     * receives whether notifications are currently enabled for the app.
     */
    override fun onCreate(bundle: Bundle?) {
        dialogController.showContent(content = {
            MenuContent()
        })
        super.onCreate(bundle)
        getViewModel().initPushNotification(NotificationManagerCompat.from(this).areNotificationsEnabled())
    }


    override fun setupListeners() {
        // Reacts to each NavController the handler emits and skips null values.
        collectLatestLifeCycle(getNavViewModel().navController) { navController ->
            navController?.let { controller ->
                val listener = getViewModel().run {
                    // The listener is stored in legacyState so that onDestroy can remove it from
                    // the controller.
                    val listener = MenuNavigationListener(this)
                    this.legacyState = listener
                    listener
                }
                controller.addOnDestinationChangedListener(listener)
                intent?.getStringExtra("startPage")?.let {
                    when (it) {
                        "Series", "Episodes", "Movie" -> {
                            // startPageId is read as a Long that defaults to -1, and only positive
                            // ids open a season detail, with the startPage name as refId. For
                            // example, "Movie" with id 42 opens detail 42 with refId "Movie".
                            intent?.getLongExtra("startPageId", -1)
                                ?.let { pageId ->
                                    if (pageId > 0)
                                        get<ScreenNavigator>().openSeasonDetail(
                                            id = pageId,
                                            navController = controller,
                                            refId = it
                                        )
                                }
                        }
                        "WebView" -> {
                            // Here startPageId holds a string deep link, which is opened with an
                            // empty second argument through the web view intent factory.
                            intent?.getStringExtra("startPageId")?.let {
                                it.openDeepLink(
                                    this,
                                    "",
                                    navigationRouter
                                )
                            }
                        }
                        "Highlight" -> {
                            intent?.getStringExtra("startPageId")?.let {
                                // A null parse result skips navigation. Otherwise the first two
                                // parts become the episode id and the series id as Longs, the
                                // third becomes refId, and hidden content is allowed.
                                val parts = parseHighlightId(it)
                                if (parts != null) {
                                    val (id, episodeId, serialTIndex) = parts
                                    get<ScreenNavigator>().openEpisodeDetail(
                                        id = id.toLong(),
                                        seriesId = episodeId.toLong(),
                                        navController = controller,
                                        refId = serialTIndex,
                                        useHidden = true
                                    )
                                }
                            }
                        }
                    }
                    // The extra is removed even for unrecognised values, so a later controller
                    // emission does not handle the start page again.
                    intent?.removeExtra("startPage")
                }
            }
        }

        // The empty observer keeps the tabs LiveData active while this activity is at least
        // started.
        viewModel.tabs.observe(this) { }
    }

    /**
     * A connection change runs the full logout, opens home, then finishes this activity and starts
     * it again with its current intent.
     */
    override fun onConnectionChanged() {
        AuthenticateHelper().logoutCompleteProcess()
        navigator.openHome(applicationContext)
        finish()
        startActivity(intent)
    }

    fun getNavViewModel(): NavigationHandler {
        return navigationHandler
    }

    /**
     * Setting this value triggers the collector in setupListeners, which wires the destination
     * listener and handles the start page.
     */
    fun setNavControllerKid(navController: NavController) {
        getNavViewModel().navController.value = navController
    }

    @Composable
    fun MenuContent() {
        // All three flows are collected with the lifecycle, so the drawer recomposes whenever
        // screen mode, drawer type or the menu items change. Choosing an item navigates through
        // the handler, and dismissing closes the dialog.
        val screenMode by menuDrawerViewModel.screenStateFlow.collectAsStateWithLifecycle()
        val drawerType by menuDrawerViewModel.drawerTypeFlow.collectAsStateWithLifecycle()
        val menuItems by getViewModel().menuItemsFlow.collectAsStateWithLifecycle()
        DrawerNavigationContent(screenMode, menuItems, getNavViewModel()::navigateToMenuItem, drawerType, false, dialogController::dismiss)
    }



    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener created in setupListeners, but only when both that listener and a
        // controller are present.
        getViewModel().let {
            it.legacyState?.let { it1 ->
                getNavViewModel().navController.value?.removeOnDestinationChangedListener(it1)
            }
        }
    }
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A "restart" action finishes this instance and starts a new one with the incoming intent;
        // other intents are only passed to super.
        if (intent.action == "restart") {
            finish()
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reuses the shared EventLoggerImpl. When none exists, it checks again inside the class
        // lock before creating and storing one.
        val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
        eventLogger.logSearch("kid_page")
    }

    override fun onProgressChanged(itemId: Long, tId: Long, entityType: String) {
        // Opens a season detail with itemId as id, tId as seriesId and entityType as refId; the
        // call is ignored while no NavController is set.
        getNavViewModel().navController.value?.let {
            contentNavigator.openSeasonDetail(
                id = itemId,
                seriesId = tId,
                navController = it,
                refId = entityType
            )
        }
    }

    override fun onItemRemoved(context: Context, contentId: Long) {
        navigator.openDetail(this, contentId)
    }


    companion object{
        public const val  INITIAL_INDEX = 0
    }
}
