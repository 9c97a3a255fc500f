/*
 * Builds the navigation menu lists for the mobile app, loads the active profile and registers the
 * device for push notifications. There are two menu flows: a fixed list built once at
 * construction, and a server-driven list that combineServerMenuWithFixedMenuItems builds from
 * cached menus mapped through toMenuItem. displayedMenuItems picks one of them from
 * windowSizeState. Construction resets the shared PrimaryPageNavigator history to Home, so every
 * new instance resets navigation. initPushNotification gets the messaging token, and
 * sendFireBaseToken creates or updates the device record; a companion flag shared by all instances
 * skips repeated registration.
 */
package com.lanlania.garlador.mobile.core

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.push_notification.PushNotificationRepository
import com.garlador.repository.push_notification.model.DeviceInfoRequest
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger
import app.navigation2.BaseMenuItem
import app.navigation2.DynamicMenuItems
import helpers.isAlternateFlavor
import app.navigation2.NavItem
import app.navigation.PrimaryPageNavigator

open class MenuMainViewModel(
    val userRepository: UserLocalDataSource,
    private val sharedPreferenceStore: GarladorPreferences,
    protected val configRepository: ConfigStore,
    protected val menuRepository: MenuLocalSource,
    private val pushNotificationRepository: PushNotificationRepository
): BaseViewModel() {

    /**
     * Stays empty until combineServerMenuWithFixedMenuItems assigns a whole new list to it.
     */
    protected val menuItems = MutableStateFlow(SnapshotStateList<BaseMenuItem>())
    /**
     * Filled once at construction, so the login and tracking state at that moment decides whether
     * MyList and Downloads appear; later changes do not rebuild this list.
     */
    private val expandedMenuItems = MutableStateFlow(SnapshotStateList<BaseMenuItem>().apply { addAll(buildFixedMenuItems()) })

    val menuItemsFlow: StateFlow<SnapshotStateList<BaseMenuItem>> = menuItems.asStateFlow()
    val expandedMenuItemsFlow: StateFlow<SnapshotStateList<BaseMenuItem>> = expandedMenuItems.asStateFlow()

    private val currentProfile = MutableStateFlow<MultiProfileDataModel?>(null)
    val currentProfileFlow = currentProfile.asStateFlow()

    /**
     * While null, displayedMenuItems takes the non-compact branch and returns the server-driven
     * list.
     */
    var windowSizeState: AppWindowSizeClass? = null

    /**
     * Example: a compact width class returns the fixed list. A medium or expanded width class, or
     * no size state yet, returns menuItems.
     */
    val displayedMenuItems: List<BaseMenuItem>
        get() = if (windowSizeState?.widthSizeClass?.isCompactWidth() == true) {
            expandedMenuItems.value
        } else {
            menuItems.value
        }

    var legacyState: MenuNavigationListener? = null

    init {
        // reset navigation history and select home
        PrimaryPageNavigator.stack.clear()
        // Assigns a new flow object rather than emitting into the old one, so readers must fetch
        // pageFlow again after construction to see Home.
        PrimaryPageNavigator.pageFlow = MutableStateFlow(NavItem.Home)

        viewModelScope.launch {
            when (val apiResult = userRepository.fetchPreviews()) {
                is APIResult.Error -> {
                    // Error results are handed to the base class handler, and the current profile
                    // stays null.
                    handleApiError(apiResult)
                }

                is APIResult.Success -> {
                    val foundProfile =
                        apiResult.data?.profileList?.firstOrNull { it.profileId == sharedPreferenceStore.getProfileId().toLongOrNull() }
                    if (foundProfile != null) {
                        currentProfile.update { foundProfile }
                        if (foundProfile.avatarDataClass?.picturePath == null) {
                            // Cleared both when the matched profile has no picture path and when
                            // no profile matched at all.
                            maintenanceEvent.value = null
                        }
                    } else {
                        maintenanceEvent.value = null
                    }
                }
            }
        }

        // Both conditions must hold: alternate flavor and not logged in according to the config
        // store. combineServerMenuWithFixedMenuItems applies the same filter to the list it
        // builds.
        if (isAlternateFlavor() && !configRepository.isLoggedIn()) {
            val menuItem = expandedMenuItems.value.firstOrNull { it.menuId == R.id.navigation_menu_categories }
            if (menuItem != null) {
                // Only the first matching entry is removed from each list.
                expandedMenuItems.value.remove(menuItem)
            }
            val menuItem2 = menuItems.value.firstOrNull { it.menuId == R.id.navigation_menu_categories }
            if (menuItem2 != null) {
                menuItems.value.remove(menuItem2)
            }
        }
    }

    /**
     * Example: cached menus with orderIDs 3 and 1 produce [Search, item1, item3, MyList, Downloads
     * if tracking, MoreOptions, LoginAndRegister if logged out]. The server list has no Home
     * entry.
     */
    open fun combineServerMenuWithFixedMenuItems() {
        viewModelScope.launch {
            val serverItems = menuRepository.getCachedMenus()
            val serverMenuItems = SnapshotStateList<BaseMenuItem>().apply { addAll(serverItems.map { toMenuItem(it) }) }
            // Lists of zero or one item skip sorting. sortBy is stable, so items with equal
            // sortOrder keep their cached order.
            if (serverMenuItems.size > 1) {
                serverMenuItems.sortBy { it.sortOrder }
            }

            // to add search menu item
            serverMenuItems.add(index = 0, element = NavItem.Search)

            serverMenuItems.add(NavItem.MyList)

            // Without braces, only the Downloads add is conditional; MoreOptions is always
            // appended.
            if(configRepository.isTrackingEnabled())
                serverMenuItems.add(NavItem.Downloads)
            serverMenuItems.add(NavItem.MoreOptions)

            // Login state here comes from the user repository, while the categories filter below
            // checks the config store.
            if (!userRepository.isLoggedIn()) {
                val args = bundleOf()
                // The login entry opens the auth flow through a pageUrl argument set to the login
                // page URL.
                args.putString("pageUrl", AuthNavigator.Page.Login.url)
                val dynamicMenuItem = DynamicMenuItems.withArguments(
                    source = NavItem.LoginAndRegister,
                    arguments = args
                )
                serverMenuItems.add(dynamicMenuItem)
            }

            if (isAlternateFlavor() && !configRepository.isLoggedIn()) {
                serverMenuItems.removeAll { it.menuId == R.id.navigation_menu_categories }
            }

            // A new list reference is assigned so the StateFlow emits; changing the old list in
            // place would not change its value.
            menuItems.value = serverMenuItems
        }
    }

    /**
     * Order is Home, Search, MyList (logged in only), Downloads (tracking only), MoreOptions.
     * Unlike the server list, it includes Home and has no login entry.
     */
    open fun buildFixedMenuItems(): List<BaseMenuItem> {
        return buildList<BaseMenuItem> {
            add(NavItem.Home)
            add(NavItem.Search)
            if(userRepository.isLoggedIn())
                add(NavItem.MyList)
            if(configRepository.isTrackingEnabled())
                add(NavItem.Downloads)
            add(NavItem.MoreOptions)
        }
    }

    fun initPushNotification(isLogin: Boolean) {
        // Compares the login flag saved at the last successful registration with the current login
        // state. It is computed before the async callback and captured by it.
        val isLoginStateChanged = pushNotificationRepository.getPushDeviceLogin() != userRepository.isLoggedIn()
        // Nothing happens when isLogin is false. Otherwise a token is fetched when the login state
        // changed or no registration has happened in this process.
        if (isLogin && (isLoginStateChanged || !isPushInitialized)) {
            val savedFireBaseToken = pushNotificationRepository.getPushDeviceToken()
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful) {
                    val currentToken = it.result
                    viewModelScope.launch {
                        // Example: saved token equals the current one and login is unchanged, so
                        // nothing is sent. isPushInitialized stays false and the next call fetches
                        // the token again.
                        if (savedFireBaseToken.isBlank() || savedFireBaseToken != currentToken || isLoginStateChanged) {
                            sendFireBaseToken(currentToken!!)
                            // Set after sendFireBaseToken returns, whether the server reported
                            // success or an error, because that method only logs errors.
                            isPushInitialized = true
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty stored device id creates a new device record; otherwise the existing record is
     * updated with the new token.
     */
    private suspend fun sendFireBaseToken(firebaseToken: String) {
        val tokenId = pushNotificationRepository.getPushDeviceId()
        val response = with(pushNotificationRepository) {
            val deviceInfo = DeviceInfoRequest(firebaseToken)
            if (tokenId.isEmpty()) {
                createDevice(deviceInfo)
            } else {
                updateDevice(tokenId, deviceInfo)
            }
        }
        when (response) {
            is APIResult.Success -> {
                // On success the current login state is saved, which is what initPushNotification
                // later compares against. The token and id are stored only when the response
                // includes them.
                pushNotificationRepository.setPushDeviceLogin(userRepository.isLoggedIn())
                response.data?.deviceToken?.let {
                    pushNotificationRepository.setPushDeviceToken(it)
                }
                response.data?.deviceTokenId?.let {
                    pushNotificationRepository.setPushDeviceId(it)
                }
            }
            is APIResult.Error -> {
                // lazily create the shared logger instance
                val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                    // The second null check inside the lock stops two threads from each creating a
                    // logger.
                    CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                }
                logger.logInfo("sendFireBaseToken failed --> ${response.e}")
            }
        }
    }

    /**
     * Maps a cached server menu to a menu entry by entityType, choosing its menu id and icon.
     * Every entry carries the server menuId and is_kid=false in its arguments. Example: a "Series"
     * menu with orderID 2 becomes navigation_menu_series with pageType="Series" and sortOrder 2.
     */
    open fun toMenuItem(serverMenuItem: MenuDataModel): DynamicMenuItems = with(serverMenuItem) {
        val args = bundleOf().apply {
            putLong("menuId", menuID)
            putBoolean("is_kid", false)
        }

        // A null caption gives an empty title and menu name.
        val title = caption.orEmpty()

        when (entityType) {
            "Kids" -> {
                // Logged-in users get the kid-profile destination with profile_id taken from
                // ProfileKidId, or 0 when it is missing or blank. Logged-out users get the kid
                // login destination with no extra arguments.
                val title2 = if (userRepository.isLoggedIn()) {
                    args.putLong(
                        "profile_id",
                        sharedPreferenceStore.prefs.getString("ProfileKidId", null)
                            ?.takeIf { it.isNotBlank() }?.toLong() ?: 0L
                    )
                    args.putString("actionIntent", "action_choose_kids_profile")
                    R.id.menu_kid_profile
                } else {
                    R.id.menu_kid_login
                }
                DynamicMenuItems(
                    menuId = title2,
                    justTitle = title,
                    imageUrl = iconURL,
                    arguments = args,
                    icon = R.drawable.ic_star,
                    menuName = title,
                    sortOrder = orderID,
                    entityType = entityType.orEmpty(),
                )
            }

            "Series" -> DynamicMenuItems(
                menuId = R.id.navigation_menu_series,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args.apply {
                    // pageType carries the raw entityType string, the same for Movies and Latest
                    // below.
                    putString("pageType", entityType)
                },
                icon = R.drawable.ic_series,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            "Movies" -> DynamicMenuItems(
                menuId = R.id.navigation_menu_movies,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args.apply {
                    putString("pageType", entityType)
                },
                icon = R.drawable.ic_movies,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            "Latest" -> DynamicMenuItems(
                menuId = R.id.navigation_menu_latest_contents,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args.apply {
                    putString("pageType", entityType)
                },
                icon = R.drawable.ic_star,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            "CategoryList" -> DynamicMenuItems(
                menuId = R.id.navigation_menu_categories,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args,
                icon = R.drawable.ic_categories,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            "Live" -> DynamicMenuItems(
                menuId = R.id.live_content,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args.apply {
                    // Live entries use a fixed catId rather than a server value, plus the
                    // isLiveMenu flag.
                    putString("catId", "live")
                    putBoolean("isLiveMenu", true)
                },
                icon = R.drawable.ic_star,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            "Index" -> DynamicMenuItems(
                menuId = R.id.navigation_menu_index,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args,
                icon = R.drawable.ic_apps,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            "CategoryGroup", "PostGroup" -> DynamicMenuItems(
                menuId = -1,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args.apply {
                    // Both group types share menu id -1. CategoryGroup adds pageType, and
                    // PostGroup adds bannerID taken from the server entityID.
                    if (entityType == "CategoryGroup") putString("pageType", entityType)
                    if (entityType == "PostGroup") putLong("bannerID", entityID)
                },
                icon = R.drawable.ic_star,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )

            else -> DynamicMenuItems(
                menuId = R.id.navigation_menu_index,
                justTitle = title,
                imageUrl = iconURL,
                arguments = args.apply {
                    // Unknown or null entity types fall back to the index destination with a star
                    // icon and pageType set to the raw entityType.
                    putString("pageType", entityType)
                },
                icon = R.drawable.ic_star,
                menuName = title,
                sortOrder = orderID,
                entityType = entityType.orEmpty(),
            )
        }
    }

    /**
     * Searches only the currently displayed list by menu id and returns the first match, or null.
     */
    fun findMenuItem(menuNavItems: NavItem): BaseMenuItem? =
        displayedMenuItems.firstOrNull { it.menuId == menuNavItems.menuId }


    companion object {
        /**
         * Shared by all instances for the life of the process, so a second view model also skips
         * registration once it is set.
         */
        private var isPushInitialized = false

        /**
         * Returns false whenever the history has at most one entry, even for top-level ids. With
         * more history, it keeps top-level ids, content detail whose first history entry is Home,
         * or any caller-marked top-level item. Example: stack size 3 with a detail page opened
         * from Home returns true.
         */
        fun shouldKeepMenuItem(id: Int, isTopLevel: Boolean): Boolean {
            val historyCount = PrimaryPageNavigator.stack.size
            if (historyCount <= 1) return false
            if (id in PrimaryPageNavigator.topLevelIds) return true
            if (id == R.id.fragment_content_detail) {
                val firstHistory = PrimaryPageNavigator.stackView.firstOrNull()
                if (firstHistory?.menuId == R.id.navigation_menu_home) return true
            }
            if (isTopLevel) return true
            return false
        }
    }
}
