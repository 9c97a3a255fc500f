/*
 * Holds the home screen's state: the top menu, the top bar, the current page, the update and
 * subscription dialogs, the profile data, and the slider and media-row helpers that fill the page.
 * getTopMenu builds menu items from cached menus, finds the item whose page role is Index and
 * makes it current through setCurrentEntity. loadPageContent then resolves the current item's menu
 * model, starts the slider load and resets the row helper to that page. Update dialogs come out
 * through getUpdateDialogsResult, and other one-shot requests (reload, refresh, login, membership,
 * unlock, taste, queued dialogs) go through channels exposed as flows for the screen to collect.
 * currentEntity, currentMenuId and selectedMenuItem are shared by the menu, page and title
 * methods, so setCurrentEntity has to run before loadPageContent reads selectedMenuItem.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.enums.DisplayDialogType
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.config.model.AppStartType
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.UserPopUpModel
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common.interfaces.suspendFor
import com.lanlania.garlador.common.utils.toAbsoluteUrl
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileDelegate
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileSwitchResult
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolBarUiModel
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.PopUpPreferences
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.media_list_mo.adult.AdultMediaList
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.userkeeper.UserDataKeeper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.LiveValue
import app.logging2.CompositeLogger
import topmenu.TopMenuItem
import platform.PlatformChecks
import app.di.results.ProfileListItem
import app.subscription2.SubscriptionDialogPolicy
import app.util2.AnalyticsUtils
import app.util2.DeviceVpnState

/**
 * The repositories and the profile delegate are passed in; endSubscriptionHelper,
 * sharedPreferenceManager and multiProfileDelegate are public, so the screen can reach them too.
 */
