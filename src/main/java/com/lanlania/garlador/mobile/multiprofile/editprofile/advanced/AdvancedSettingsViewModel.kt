/*
 * Holds the state for editing a profile's advanced settings: the age range, the daily and
 * start/end time limits, and a media black list with search. Collectors started in init spread
 * each loaded profile in profileState into the age-range, time-limit, black-list and
 * change-tracker states. The age ranges are fetched separately, and whichever side arrives second
 * looks up the selected index in what the other delivered. User actions edit those local states
 * and record per-field differences from the baseline profile in changeTracker, and hasChangesState
 * mirrors its result. Saving builds one edit request from the current states and a black-list id
 * diff, profile removal deletes the profile, and both then route through onOpenSettings.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import app.model2.AdvancedSettingsUiModel
import app.model2.AgeRangeUiModel
import app.model2.BlackListSearchUiModel
import app.model2.MediaBlackListUiModel
import app.model2.PickedTimeModel
import app.model2.UiResult
import app.settings.navigation.AdvancedSettingsDestination as AdvancedSettingsDestination2
import app.state.AgeRangeUiState
import app.state.KidsTimeLimitUiState
import app.state.ListState2
import app.state.MediaBlackListUiState
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.search.model.BlackListSearchRequest
import com.garlador.repository.search.model.BlackListSearchRsp
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.BlackListChanges
import com.garlador.repository.user.model.EditProfileNameDataModel
import com.garlador.repository.user.model.SignDataModel
import mapper.toAgeRanges
import com.lanlania.garlador.mobile.multiprofile.editprofile.BaseEditProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.navigation.AdvancedSettingsDestination
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.AdvancedScreen
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class AdvancedSettingsViewModel(
    private val configRepository: ConfigStore,
    private val userRepository: UserLocalDataSource,
    private val searchRepository: SearchRepository,
) : BaseEditProfileViewModel(),
    AdvancedSettingsActions {
    /**
     * Shared by every edit handler: it holds the baseline profile, the per-field change flags
     * keyed by ChangeKey, and the black list's added and removed id sets. It is created on first
     * use.
     */
    private val changeTracker by lazy { AdvancedSettingsChangeTracker() }

    /**
     * The loaded profile. No method in this class writes it, but it is public and mutable, and
     * every collector started in init reacts to its Success values.
     */
    val profileState = MutableStateFlow<UiResult<AdvancedSettingsUiModel>>(UiResult.Loading)
    /**
     * Baseline for activeAgeRange. It is set only from the first Success of profileState, so later
     * profile updates do not move the lower age limit.
     */
    private val initialProfileState = MutableStateFlow<UiResult<AdvancedSettingsUiModel>>(UiResult.Loading)
    /**
     * Name of the dialog to show; "None" means no dialog.
     */
    private val dialogState = MutableStateFlow(AdvancedSettingsDestination2("None"))
    val dialog = dialogState.asStateFlow()
    /**
     * Navigation target chosen by onOpenSettings and onAuthenticationRequired; it stays None until
     * one of them runs.
     */
    val destinationState = MutableStateFlow(AdvancedSettingsDestination.None)
    val destination = destinationState.asStateFlow()
    /**
     * The profile's selected age, or an empty AgeRangeUiModel when the profile has none, and
     * Loading for any non-Success profile. Eager sharing keeps the value current, so getAgeRanges
     * can read it synchronously.
     */
    val initialSelectedAge: StateFlow<UiResult<AgeRangeUiModel?>> =
        profileState
            .map { result ->
                when (result) {
                    is UiResult.Success -> UiResult.Success(result.data.selectedAge ?: AgeRangeUiModel())
                    else -> UiResult.Loading
                }
            }.stateIn(viewModelScope, SharingStarted.Eagerly, UiResult.Loading)
    /**
     * Fetched age ranges plus the selected index. getAgeRanges and collectAgeRangeUiState both
     * write it through update, and each keeps the part the other wrote.
     */
    private val ageRangeState =
        MutableStateFlow<UiResult<AgeRangeUiState>>(UiResult.Loading)
    val ageRange = ageRangeState.asStateFlow()
    /**
     * Range of valid indexes for age selection; onDurationSelected clamps its input into it.
     */
    val activeAgeRange: StateFlow<UiResult<IntRange>> =
        getActiveAgeRangeFlow().stateIn(viewModelScope, SharingStarted.Eagerly, UiResult.Loading)

    // true while the selected age lies in the kids age range
    val ageRangeEnabled: StateFlow<Boolean> =
        ageRangeState
            .map { result ->
                val age = (result as? UiResult.Success)?.data?.selectedAge()?.value
                // Example: with bounds 3..12, a selected value of 7 gives true and 15 gives false.
                // A loading state or no selection also gives false, and distinctUntilChanged holds
                // back repeats.
                age != null && age in ageRangeBounds
            }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * False until a profile has loaded, then the profile's isDefault flag.
     */
    val isDefaultProfileState: StateFlow<Boolean> =
        profileState
            .map { result -> (result as? UiResult.Success)?.data?.isDefault == true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Daily limit and start/end times as shown and edited. It is seeded from the profile, changed
     * by the time-pick and clear handlers, and sent unchanged by onSaveChanges.
     */
    private val settingsState = MutableStateFlow(KidsTimeLimitUiState())
    val settings = settingsState.asStateFlow()
    /**
     * Whether the time picker sheet is shown. Each handler that stores pickCallback sets it true;
     * a pick or hideLoading sets it false.
     */
    private val sheetVisible = MutableStateFlow(false)
    val sheetVisibility = sheetVisible.asStateFlow()

    // age range allowed for kids profiles
    private val ageRangeBounds by lazy {
        // Read once on first use, so later config changes are not seen. Without a config both ends
        // fall back to 0, giving 0..0, so only an age value of 0 counts as a kids age.
        val config = configRepository.getProfileConfig()
        (config?.minKidAgeRange ?: 0)..(config?.maxKidAgeRange ?: 0)
    }
    /**
     * Black-list items being edited plus an enabled flag. onMessageSelected and
     * onBlackListSearchItemClick change its list in place rather than assigning a new value.
     */
    private val blackListState = MutableStateFlow(
        MediaBlackListUiState(),
    )
    val blackList = blackListState.asStateFlow()
    /**
     * Mirror of changeTracker.isChanged, refreshed by updateHasChanges after each recorded edit.
     */
    private val hasChanges = MutableStateFlow(false)
    val hasChangesState = hasChanges.asStateFlow()
    /**
     * Main or BlacklistSearch; collectCurrentScreenState starts and stops the search based on it.
     */
    private val currentScreen = MutableStateFlow(AdvancedScreen.Main)
    val screen = currentScreen.asStateFlow()
    /**
     * Result of the last profile deletion; onOpenSettings reads it to choose where to go.
     */
    private val profileRemoved = MutableStateFlow(false)
    val profileRemovedFlow = profileRemoved.asStateFlow()

    private val scope =
        CoroutineScope(
            viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]),
        )

    /**
     * Reset to "" whenever the screen is not the search page.
     */
    private val searchQuery = MutableStateFlow("")
    val searchQueryState = searchQuery.asStateFlow()

    /** The black list search's text; the search runs on it while that page is shown. */
    fun onSearchQueryChanged(query: String) {
        searchQuery.value = query
    }

    /**
     * Last successful search result; a failed search leaves it unchanged.
     */
    private val searchResults = MutableStateFlow<ListState2>(ListState2.Empty)
    val searchResultsState: StateFlow<ListState2> = searchResults.asStateFlow()

    /**
     * Has no replay or buffer, so a message emitted while nothing collects is dropped.
     */
    private val messageEvents = MutableSharedFlow<Message2>()
    val messageFlow = messageEvents.asSharedFlow()

    private val alertEvents = MutableSharedFlow<String>()
    val alertFlow = alertEvents.asSharedFlow()

    /**
     * Public and mutable. onSaveChanges emits the edit call's Boolean result here, and the emit
     * suspends until current collectors have taken it.
     */
    val updateProfileSuccessEvent = MutableSharedFlow<Boolean>()

    /**
     * Set by the three time-pick handlers to choose which field the next picked time goes to, and
     * run by onMediaPicked. It stays set after use.
     */
    private var pickCallback: ((PickedTimeModel) -> Unit)? = null

    /**
     * The collectors run on viewModelScope for the model's lifetime. Every property above is
     * initialised before this block runs, and the collectors depend on that.
     */
    init {
        getAgeRanges()
        collectAgeRangeUiState()
        updateKidsTimeLimitUiStateWithProfile()
        updateBlackListUiStateWithProfile()
        updateSettingsChangeHandlerWithProfile()
        collectCurrentScreenState()
    }

    private fun getAgeRanges() {
        // Fetches once. An error goes to handleError and is stored as Failure, so the age state
        // stays failed; a success replaces the ages and recomputes the index.
        viewModelScope.launch {
            val result = userRepository.fetchAgeRanges()
            if (result is APIResult.Error) {
                handleError(result)
                ageRangeState.value = UiResult.Failure(result.e)
                return@launch
            }
            // A Success with null data yields an empty list, which leaves nothing for
            // selectedIndex to match.
            val ageRanges = (result as? APIResult.Success)?.data?.toAgeRanges().orEmpty()
            ageRangeState.update { current ->
                val currentState = (current as? UiResult.Success)?.data ?: AgeRangeUiState()
                // The loaded profile's age is looked up in the ranges that just arrived.
                val selected = (initialSelectedAge.value as? UiResult.Success)?.data?.value
                // Example: ranges with values [3, 7, 12] and a profile age of 7 give selectedIndex
                // 1. An unmatched value gives -1.
                UiResult.Success(currentState.copy(ages = ageRanges.toImmutableList(), selectedIndex = indexOfAgeRange(selected, ageRanges)))
            }
        }
    }

    /**
     * Example: with five ranges and an initial kids profile whose age sits at index 2, the result
     * is 2..4; a non-kids profile gets 0..4. With no ranges the result is 0..-1, an empty range.
     */
    private fun getActiveAgeRangeFlow(): Flow<UiResult<IntRange>> =
        combine(profileState, initialProfileState, ageRangeState) { profile, initial, _ ->
            if (profile is UiResult.Success && initial is UiResult.Success) {
                // Recomputed when the profile, its initial state or the age ranges change.
                val ageRanges = (ageRangeState.value as? UiResult.Success)?.data?.ages.orEmpty()
                // a kids profile can't go below its initial age
                val start =
                    if (initial.data.isKid) {
                        // coerceAtLeast(0) turns the -1 returned for an age not found into 0.
                        indexOfAgeRange(initial.data.selectedAge?.value, ageRanges).coerceAtLeast(0)
                    } else {
                        0
                    }
                UiResult.Success(start..ageRanges.lastIndex)
            } else {
                UiResult.Loading
            }
        }

    /**
     * Runs again for each new selected age from the profile. Non-Success values are ignored and
     * the current index stays as it is.
     */
    private fun collectAgeRangeUiState() {
        viewModelScope.launch {
            initialSelectedAge.collect { selected ->
                if (selected is UiResult.Success) {
                    // The index is looked up in whatever ageRanges hold at this moment. If the
                    // profile arrives before the ranges, getAgeRanges looks it up once they come.
                    ageRangeState.update { current ->
                        val currentState = (current as? UiResult.Success)?.data ?: AgeRangeUiState()
                        UiResult.Success(
                            currentState.copy(
                                selectedIndex = indexOfAgeRange(selected.data?.value, currentState.ages),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Seeds the time-limit state from each distinct loaded profile, with times normalised to
     * hh:mm. A reloaded profile with different values overwrites local edits to these three
     * fields.
     */
    private fun updateKidsTimeLimitUiStateWithProfile() {
        viewModelScope.launch {
            profileState
                .filterIsInstance<UiResult.Success<AdvancedSettingsUiModel>>()
                .map { s ->
                    KidsTimeLimitUiState(
                        dailyLimit = s.data.dailyLimit,
                        durationLimitStart = s.data.durationLimitStart.normalizeTimeText(),
                        durationLimitEnd = s.data.durationLimitEnd.normalizeTimeText(),
                    )
                }.distinctUntilChanged()
                .collect { ui ->
                    settingsState.update { it.copy(dailyLimit = ui.dailyLimit) }
                    settingsState.update {
                        it.copy(durationLimitStart = ui.durationLimitStart)
                    }
                    settingsState.update {
                        it.copy(durationLimitEnd = ui.durationLimitEnd)
                    }
                }
        }
    }

    /**
     * Each distinct black list from the profile replaces the state with a new snapshot-state list.
     * Enabled is true only when the list has items: two items give true, an empty list gives
     * false.
     */
    private fun updateBlackListUiStateWithProfile() {
        viewModelScope.launch {
            profileState
                .filterIsInstance<UiResult.Success<AdvancedSettingsUiModel>>()
                .map { s -> s.data.mediaBlackList }
                .distinctUntilChanged()
                .collect { items ->
                    blackListState.update {
                        MediaBlackListUiState(items.toMutableStateList(), items.isNotEmpty())
                    }
                }
        }
    }

    /**
     * Every loaded profile becomes changeTracker's baseline, so change flags computed afterwards
     * compare against the latest profile. initialProfileState keeps only the first one.
     */
    private fun updateSettingsChangeHandlerWithProfile() {
        viewModelScope.launch {
            profileState
                .filterIsInstance<UiResult.Success<AdvancedSettingsUiModel>>()
                .collect { s ->
                    changeTracker.initialProfile = s.data
                    // The first loaded profile is the baseline the active age range starts from.
                    if (initialProfileState.value !is UiResult.Success) initialProfileState.value = s
                }
        }
    }

    /**
     * collectLatest cancels the previous block when the screen changes. Leaving the search page
     * therefore stops the inner query collection, and the else branch resets query and results. On
     * the search page, the inner collectLatest cancels a running search when a new query arrives,
     * so only the newest query's result is stored.
     */
    private fun collectCurrentScreenState() {
        viewModelScope.launch {
            currentScreen.collectLatest { screen ->
                if (screen == AdvancedScreen.BlacklistSearch) {
                    searchQuery.collectLatest { query ->
                        val result = searchBlackListAndGet(query.trim())
                        // A Failure is ignored, leaving the previous results on screen.
                        if (result is UiResult.Success) {
                            searchResults.value = result.data
                        }
                    }
                } else {
                    searchQuery.value = ""
                    searchResults.value = ListState2.Empty
                }
            }
        }
    }

    /**
     * Searches media for the black list, capped by an age ceiling derived from the profile and the
     * screen's age selection.
     */
    private suspend fun searchBlackListAndGet(query: String): UiResult<ListState2> {
        if (query.isEmpty()) return UiResult.Success(ListState2.Empty)

        val resultProfileConfig = configRepository.getProfileConfig()

        // The profile is read twice from profileState; a profile that has not loaded counts as
        // neither default nor kid.
        val isDefault = getCurrentProfile()?.isDefault ?: false
        val isKid = getCurrentProfile()?.isKid ?: false

        // kids get the upper bound of the kids range, others the adult limit (18 when not configured)
        val maxAge =
            if (isDefault) {
                // For the default profile the stored isKid flag decides, not the age selected on
                // this screen.
                if (isKid) {
                    ageRangeBounds.last
                } else {
                    resultProfileConfig?.maxAdultAgeRange ?: 18
                }
            } else {
                // For other profiles the age picked on this screen decides. Example: with kids
                // bounds 3..12, a selected age of 7 gives 12, while 15, no selection or a loading
                // state gives the adult limit.
                when (val state = ageRangeState.value) {
                    is UiResult.Success -> {
                        val selectedValue = state.data.selectedAge()?.value
                        val kidsRange = ageRangeBounds
                        if (selectedValue != null && selectedValue in kidsRange) {
                            ageRangeBounds.last
                        } else {
                            resultProfileConfig?.maxAdultAgeRange ?: 18
                        }
                    }

                    else -> resultProfileConfig?.maxAdultAgeRange ?: 18
                }
            }

        // Apart from query and maxAge, every search sends the same fixed arguments.
        val request = BlackListSearchRequest("all", 10, 1, query, maxAge)

        val result: APIResult<BlackListSearchRsp?> = searchRepository.advanceBlackListSearch(request)

        val data = (result as? APIResult.Success)?.data
        return when {
            data != null -> {
                // Only the media items of the first result entry are read; a missing level
                // anywhere along the chain gives null and so an empty list.
                val items = data.resultItems?.getOrNull(0)?.groups?.media?.items

                val uiItems: List<BlackListSearchUiModel> =
                    if (items != null) {
                        buildList {
                            for (item in items) {
                                // Items that are null or lack an id or a name are skipped; a
                                // missing production year becomes an empty string.
                                if (item == null) continue
                                val id = item.id ?: continue
                                val name = item.name ?: continue
                                add(
                                    BlackListSearchUiModel(
                                        id = id,
                                        name = name,
                                        productionYear = item.startProductionYear ?: "",
                                    ),
                                )
                            }
                        }
                    } else {
                        emptyList()
                    }

                UiResult.Success(
                    if (uiItems.isEmpty()) {
                        // Example: three items that all lack a name give NotFound, not Empty, so
                        // the page can tell a search with no hits from a blank query.
                        ListState2.NotFound
                    } else {
                        ListState2.Items(uiItems.toImmutableList())
                    },
                )
            }

            // Only reached when data is null; a Success carrying null data falls through to
            // NotFound.
            result is APIResult.Error -> UiResult.Failure(result.e)
            else -> UiResult.Success(ListState2.NotFound)
        }
    }

    /**
     * Clamps the index into activeAgeRange; while that is loading the range is -1..0. Example: for
     * range 2..4, index 1 gives 2 and index 9 gives 4.
     */
    override fun onDurationSelected(index: Int) {
        val indexRange = (activeAgeRange.value as? UiResult.Success)?.data ?: IntRange(-1, 0)
        val safeIndex = index.coerceIn(indexRange)
        ageRangeState.update { state ->
            val currentState = (state as? UiResult.Success)?.data ?: AgeRangeUiState()
            val updated = currentState.copy(selectedIndex = safeIndex)

            // The Age flag is true when the selected range's id differs from the baseline
            // profile's. No flag is written when the index selects nothing or no baseline exists.
            updated.selectedAge()?.let { age ->
                changeTracker.initialProfile?.let { profile ->
                    changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("Age")] =
                        !(profile.selectedAge?.id == age.id)
                }
            }

            // Runs inside the update block, so hasChangesState is refreshed before the new index
            // is published.
            updateHasChanges()
            UiResult.Success(updated)
        }
    }

    /**
     * Saves only when a profile is loaded, an age is selected and profileNameProvider gives a
     * name; otherwise it returns without feedback.
     */
    override fun onSaveChanges() {
        val current = getCurrentProfile() ?: return

        val currentState = ageRangeState.value
        val age = (currentState as? UiResult.Success)?.data?.selectedAge()
        val profileToUpdate = age?.let { getCurrentProfile() }
        val profileName = profileToUpdate?.let { profileNameProvider?.invoke() }

        val dataModel =
            when {
                currentState is UiResult.Success &&
                    age != null &&
                    profileToUpdate != null &&
                    profileName != null -> {
                    val settings = settingsState.value
                    val profileData =
                        profileState.value as? UiResult.Success<AdvancedSettingsUiModel>
                            ?: UiResult.Success(
                                AdvancedSettingsUiModel(
                                    id = 0L,
                                    caption = "",
                                    avatarId = null,
                                    isDefault = false,
                                    isKid = false,
                                    dailyLimit = "",
                                    durationLimitStart = "",
                                    durationLimitEnd = "",
                                    selectedAge = null,
                                    mediaBlackList = emptyList(),
                                ),
                            )

                    // build diff from profile state vs current UI blacklist (by id)
                    val originalIds = profileData.data.mediaBlackList.toIdSet()
                    // The diff is recomputed here from the two lists rather than read from
                    // changeTracker.blackListDiff. Example: baseline ids {1, 2} and current ids
                    // {2, 3} give added [3] and removed [1], keeping list order.
                    val newIds = blackList.value.toIdSet()
                    val added = (newIds subtract originalIds).toList()
                    val removed = (originalIds subtract newIds).toList()
                    val blackListChanges = BlackListChanges(added, removed)

                    // Caption and avatar come unchanged from the loaded profile; the age id, the
                    // three time fields and the black-list diff come from this screen's states.
                    EditProfileNameDataModel(
                        profileToUpdate.caption,
                        profileToUpdate.avatarId,
                        age.id,
                        settings.dailyLimit,
                        settings.durationLimitStart,
                        settings.durationLimitEnd,
                        profileName,
                        blackListChanges,
                    )
                }

                else -> {
                    return
                }
            }

        // Runs on viewModelScope, so clearing the model cancels the request.
        viewModelScope.launch {
            val result = userRepository.editProfileName(current.id, dataModel)
            if (result is APIResult.Error) {
                handleError(result)
            }
            if (result is APIResult.Success) {
                // A Success with null data does nothing. True or false is emitted, and only true
                // goes on to update notifications and navigate.
                result.data?.let { data ->
                    updateProfileSuccessEvent.emit(data)
                    if (data) {
                        // Notifications follow ageRangeEnabled only when getUserEmail's value
                        // equals the current profile's id as text; the profile is read again after
                        // the call returns.
                        val mobile: String? = userRepository.getUserEmail()
                        if (mobile == getCurrentProfile()?.id?.toString()) {
                            userRepository.setNotificationsEnabled(ageRangeEnabled.value)
                        }
                        // On the Main screen with profileRemoved false, this routes to
                        // PreviousFragment.
                        onOpenSettings()
                    }
                }
            }
        }
    }

    /**
     * Null until profileState holds a Success.
     */
    private fun getCurrentProfile() =
        when (val state = profileState.value) {
            is UiResult.Success<AdvancedSettingsUiModel> -> state.data
            else -> null
        }

    /**
     * Flips the black list's enabled flag and keeps its items. No change is recorded, so
     * hasChangesState is not touched.
     */
    override fun onSelectNewProfileClick() {
        blackListState.update { current -> MediaBlackListUiState(current.items, current.enabled.not()) }
    }

    /**
     * Clears both duration times and flags each one that now differs from the baseline; a baseline
     * time that was already empty leaves its flag false.
     */
    override fun onProfileListClick() {
        settingsState.update { current ->
            val updatedState = current.copy(durationLimitStart = "", durationLimitEnd = "")
            changeTracker.initialProfile?.let {
                changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("DurationLimitStart")] =
                    it.durationLimitStart != updatedState.durationLimitStart
            }
            changeTracker.initialProfile?.let {
                changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("DurationLimitEnd")] =
                    it.durationLimitEnd != updatedState.durationLimitEnd
            }
            updateHasChanges()
            updatedState
        }
    }

    /**
     * Opens the "RemoveProfile" dialog; the removal itself runs in onAuthenticationOptionsClick.
     */
    override fun onHelpClick() {
        showDialog("RemoveProfile")
    }

    /**
     * Clears the daily limit, which counts as a change only if the baseline limit was not already
     * empty.
     */
    override fun onDeleteClick() {
        settingsState.update { current ->
            val updatedState = current.copy(dailyLimit = "")
            changeTracker.initialProfile?.let {
                changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("DailyLimit")] =
                    it.dailyLimit != updatedState.dailyLimit
            }
            updateHasChanges()
            updatedState
        }
    }

    /**
     * Arms the picker so the next picked time becomes the daily limit, then shows the sheet. The
     * callback has to be stored first because onMediaPicked runs whatever is stored.
     */
    override fun onMediaBlackListClick() {
        pickCallback = { picked ->
            settingsState.update { current ->
                val updatedState = current.copy(dailyLimit = formatTime(picked.hour, picked.minute))
                changeTracker.initialProfile?.let {
                    // Example: hour 1, minute 30 gives "01:30". Picking the baseline's value again
                    // clears the flag.
                    changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("DailyLimit")] =
                        it.dailyLimit != updatedState.dailyLimit
                }
                updateHasChanges()
                updatedState
            }
        }
        sheetVisible.value = true
    }

    /**
     * Arms the picker so the next picked time becomes the duration start, with the same flagging
     * as the daily limit.
     */
    override fun onNavigateBack() {
        pickCallback = { picked ->
            settingsState.update { current ->
                val updatedState = current.copy(durationLimitStart = formatTime(picked.hour, picked.minute))
                changeTracker.initialProfile?.let {
                    changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("DurationLimitStart")] =
                        it.durationLimitStart != updatedState.durationLimitStart
                }
                updateHasChanges()
                updatedState
            }
        }
        sheetVisible.value = true
    }

    /**
     * On the search page this only returns to Main. On Main the target depends on a finished
     * removal: removed with no stored email goes to SelectNewProfile, removed with an email goes
     * to ProfileList, and otherwise PreviousFragment.
     */
    override fun onOpenSettings() {
        when (currentScreen.value) {
            AdvancedScreen.Main ->
                when (profileRemovedFlow.value && userRepository.getUserEmail().isNullOrEmpty()) {
                    true ->
                        destinationState.value = AdvancedSettingsDestination.SelectNewProfile

                    false -> {
                        when (profileRemovedFlow.value) {
                            true ->
                                destinationState.value = AdvancedSettingsDestination.ProfileList

                            false ->
                                destinationState.value = AdvancedSettingsDestination.PreviousFragment
                        }
                    }
                }

            else -> {
                currentScreen.value = AdvancedScreen.Main
            }
        }
    }

    override fun onAuthenticationRequired() {
        destinationState.value = AdvancedSettingsDestination.AuthenticationOptions
    }

    /**
     * Closes any open dialog.
     */
    override fun onCancel() {
        showDialog(
            "None",
        )
    }

    /**
     * Hides the time sheet without running pickCallback, which stays stored for the next pick.
     */
    override fun hideLoading() {
        sheetVisible.value = false
    }

    /**
     * Removes the item from the shown list in place. Example: an id added earlier in this session
     * is only taken out of added, so adding and then removing the same item leaves no BlackList
     * change.
     */
    override fun onMessageSelected(model: MediaBlackListUiModel) {
        blackListState.value.remove(model)

        // an item added in this session is simply dropped, otherwise it's recorded as removed
        val diff = changeTracker.blackListDiff
        if (!diff.added.remove(model.id)) {
            diff.removed.add(model.id)
        }
        // The BlackList flag stays true while either set still holds ids.
        changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("BlackList")] =
            diff.added.isNotEmpty() || diff.removed.isNotEmpty()
        updateHasChanges()
    }

    private fun showDialog(destination: String) {
        dialogState.value = AdvancedSettingsDestination2(destination)
    }

    /**
     * Ids that are not numeric text are ignored without feedback.
     */
    fun onBlackListSearchItemClick(searchModel: BlackListSearchUiModel) {
        val converted = searchModel.id.toLongOrNull()?.let { MediaBlackListUiModel(it, searchModel.name, searchModel.productionYear) }
        val item = converted ?: return

        fun notifyItemIsAlreadyAdded() {
            // Launched because emit suspends; with no collector the message is lost.
            viewModelScope.launch { messageEvents.emit(Message2("DuplicateItem")) }
        }

        // Prevent duplicates by id
        val currentItems = blackListState.value
        if (currentItems.any { it.id == item.id }) {
            notifyItemIsAlreadyAdded()
            return
        }

        currentItems.add(item)

        // an item removed in this session is simply restored, otherwise it's recorded as added
        val diff = changeTracker.blackListDiff
        if (!diff.removed.remove(item.id)) {
            diff.added.add(item.id)
        }
        changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("BlackList")] =
            diff.added.isNotEmpty() || diff.removed.isNotEmpty()

        // Adding returns to Main, which makes collectCurrentScreenState clear the query and the
        // results.
        currentScreen.value = AdvancedScreen.Main
        updateHasChanges()
    }

    /**
     * Runs the stored callback, if any, then hides the sheet; with no callback stored the pick is
     * dropped.
     */
    override fun onMediaPicked(picked: PickedTimeModel) {
        pickCallback?.invoke(picked)
        sheetVisible.value = false
    }

    private fun updateHasChanges() {
        hasChanges.value = changeTracker.isChanged
    }

    /**
     * Opens the search page, which starts query collection in collectCurrentScreenState.
     */
    override fun onConfirm() {
        currentScreen.value = AdvancedScreen.BlacklistSearch
    }

    /**
     * Arms the picker so the next picked time becomes the duration end, flagged against the
     * baseline end time.
     */
    override fun onRefresh() {
        pickCallback = { picked ->
            settingsState.update { current ->
                val updatedState = current.copy(durationLimitEnd = formatTime(picked.hour, picked.minute))
                changeTracker.initialProfile?.let {
                    changeTracker.changes[AdvancedSettingsChangeTracker.ChangeKey("DurationLimitEnd")] =
                        it.durationLimitEnd != updatedState.durationLimitEnd
                }
                updateHasChanges()
                updatedState
            }
        }
        sheetVisible.value = true
    }

    /**
     * Closes the dialog first, then deletes the current profile. It stops silently if no name is
     * provided or no profile is loaded.
     */
    override fun onAuthenticationOptionsClick() {
        onCancel()
        viewModelScope.launch {
            val profileName =
                profileNameProvider?.invoke() ?: return@launch
            val current = getCurrentProfile() ?: return@launch

            val model = SignDataModel(profileName)
            val result = userRepository.getUserByIdAndDeleteIt(current.id, model)
            if (result is APIResult.Error) {
                handleError(result)
            }
            if (result is APIResult.Success) {
                result.data?.let { value ->
                    profileRemoved.value = value
                    if (value) {
                        val mobile = userRepository.getUserEmail()
                        if (mobile == getCurrentProfile()?.id?.toString()) { // Clear all data if the removed profile is the active one
                            userRepository.clearUserData()
                        }
                        onOpenSettings()
                    }
                }
            }
        }
    }

    override fun onReset() {
        showDialog("ModalAgeRangeInfo")
    }

    companion object {
        /**
         * Returns the first matching position, or -1 when no item's value equals value.
         */
        fun indexOfAgeRange(
            value: Int?,
            items: List<AgeRangeUiModel>,
        ): Int = items.indexOfFirst { it.value == value }

        private fun formatTime(
            h: Int,
            m: Int,
        ): String {
            // Example: h 7 and m 5 give "07:05". Locale.ROOT keeps the digits ASCII, and values
            // over two digits print in full, so 125 stays "125".
            val hh = "%02d".format(Locale.ROOT, h)
            val mm = "%02d".format(Locale.ROOT, m)
            return "$hh:$mm"
        }

        /**
         * Keeps list order and drops repeated ids.
         */
        private fun List<MediaBlackListUiModel>.toIdSet(): LinkedHashSet<Long> = this.mapTo(LinkedHashSet()) { it.id }

        // normalizes "h:m" text to "hh:mm"; unparsable text is returned unchanged
        private fun String?.normalizeTimeText(): String {
            if (this == null) return ""
            return try {
                // Example: " 9 : 5 " gives "09:05" and "1:2:3" gives "01:02". "930" has no second
                // part and "ab:cd" fails to parse, so each comes back as the original text, spaces
                // included.
                val cleaned = replace("\\s+".toRegex(), "")
                val parts = cleaned.split(":")
                val h = parts[0].toInt()
                val m = parts[1].toInt()
                formatTime(h, m)
            } catch (_: Exception) {
                this
            }
        }
    }
}
