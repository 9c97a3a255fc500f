/*
 * ViewModel for the kids media screen. It holds the top bar state, the kids top-menu list, the
 * selected menu and the current profile. getTopMenu loads the menus and makes sure a Kids entry
 * exists. It then picks the selected item through selectMenu or findCurrentMenuItem, and
 * updatePageContent resets mediaListHelper and loads that menu's slider. fetchCurrentProfileInfo
 * reads the stored profile id, makes sure user data is loaded, then lets getProfileInfo fill the
 * top bar. Profile switching goes through multiProfileDelegate, and each outcome is sent to the UI
 * on its own conflated channel.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.constant.PagePaths
import com.lanlania.garlador.common.utils.toAbsoluteUrl
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileDelegate
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileSwitchResult
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolBarUiModel
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.multiprofile.editprofile.toKidTopMenu
import com.lanlania.garlador.mobile.slider_mo.SliderHelper
import com.lanlania.garlador.userkeeper.ClickEventDetail
import com.lanlania.garlador.userkeeper.UserDataKeeper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger
import app.mediarow.KidTopMenu
import app.di.results.ProfileListItem
import app.util2.AnalyticsUtils

class KidMediaListViewModel(
    private val mediaRepository: MediaRepository,
    private val categoryGroupRepository: CategoryGroupRepository,
    val sharedPreferenceManager: GarladorPreferences,
    private val postGroupRepository: PostGroupRepository,
    private val menuRepository: MenuLocalSource,
    private val userRepository: UserLocalDataSource,
    private val configRepository: ConfigStore,
    logger: CompositeLogger,
    private val multiProfileDelegate: MultiProfileDelegate
) : BaseViewModel() {
    /**
     * Written by selectMenu and getTopMenu, and read by updatePageContent and logSlider; it stays
     * null when no menu item matches the current menuId or entityType.
     */
    var selectedMenuItem: KidTopMenu? = null

    /**
     * -1 means no id; findCurrentMenuItem compares ids only when both this value and the item's id
     * are above zero.
     */
    var menuId = -1L
    /**
     * getTopMenu checks this value with exact, case-sensitive equality against "Kids" to decide
     * whether to re-select the Kids menu.
     */
    var entityType = "Kids"
    /**
     * Replaced in getTopMenu with the Kids menu's id and entity type, or (-1, "Kids") when no Kids
     * entry is in the repository result.
     */
    var selectedMenuInfo = Pair(-1L, "Index")

    val selectedIndex = MutableStateFlow(0)
    val menuItems: MutableStateFlow<List<KidTopMenu>> = MutableStateFlow(mutableListOf())
    val menuItemsFlow = menuItems.asStateFlow()
    /**
     * Starts with the same fixed default title that updateTitle falls back to when no Kids menu
     * has a title.
     */
    val topBarState = MutableStateFlow(MenuToolBarUiModel(menuType = "خانه"))
    val topBarStateFlow = topBarState.asStateFlow()
    val currentProfile = MutableStateFlow<MultiProfileDataModel?>(null)
    /**
     * Has no replay or buffer, so an emit made while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val scrollToTopEvents = MutableSharedFlow<Boolean>()
    val scrollToTopFlow = scrollToTopEvents.asSharedFlow()

    /**
     * Runs on viewModelScope, so slider loading is cancelled when this ViewModel is cleared.
     */
    val sliderHelper = SliderHelper(
        scope = viewModelScope,
        mediaRepository = mediaRepository,
        userRepository = userRepository,
        configRepository = configRepository
    )

    /**
     * Reports errors through checkResponseError, the same handler this class uses for failed
     * repository calls.
     */
    val mediaListHelper: KidsMediaListHelper = KidsMediaListHelper(
        logger = logger,
        categoryGroupRepository = categoryGroupRepository,
        mediaRepository = mediaRepository,
        postGroupRepository = postGroupRepository,
        userRepository = userRepository,
        sharedPreferenceManager = sharedPreferenceManager,
        onError = ::checkResponseError,
        coroutineScope = viewModelScope
    )

    val profiles = multiProfileDelegate.profileItems
    val profileState = multiProfileDelegate.state
    /**
     * Mutable state owned by the delegate; fetchCurrentProfileInfo and getUserData write the
     * loaded user into it.
     */
    val userData = multiProfileDelegate.userData


    suspend fun getProfileInfo(id: Long) {
        when (val res = userRepository.fetchPreviews()) {
            is APIResult.Success -> {
                val result = res.data as ProfileDataModelRsp?
                multiProfileDelegate.setProfileData(result)
                if (result != null) {
                    result.profileList?.firstOrNull { it.profileId == id }
                        ?.let { profile ->
                            currentProfile.value = profile
                            // Null when UserDataKeeper holds no user; otherwise true if the user
                            // is subscribed or a saved user exists. For example, a saved but
                            // unsubscribed user gives true.
                            val b = if (UserDataKeeper.userData == null)
                                null
                            else (userRepository.isSubscribed() || userRepository.hasSavedUser())
                            topBarState.update { ui ->
                                ui.copy(
                                    isUserLoggedIn = true,
                                    profileUrl = profile.avatarDataClass?.picturePath?.toAbsoluteUrl(),
                                    hasSubscription = b
                                )
                            }
                        } ?: run {
                        // Reached when no profile in the list has the requested id; a null
                        // response body takes the same path below.
                        maintenanceEvent.value = null
                    }
                } else {
                    maintenanceEvent.value = null
                }
            }

            is APIResult.Error -> checkResponseError(res)

            else -> Unit
        }
    }

    /** Whether a user is logged in, read from the user repository on each call. */
    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    /**
     * Marks the login state first, then loads the profile for the id stored in preferences.
     */
    fun fetchCurrentProfileInfo() {
        // ۱. تغییر وضعیت لاگین
        topBarState.update {
            it.copy(isUserLoggedIn = userRepository.isLoggedIn())
        }
        // ۲. گرفتن ID پروفایل
        sharedPreferenceManager.getProfileId()?.toLongOrNull()?.let { id ->
            viewModelScope.launch {
                // Uses the locally stored user when present and fetches it only otherwise.
                // getProfileInfo runs afterwards in the same coroutine, so user data is set before
                // the profile lookup.
                userRepository.getUser()?.let {
                    multiProfileDelegate.userData.value = it
                } ?: run {
                    getUserData()
                }
                getProfileInfo(id)
            }
        }
    }

    private fun findCurrentMenuItem(): KidTopMenu? {
        val currentEntityType = entityType
        // A match needs positive ids on both sides to compare by id. For example, menuId 5 matches
        // an item with menuID 5, while menuId -1 falls back to a case-insensitive entity type
        // match.
        return menuItemsFlow.value.firstOrNull { menuItem ->
            val menuId = menuItem.data?.menuID ?: -1L
            if (menuId > 0 && this.menuId > 0) {
                menuItem.data?.menuID == this.menuId
            } else {
                menuItem.entityType.equals(other = currentEntityType, ignoreCase = true)
            }
        }
    }

    /**
     * Returns the first slider page item as (numeric payloadKey, payloadType). A key of "42" gives
     * (42, type), a non-numeric key gives (null, type), and no slider item gives null.
     */
    private fun getSliderPayload(menuData: MenuDataModel?): Pair<Long?, String?>? {
        return menuData?.pageItems?.firstOrNull { item ->
            item.payloadType.equals("slider", ignoreCase = true)
        }?.let { sliderItem ->
            Pair(sliderItem.payloadKey?.toLongOrNull(), sliderItem.payloadType)
        }
    }

    private suspend fun getUserData() {
        when (val response = userRepository.fetchUserAuthState()) {
            is APIResult.Success -> {
                response.data?.let { data ->
                    multiProfileDelegate.userData.value = data
                    // 🚀 ذخیره اطلاعات کاربر
                    userRepository.saveUser(data)
                }
            }

            is APIResult.Error -> checkResponseError(response)
            else -> Unit
        }
    }

    /**
     * Must run after menuItems is filled, or the lookup finds nothing and selectedMenuItem becomes
     * null.
     */
    fun selectMenu(menuId: Long, entityType: String) {
        this.menuId = menuId
        this.entityType = entityType
        selectedMenuItem = findCurrentMenuItem()
    }

    fun updatePageContent() {
        // Captured before launching, so a later change of selectedMenuItem does not affect this
        // load.
        val menuData = selectedMenuItem?.data

        viewModelScope.launch {
            var updatedMenu = menuData
            val pageType = menuData?.pageRole
            if (menuData != null && pageType != null) {
                if (pageType.equals("MenuLink", ignoreCase = true)) {
                    // MenuLink pages are replaced by what insertMenu returns, which then drives
                    // both the rows and the slider id.
                    updatedMenu = menuRepository.insertMenu(menuData)
                }
            }
            // ۳. بازنشانی هلپر و بارگذاری منوی جدید
            mediaListHelper.apply {
                // The helper is reset before updateMenu, and cancelAll stops in-flight requests,
                // so rows from the previous menu cannot mix into the new one.
                currentSort = "kid"
                rowLoader.sectionType = "kid"
                selectedCategory = null
                rowLoader.categoryId = null
                rowModels.clear()
                requestManager.cancelAll()

                updateMenu(updatedMenu)
            }
            // Runs as a separate child coroutine, so the slider loads alongside the rows; a menu
            // without a slider item passes a null id.
            viewModelScope.launch {
                val menuId = getSliderPayload(updatedMenu)?.first
                sliderHelper.getSliderData(menuId, true)
            }
        }
    }

    fun logSlider(mediaId: Long, isHomeSlider: Boolean) {
        viewModelScope.launch {
            // Reads the menu selected when the coroutine runs, not when logSlider was called.
            val pair = getSliderPayload(selectedMenuItem?.data)
            // Creates the shared logger lazily, checking again under a lock so that only one
            // instance is stored.
            val logger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
                EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
            }
            logger.logClick(
                ClickEventDetail(
                    mediaId = mediaId,
                    recommendId = null,
                    payloadKey = pair?.first?.toString(),
                    payloadType = pair?.second,
                    urlPath = AnalyticsUtils.combinePaths(
                        if (isHomeSlider) "" else PagePaths.Category.string,
                        entityType
                    )
                )
            )
        }
    }

    fun updateTitle(title: String?, useTitle: Boolean) {
        if (!useTitle) {
            topBarState.update {
                // Matches "Kids" case-sensitively, unlike getTopMenu, and falls back to the
                // default title when no such menu or title exists.
                val kidsMenu = menuItems.value.firstOrNull { it.entityType == "Kids" }
                it.copy(menuType = kidsMenu?.title ?: "خانه")
            }
        } else {
            topBarState.update { it.copy(menuType = title) }
        }
    }

    fun hasMultipleProfiles(): Boolean = multiProfileDelegate.hasMultipleProfiles()

    fun requestScrollToTop() {
        viewModelScope.launch {
            scrollToTopEvents.emit(true)
        }
    }

    /**
     * Each conflated channel keeps only the latest undelivered event, and receiveAsFlow hands each
     * event to a single collector.
     */
    val topMenuChangedEvent = Channel<Unit>(Channel.CONFLATED)
    val eventFlow = topMenuChangedEvent.receiveAsFlow()
    private val _dismissChannel = Channel<Unit>(Channel.CONFLATED)
    val dismissFlow = _dismissChannel.receiveAsFlow()
    private val _addProfileChannel = Channel<Unit>(Channel.CONFLATED)
    val addProfileFlow = _addProfileChannel.receiveAsFlow()
    private val _profileSelectedChannel = Channel<Long?>(Channel.CONFLATED)
    val profileSelectedFlow = _profileSelectedChannel.receiveAsFlow()
    private val _refreshChannel2 = Channel<Unit>(Channel.CONFLATED)
    val refreshFlow2 = _refreshChannel2.receiveAsFlow()

    fun requestRefreshContent() {
        viewModelScope.launch {
            _refreshChannel2.send(Unit)
        }
    }

    /**
     * Maps each delegate outcome to one UI signal. A PIN-code outcome sends the profile id, and
     * Refresh goes through the refresh channel.
     */
    fun switchProfile(selectedProfile: ProfileListItem.UserProfileUiModel) {
        viewModelScope.launch {
            when (val result = multiProfileDelegate.selectProfile(selectedProfile, isKidsMode = true)) {
                ProfileSwitchResult.Dismiss -> _dismissChannel.send(Unit)
                is ProfileSwitchResult.NavigatePinCode -> {
                    _profileSelectedChannel.send(result.profileId)
                }

                ProfileSwitchResult.AddProfile -> _addProfileChannel.send(Unit)
                ProfileSwitchResult.Refresh -> requestRefreshContent()
                // Cancel intentionally sends nothing.
                ProfileSwitchResult.Cancel -> {

                }
            }
        }
    }

    fun getTopMenu() {
        viewModelScope.launch {
            // A null repository result is treated as an empty list, which also hides the top menu
            // below.
            val result = menuRepository.getMenuItems().orEmpty()
            val menuItemUis = result.map(::toKidTopMenu).toMutableList()
            topBarState.update {
                it.copy(shouldShowTopMenu = result.isNotEmpty())
            }
            val isContain = result.any { it.entityType.equals("Kids", ignoreCase = true) }
            if (!isContain) {
                // The refreshed Kids menu is added only to the UI list, not to result. kidsMenu
                // below then stays null, and selection falls back to matching by entity type
                // within menuItems.
                val kidsMenu = menuRepository.refreshMenus()
                kidsMenu?.let {
                    menuItemUis.add(toKidTopMenu(it))
                }
            }

            // Set before selection, because selectMenu and findCurrentMenuItem search this list.
            menuItems.value = menuItemUis
            val kidsMenu =
                result.firstOrNull { it.entityType.equals(other = "Kids", ignoreCase = true) }
            selectedMenuInfo = Pair(
                first = kidsMenu?.menuID ?: -1L,
                second = kidsMenu?.entityType ?: "Kids"
            )

            // Only the Kids page re-selects by the Kids menu id; any other page keeps its own
            // menuId and entityType and just looks its item up again.
            if (entityType == "Kids") {
                selectMenu(
                    menuId = kidsMenu?.menuID ?: -1L,
                    entityType = kidsMenu?.entityType ?: entityType
                )
            } else {
                // just find and select currently clicked menu item on top menu bar
                selectedMenuItem = findCurrentMenuItem()
            }
            // Update page content
            updatePageContent()
        }
    }

    var isFirstLoad = true

    /**
     * Set when the fragment stops for real (not a configuration change) and consumed on the next
     * onViewCreated, which then scrolls the Kids page back to the top.
     */
    var shouldReload = false
}