class HomeViewModel(
    private val configRepository: ConfigStore,
    private val userRepository: UserLocalDataSource,
    private val menuRepository: MenuLocalSource,
    private val mediaRepository: MediaRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    private val postGroupRepository: PostGroupRepository,
    private val logger: CompositeLogger,
    private val popUpPreferenceManager: PopUpPreferences,
    val endSubscriptionHelper: SubscriptionDialogPolicy,
    val sharedPreferenceManager: SharedPreferenceManager,
    val multiProfileDelegate: MultiProfileDelegate
) : BaseViewModel() {

    /**
     * Position in menuItems of the item whose pageRole is Index, set by getTopMenu; if several
     * items match, the last one wins.
     */
    var selectedMenuIndex = 0

    /**
     * Set by the screen: the first initialization (top menu, update dialogs, pop-up, page
     * content) runs only while this is false.
     */
    var isInitialized = false

    /**
     * Set by the screen after returning to it; the screen then checks once whether the
     * end-subscription dialog is due.
     */
    var shouldCheckEndSubscription = false

    /** What the screen does on back; the screen sets it. */
    var onBackPressed: () -> Unit = { }

    /** Pull-to-refresh indicator; the screen clears it when the reload ends or is queued. */
    val isRefreshing = MutableStateFlow(false)

    /**
     * Menu item that matches currentMenuId or currentEntity, recomputed by getTopMenu and
     * setCurrentEntity; it is null while the menu is empty or when nothing matches.
     */
    var selectedMenuItem: TopMenuItem? = null

    private var isFirstLoad = true
    /**
     * A value of -1 means no menu id is known, so findCurrentMenuItem matches by entity type until
     * a positive id is set.
     */
    private var currentMenuId = -1L
    /**
     * Entity type of the current page; getTopMenu selects the Index page on its own only while
     * this still reads "Index".
     */
    private var currentEntity = "Index"
    /**
     * Compose-state copy of currentEntity, written together with it in setCurrentEntity so the UI
     * recomposes when the page changes.
     */
    val currentEntityType = mutableStateOf("Index")

    /**
     * Starts with the default home title, which updateTopBarTitle also falls back to when no Index
     * item is found.
     */
    val topBarState = MutableStateFlow(
        MenuToolBarUiModel(
            menuType = "\u062e\u0627\u0646\u0647"
        )
    )
    val topBarStateFlow = topBarState.asStateFlow()

    /**
     * getTopMenu assigns a new list instead of mutating this one, so the StateFlow sees a new
     * value and emits it.
     */
    val menuItems = MutableStateFlow(mutableListOf<TopMenuItem>())
    val menuItemsFlow = menuItems.asStateFlow()
    /**
     * Tab index; updateSelectedIndex leaves it unchanged for Kids and Live pages.
     */
    val selectedPageIndex = MutableStateFlow(0)
    val isLoadingStart = MutableStateFlow(false)

    /**
     * Conflated, so reload requests sent before the screen collects merge into one; receiveAsFlow
     * hands each value to a single collector.
     */
    val forceReloadChannel = Channel<Unit>(Channel.CONFLATED)
    val reloadEvent = forceReloadChannel.receiveAsFlow()

    val profileSelectedFlow = multiProfileDelegate.state

    val reloadProfileRequest = Channel<Unit>(Channel.CONFLATED)
    val reloadProfileFlow = reloadProfileRequest.receiveAsFlow()

    val requestContentReload = Channel<Unit>(Channel.CONFLATED)

    val contentReloadFlow = requestContentReload.receiveAsFlow()

    /**
     * Set by getUserPopUp only when the call succeeds with non-null data.
     */
    val onPopupDataLoaded = LiveValue<List<UserPopUpModel>>()

    /**
     * Menu id and entity type of the Index item that getTopMenu found; if that item's entity type
     * is null, the previous type is kept.
     */
    private var selectedPage: Pair<Long, String> = Pair(-1L, "Index")

    /**
     * Unlimited capacity lets the trySend in setCurrentEntity always enqueue, and dialogs come out
     * in the order they were sent.
     */
    val dialogRequest = Channel<DisplayDialogType>(capacity = Channel.UNLIMITED)
    val displayDialogEvent = dialogRequest.receiveAsFlow()

    /** The screen queues dialogs here; they come out of displayDialogEvent in order. */
    val dialogQueue = DialogQueue(dialogRequest)

    /** Dialogs found by getUpdateDialogs (VPN warning, release note, app update), one at a time. */
    val getUpdateDialogsResult = LiveValue<DisplayDialogType>()

    /** Raised each time the top menu has been (re)loaded. */
    val getTopMenuResult = LiveValue<Unit>()

    /** The current page's entity type ("Index", "CategoryList", ...), read as Compose state. */
    val pageType: String get() = currentEntityType.value

    private var handleMenuReselect: (TopMenuItem) -> Unit = { }

    /**
     * Runs in viewModelScope, so its loads end when this view model is cleared.
     */
    val sliderHelper =
        SliderHelper(viewModelScope, mediaRepository, userRepository, configRepository)

    /**
     * Receives checkResponseError as a function reference, so its API errors go through the same
     * handling as this class's own calls.
     */
    val mediaListHelper = AdultMediaList(
        logger,
        categoryGroupRepository,
        mediaRepository,
        postGroupRepository,
        userRepository,
        sharedPreferenceManager,
        ::checkResponseError,
        viewModelScope
    )

    /**
     * dialogManager may be null, and suspendFor is called on it either way; the VPN check and the
     * version check run inside that call.
     */
    fun getUpdateDialogs(dialogManager: DialogManager?, currentVersion: Int) {
        viewModelScope.launch {
            dialogManager.suspendFor {
                // checkVpnStatus starts its own coroutine and returns at once, so the version
                // fetch does not wait for it.
                checkVpnStatus()
                fetchLastVersionDialogs(currentVersion)
            }
        }
    }

    private fun checkVpnStatus() {
        viewModelScope.launch {
            if (PlatformChecks.shouldSkipVpnCheck()) return@launch
            if (DeviceVpnState.isVpnActive) {
                // The warning carries the device id from the user repository.
                getUpdateDialogsResult.value = DisplayDialogType.VpnWarning(userRepository.getDeviceId())
            }
        }
    }

    /**
     * Only a successful refresh with non-null data can post dialogs: a release note on the first
     * start of a version, and an update when a newer version exists. For example, with
     * currentVersion 120 and latestVersion 121, an update dialog is posted; in kids mode it is
     * posted only if forceUpdate is set.
     */
    suspend fun fetchLastVersionDialogs(currentVersion: Int) {
        when (val updateInfo = configRepository.refreshSetting(currentVersion)) {
            is APIResult.Error -> {
                // On an error the failure goes to checkResponseError and no dialog is posted.
                checkResponseError(updateInfo)
                return
            }

            is APIResult.Success -> {
                val result = updateInfo.data
                val startType = configRepository.getStartType(currentVersion)

                result?.let { data ->
                    if (startType == AppStartType.FirstTimeVersion) {
                        data.releaseNote?.let { notes ->
                            getUpdateDialogsResult.value = DisplayDialogType.ReleaseNote(notes)
                        }
                    }
                    // latestVersion is converted with toInt() before it is compared with the
                    // installed version.
                    if (data.latestVersion.toInt() > currentVersion) {
                        // Kids mode hides optional updates, but a forced update is shown in either
                        // mode.
                        if (data.forceUpdate || !userRepository.isKidsMode()) {
                            getUpdateDialogsResult.value =
                                DisplayDialogType.AppUpdate(
                                    data.downloadUrl,
                                    data.forceUpdate,
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the profile previews, hands the whole result to the delegate, then fills the top bar
     * from the profile whose id matches profileId.
     */
    suspend fun getProfileInfo(profileId: Long) {
        val profilesResult = userRepository.fetchPreviews()

        if (profilesResult is APIResult.Success) {
            profilesResult.data.let {
                multiProfileDelegate.setProfileData(it)
                it?.profileList?.firstOrNull { profile -> profile.profileId == profileId }
                    ?.let { result ->
                        val hasSubscription = UserDataKeeper.userData?.let {
                            userRepository.isSubscribed() || userRepository.hasSavedUser()
                        }
                        topBarState.update { state ->
                            state.copy(
                                isUserLoggedIn = true,
                                profileUrl = result.avatarDataClass?.picturePath?.toAbsoluteUrl(),
                                hasSubscription = hasSubscription,
                            )
                        }
                    } ?: run {
                    // When the data is null or no profile matches the id, maintenanceEvent is
                    // reset to null and the top bar is left as it was.
                    maintenanceEvent.value = null
                }
            }
        }

        if (profilesResult is APIResult.Error) {
            checkResponseError(profilesResult)
        }
    }

    /**
     * Maps an entity type to its menu model: "Index" goes through deleteMenuBySlug with the Index
     * slug, null gives null, and any other type, Category included, goes through getMenuByName.
     */
    suspend fun configurePageParentMenuItem(entityType: String?): MenuDataModel? {
        return when (entityType) {
            "Index" -> menuRepository.deleteMenuBySlug("Index")
            "Category" -> menuRepository.getMenuByName(entityType)
            null -> null
            else -> menuRepository.getMenuByName(entityType)
        }
    }

    /**
     * Callback form for callers outside coroutines; onResult runs only when a model is found.
     */
    fun configurePageParentMenuItem(type: String?, onResult: (MenuDataModel) -> Unit) {
        viewModelScope.launch {
            configurePageParentMenuItem(type)?.let {
                onResult(it)
            }
        }
    }

    fun getTopMenu() {
        viewModelScope.launch {
            val topBarResult = menuRepository.getCachedMenus()

            // A missing caption or entity type becomes an empty string, so every TopMenuItem has
            // non-null text.
            menuItems.value = topBarResult.map { menuResult ->
                TopMenuItem(
                    title = menuResult.caption ?: "",
                    pageId = menuResult.entityID,
                    entityType = menuResult.entityType ?: "",
                    iconUrl = menuResult.iconURL,
                    menuModel = menuResult,
                )
            }.toMutableList()

            // pageRole is compared ignoring case, so "index" and "INDEX" also mark the home item.
            menuItems.value.forEachIndexed { index, menuItem ->
                if (menuItem.menuModel.pageRole.equals("Index", ignoreCase = true)) {
                    menuItem.menuModel.apply {
                        // For example, an Index item with menuID 7 and entityType "Index" sets
                        // selectedPage to (7, "Index").
                        selectedPage = menuID to (entityType ?: selectedPage.second)
                    }
                    selectedMenuIndex = index
                }
            }

            // While the user is still on the Index page, the Index item becomes current; on any
            // other page the current page is kept and only rematched against the new list.
            if (currentEntity == "Index") {
                setCurrentEntity(selectedPage.first, selectedPage.second)
            } else {
                selectedMenuItem = findCurrentMenuItem()
            }
            // Tells observers that menuItems and the selection are ready.
            getTopMenuResult.value = Unit
        }
    }

    fun updateSelectedIndex(index: Int, entityType: String) {
        if (entityType != "Kids" &&
            entityType != "Live"
        ) {
            selectedPageIndex.value = index
        }
    }

    /**
     * The login flag is set right away; the profile fetch runs only if the stored profile id
     * parses as a Long.
     */
    fun fetchCurrentProfileInfo() {
        topBarState.update { state ->
            state.copy(
                isUserLoggedIn = userRepository.isLoggedIn(),
            )
        }
        sharedPreferenceManager.getProfileId()?.toLongOrNull()?.let { id ->
            viewModelScope.launch {
                // Cached user data is reused; otherwise getUserData fetches it first, so the
                // delegate has user data before getProfileInfo runs.
                UserDataKeeper.userData?.let {
                    multiProfileDelegate.userData.value = it
                } ?: run {
                    getUserData()
                }

                getProfileInfo(id)
            }
        }
    }

    /**
     * Matches by menuID when both ids are positive, otherwise by entity type ignoring case. For
     * example, with currentMenuId -1 and currentEntity "Index", an item whose entityType is
     * "index" matches.
     */
    fun findCurrentMenuItem(): TopMenuItem? {
        return menuItemsFlow.value.find { menuItem ->
            if (menuItem.menuModel.menuID > 0 && (currentMenuId) > 0) {
                menuItem.menuModel.menuID == currentMenuId
            } else {
                menuItem.entityType.equals(currentEntity, ignoreCase = true)
            }
        }
    }

    suspend fun getSliderData(entityType: String?): Pair<Long?, String?>? {
        return getSliderPayload(configurePageParentMenuItem(entityType))
    }

    /**
     * Uses the first page item whose payloadType is "slider" in any case; a payloadKey of "42"
     * gives (42, type), and a key that is not numeric gives a null id.
     */
    fun getSliderPayload(menuModel: MenuDataModel?): Pair<Long?, String?>? {
        return menuModel?.pageItems?.firstOrNull {
            it.payloadType.equals("slider", ignoreCase = true)
        }?.let {
            it.payloadKey?.toLongOrNull() to it.payloadType
        }
    }

    /**
     * On success the user is put into the delegate and saved to the repository; a null payload
     * changes nothing.
     */
    suspend fun getUserData() {
        when (val userResult = userRepository.fetchUserAuthState()) {
            is APIResult.Error -> checkResponseError(userResult)
            is APIResult.Success -> {
                userResult.data?.let { userDataModel ->
                    multiProfileDelegate.userData.value = userDataModel
                    userRepository.saveUser(userDataModel)
                }
            }
        }
    }

    fun getUserPopUp() {
        viewModelScope.launch {
            when (val userResult = userRepository.getPopUpInfo()) {
                is APIResult.Error -> checkResponseError(userResult)
                is APIResult.Success -> userResult.data?.let { data ->
                    this@HomeViewModel.onPopupDataLoaded.value = data
                }
            }
        }
    }

    /**
     * The end-subscription dialog is queued only on a move to Index from another entity, and only
     * if the helper allows it. A move from "Category" to "Index" can trigger it; Index to Index
     * cannot.
     */
    fun setCurrentEntity(menuId: Long, entityType: String) {
        this.currentMenuId = menuId

        if (currentEntity != entityType && entityType == "Index" && endSubscriptionHelper.shouldShowDialog() &&
            entityType == "Index"
        ) {
            dialogRequest.trySend(DisplayDialogType.EndSubscriptionDialog)
        }

        this.currentEntity = entityType
        this.currentEntityType.value = entityType
        // Rematched after currentMenuId and currentEntity change, since findCurrentMenuItem reads
        // both.
        selectedMenuItem = findCurrentMenuItem()
    }

    /**
     * Live and Kids pages leave the title unchanged. With setForItem the given title is used;
     * otherwise the title of the Index menu item is used, or the default home title if there is
     * none.
     */
    fun updateTopBarTitle(menuType: String?, entityType: String?, setForItem: Boolean) {
        if (entityType == "Live") return
        if (entityType != "Kids") {
            if (setForItem) {
                topBarState.update { state ->
                    state.copy(menuType = menuType.toString())
                }
            } else {
                topBarState.update { state ->
                    state.copy(
                        menuType = menuItems.value.find { it.entityType == "Index" }?.title
                            ?: "\u062e\u0627\u0646\u0647",
                    )
                }
            }
        }
    }

    fun logSlider(pageType: String?, mediaId: Long, isHomeSlider: Boolean) {
        viewModelScope.launch {
            val sliderData = getSliderData(pageType)
            // Lazily created shared event logger
            val eventLogger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                // The second check inside the lock stops two callers racing past the first check
                // from each creating a logger.
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            eventLogger.logClick(
                ClickEventDetail(
                    mediaId = mediaId,
                    recommendId = null,
                    payloadKey = sliderData?.first?.toString(),
                    payloadType = sliderData?.second,
                    urlPath = AnalyticsUtils.combinePaths(
                        if (isHomeSlider) "" else PagePaths.Category.string,
                        pageType ?: ""
                    )
                )
            )
        }
    }

    /**
     * Queues DisplayDialogType.Nothing(true) behind any dialogs already in the channel.
     */
    fun showQueuedDialogs() {
        viewModelScope.launch {
            dialogRequest.send(DisplayDialogType.Nothing(true))
        }
    }

    /**
     * Picking a top-menu item makes its page current and loads its content (the menu's click
     * handler then titles the bar and selects the tab).
     */
    fun onTopMenuItemClick(item: TopMenuItem) {
        setCurrentEntity(item.menuModel.menuID, item.entityType)
        // loadPageContent reads selectedMenuItem, which setCurrentEntity has just updated, so
        // these two calls have to run in this order.
        loadPageContent()
    }

    /** A pull on the list asks the screen to reload through refreshEvent. */
    fun onPullToRefresh() {
        requestRefreshContent()
    }

    /** Offline fallback of the first load: once connected again, the screen reloads the model. */
    fun handleTaskError() {
        forceReloadChannel.trySend(Unit)
    }

    /** More than one user profile is loaded for the profile chooser. */
    fun hasMultipleProfiles(): Boolean = multiProfileDelegate.hasMultipleProfiles()

    /** Asks the screen to open the login page (loginEvent). */
    fun login() {
        loginRequest.trySend(Unit)
    }

    /** Asks the screen to open the subscription purchase page (membershipEvent). */
    fun showMembership() {
        membershipRequest.trySend(Unit)
    }

    /**
     * Conflated, so repeated pulls before the screen reloads collapse into one refresh.
     */
    fun requestRefreshContent() {
        viewModelScope.launch {
            refreshContent.send(Unit)
        }
    }

    fun switchProfile(selectedProfile: ProfileListItem.UserProfileUiModel) {
        viewModelScope.launch {
            // Dismiss forces a reload, NavigatePinCode sends the profile id on unlockEvent,
            // AddProfile signals tasteEvent, Refresh asks for a content refresh, and Cancel does
            // nothing.
            when (val action = multiProfileDelegate.selectProfile(selectedProfile, false)) {
                ProfileSwitchResult.Dismiss -> forceReloadChannel.trySend(Unit)
                is ProfileSwitchResult.NavigatePinCode -> sliderList.send(action.profileId)
                ProfileSwitchResult.AddProfile -> rowList.send(Unit)
                ProfileSwitchResult.Refresh -> requestRefreshContent()
                ProfileSwitchResult.Cancel -> Unit
            }
        }
    }

    /**
     * Resets the media-row helper and the slider to the page that selectedMenuItem points to; when
     * no item is selected, the menu model is null and the slug is empty.
     */
    fun loadPageContent() {
        viewModelScope.launch {
            val menuModel = selectedMenuItem?.menuModel?.let {
                // A MenuLink item is passed through insertMenu, and its result is used as the
                // page's model; other items are used as they are.
                if (it.pageRole.equals(
                        "MenuLink",
                        true,
                    )
                ) menuRepository.insertMenu(it) else it
            }

            val sliderData = getSliderPayload(menuModel)
            val payloadKey = sliderData?.first

            // A child launch, so the slider loads alongside the row setup below instead of
            // blocking it.
            launch {
                sliderHelper.getSliderData(
                    payloadKey,
                    true,
                )
            }

            // CategoryGroup pages are treated as Category; for example, "CategoryGroup" becomes
            // "Category" and "Index" stays "Index".
            val sanitizedEntity = currentEntity.takeIf { !it.contentEquals("CategoryGroup") }
                ?: "Category"

            mediaListHelper.currentSort = sanitizedEntity
            mediaListHelper.rowLoader.sectionType = sanitizedEntity

            val slug = menuModel?.slug.orEmpty()
            mediaListHelper.selectedCategory = slug
            mediaListHelper.rowLoader.categoryId = slug

            // Old rows are cleared and pending requests cancelled before updateMenu, so rows from
            // the previous page don't mix with the new ones.
            mediaListHelper.rowModels.clear()
            mediaListHelper.requestManager.cancelAll()

            mediaListHelper.updateMenu(menuModel)
            // The rows now load on their own, so a pull-to-refresh ends here.
            isRefreshing.value = false
        }
    }

    /**
     * These conflated channels back the one-shot navigation events; each keeps only its latest
     * value until the screen collects it.
     */
    private val sliderList = Channel<Long?>(capacity = Channel.CONFLATED)
    val unlockEvent = sliderList.receiveAsFlow()

    private val rowList = Channel<Unit>(capacity = Channel.CONFLATED)
    val tasteEvent = rowList.receiveAsFlow()

    private val refreshContent = Channel<Unit>(capacity = Channel.CONFLATED)
    val refreshEvent = refreshContent.receiveAsFlow()

    private val loginRequest = Channel<Unit>(capacity = Channel.CONFLATED)
    val loginEvent = loginRequest.receiveAsFlow()

    private val membershipRequest = Channel<Unit>(capacity = Channel.CONFLATED)
    val membershipEvent = membershipRequest.receiveAsFlow()
}
