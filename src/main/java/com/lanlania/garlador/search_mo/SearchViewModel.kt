/*
 * Drives a search screen in which a typed query and filter selections are written into one
 * SearchRequestModel that PagingState pages through with searchQuery, while a second pagination
 * loads trending media through fetchTrendMediaItems. queryState, the paging load states,
 * hasFilters and the trend pagination state are combined into a single ContentState for the
 * screen, and each emitted value is stored in contentState so later calculations can keep the
 * current screen. Suggestions come from a debounced collector of the query that setupSuggestion
 * starts, and toasts, navigation and suggestion notices go out through shared flows. Subclasses
 * supply prepareSearch, which runs before every page request, and isSearchAllowed, which gates
 * both the request and the state shown.
 */
package com.lanlania.garlador.search_mo

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.search.model.Group
import com.garlador.repository.search.model.SearchLogEventRequestModel
import com.garlador.repository.search.model.SearchRequestModel
import com.garlador.repository.search.model.SearchRsp
import com.garlador.repository.search.model.suggestion.SuggestionModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.common_app.compose.utils.paging.LoadState
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.common_app.compose.utils.paging.toFlow
import com.lanlania.garlador.common_app.model.ToastResult
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.search_mo.filter.FilterUiState
import com.lanlania.garlador.search_mo.model.SearchScope
import com.lanlania.garlador.search_mo.model.suggestion.SuggestionType
import com.lanlania.garlador.utils.pagination.LoadResult
import model.FilterSelection
import model.FilterSnapshot
import model.YearRange
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.di.events.SuggestionItem
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.ContentState
import app.ui.model.ScreenDestination
import app.ui.model.SearchMediaModel
import app.ui.model.StarOrCollectionDataModel
import app.ui.model.TrendMediaUIModel
import zb.StringResources
import com.lanlania.garlador.utils.UniqueKeyGenerator

abstract class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val userRepository: UserLocalDataSource
) : BaseViewModel() {


    /**
     * While true, a network failure never switches the screen to NoInternet, and
     * updateSearchHintVisibility may turn the clear button on.
     */
    var isInitial = true
    /**
     * Text of the last chosen suggestion; the suggestion collector skips fetching while the query
     * equals it and resets it to null once a different query of two or more characters is fetched.
     */
    var chosenSuggestion: String? = null
    /**
     * Written by applyFilters from hasActiveFilters; it also lets setNewQuery start a search while
     * the query is empty.
     */
    protected val hasFilters = MutableStateFlow(false)
    /**
     * A single mutable request shared by applyFilters, setNewQuery and prepareSearch; every page
     * request sends its current fields, so filter values stay in place across query changes until
     * applyFilters rewrites them.
     */
    val searchRequest = SearchRequestModel(count = 16)
    val isRefreshing = mutableStateOf(false)
    val activeFilterCount = mutableIntStateOf(0)


    val showClearButton = mutableStateOf(false)

    /**
     * Last value that passed through searchUIState; searchUiState returns it to keep the current
     * screen during refreshes, failures and pending delayed searches.
     */
    var contentState: ContentState = ContentState.SearchHistory


    val ageRestrictionCardState = mutableStateOf(AgeRestrictionCardUiModel())

    protected val queryState = MutableStateFlow("")
    val distinctQuery = queryState.asStateFlow()

    private val castItems = mutableStateListOf<StarOrCollectionDataModel>()
    val castItemsRef: SnapshotStateList<StarOrCollectionDataModel> = castItems

    private val mutableToastEvents = MutableSharedFlow<ToastResult>()
    val toastEvents = mutableToastEvents.asSharedFlow()

    private val mutableNavigationEvents = MutableSharedFlow<ScreenDestination>()
    val navigationEvents = mutableNavigationEvents.asSharedFlow()

    private val mutableRecentSearches = MutableStateFlow<SnapshotStateList<String>>(mutableStateListOf())
    val recentSearchesFlow = mutableRecentSearches.asStateFlow()

    /**
     * Lazy so that searchQuery and the fields it reads exist before paging starts; key 1 is
     * treated as the first page by searchQuery and updateCastState.
     */
    val pagingState: PagingState<Int, SearchMediaModel> by lazy {
        PagingState(viewModelScope, ::searchQuery)
    }
    /**
     * Produces list keys for trend items from their ids; onCleared resets it.
     */
    private val uniqueKeyGenerator = UniqueKeyGenerator<String>()

    /**
     * Pagination of the trending media list, loaded through fetchTrendMediaItems; its state is one
     * of the inputs of combinedState.
     */
    val searchPagination = createPagination(viewModelScope, ::fetchTrendMediaItems)
    private val mutableSuggestionChosenEvents = MutableSharedFlow<Unit>()
    val suggestionChosenEvents = mutableSuggestionChosenEvents.asSharedFlow()

    private val mutableSuggestionsUpdated = MutableSharedFlow<Unit>()
    val suggestionsUpdated = mutableSuggestionsUpdated.asSharedFlow()

    private val suggestions = MutableStateFlow<List<SuggestionModel>>(emptyList())
    /**
     * Every new raw list is rebuilt through uniqueSuggestions, so observers get SuggestionItems
     * with duplicate ids made unique.
     */
    val suggestionItemsFlow = suggestions.map { raw -> uniqueSuggestions(raw) }

    private val isScrolled = MutableStateFlow(false)

    /**
     * searchUiState has side effects (isRefreshing, clearing cast items, setting hasSearched) that
     * run on every upstream change, while distinctUntilChanged drops repeated equal ContentStates.
     */
    private val combinedState = combine(
        queryState,
        pagingState.loadStates,
        hasFilters,
        searchPagination.toFlow()
    ) { q, state, filtered, trendItems ->
        searchUiState(q, state, filtered, trendItems)
    }.distinctUntilChanged()

    /**
     * contentState is updated here only while someone collects searchUIState.
     */
    val searchUIState = combinedState.map { state ->
        contentState = state
        state
    }

    /**
     * Shadow shows only when the list is scrolled and results are on screen.
     */
    val showTopShadow = combine(isScrolled, searchUIState) { scrolled, state ->
        scrolled && state is ContentState.ShowContent
    }

    var filterUiState: FilterUiState? = null

    // Suggestions without id or name are skipped; repeated ids get "*" appended to stay unique as keys.
    private fun uniqueSuggestions(raw: List<SuggestionModel>): ImmutableList<SuggestionItem> {
        val seen = HashSet<String>()

        return raw.mapNotNull { model ->

            val id = model.id ?: return@mapNotNull null
            val title = model.name ?: return@mapNotNull null

            // For example, raw ids "5", "5", "5" get unique ids "5", "5*" and "5**", while each
            // item keeps "5" as its id.
            var uniqueId = id
            synchronized(seen) {
                while (seen.contains(uniqueId)) {
                    uniqueId += "*"
                }
                seen.add(uniqueId)
            }

            // The type stays null when no SuggestionType name matches model.type, ignoring case.
            SuggestionItem(
                id,
                title,
                SuggestionType.entries.firstOrNull {
                    it.name.equals(model.type, ignoreCase = true)
                },
                uniqueId
            )
        }.toImmutableList()
    }
    /**
     * Query id of the cast group from the latest search response; cleared by clearSearch.
     */
    var castQueryId: String? = null
    /**
     * Query id of the media group from the latest search response; sent as the query of the search
     * log event.
     */
    private var mediaQueryId: String? = null
    /**
     * Page loader for searchPagination; when the parental lock is on, a fixed age group string is
     * passed, otherwise null.
     */
    private suspend fun fetchTrendMediaItems(key: Int, count: Int): LoadResult<Int, TrendMediaUIModel> {
        val ageGroup = if (userRepository.isParentalLockEnabled() == true) "کودک" else null
        val result = searchRepository.getTrendMedias(key, count, ageGroup)
        return when (result) {
            is APIResult.Error -> {
                // On this specific error message, a searchPagination.loadMore(true) call is handed
                // to runOrQueue under the key handleSearchApiResultError; the error result is
                // returned either way.
                if (result.e.message == "\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647") {
                    runOrQueue("handleSearchApiResultError") { searchPagination.loadMore(true) }
                }
                LoadResult.ErrorResult(result.e)
            }

            is APIResult.Success -> {
                val list = result.data ?: emptyList()
                // Keys advance one by one and an empty page ends paging: key 3 with ten items
                // gives 4, key 3 with none gives null.
                val nextKey = if (list.isNotEmpty()) key + 1 else null
                // Items without an id are dropped; a missing name or image becomes an empty
                // string, and a missing access type is checked as None.
                val items = list.mapNotNull { model ->
                    model?.id?.let { id ->
                        val accessType = model.contentPlayAccessType ?: ContentPlayAbleAccessType.None
                        TrendMediaUIModel(
                            uniqueKeyGenerator.generateUniqueKey(id),
                            model.id,
                            model.name ?: "",
                            model.slug,
                            model.url,
                            model.imageUrl ?: "",
                            model.type,
                            userRepository.canAccessContent(accessType),
                            model.unknownDatePublish == true
                        )
                    }
                }
                LoadResult.PageResult(nextKey, items)
            }
        }
    }

    /** The network state the screen reports; BaseViewModel keeps it as isActive. */
    var networkAvailable: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }

    /**
     * Delayed search started by setNewQuery; each new query cancels it, and while it is active
     * searchUiState keeps the current screen instead of showing no data.
     */
    var searchJob: Job? = null
    /**
     * Stays false until a combined state arrives with a non-empty query or active filters; that
     * first state still shows SearchHistory, and later ones follow the load state.
     */
    var hasSearched = false

    /**
     * Page loader for pagingState; prepareSearch runs first so the subclass can adjust
     * searchRequest for this key and count.
     */
    private suspend fun searchQuery(key: Int, count: Int): LoadResult<Int, SearchMediaModel> {
        prepareSearch(key, count)
        val result: APIResult<*> = if (isSearchAllowed()) {
            searchRepository.advanceSearch(searchRequest)
        } else {
            // A local error whose message handleSearchApiResultError recognises and ignores, so a
            // blocked search produces no toast and no retry.
            APIResult.Error(-1, Exception("SearchIsNotAllowed"))
        }
        return when (result) {
            is APIResult.Error -> handleSearchApiResultError(result)
            is APIResult.Success -> {
                // Only the first result item's groups are used: the cast group feeds
                // updateCastState and the media group feeds the page.
                val response = result.data as SearchRsp?
                val groups = response?.resultItems?.firstOrNull()?.groups
                updateCastState(key, groups)
                mediaQueryId = groups?.media?.queryId
                val media = groups?.media
                // Items already loaded before this page; with key 2, 16 loaded, 16 returned and
                // total 40, 40 > 32 gives key 3, and with total 32 paging stops.
                val offset = if (key == 1) 0 else pagingState.items.size
                val nextKey =
                    if (media?.items.isNullOrEmpty().not() && (media?.total
                            ?: 0) > (offset + (media?.items?.size ?: 0))
                    ) key + 1 else null
                val items = media?.items?.map {
                    SearchMediaModel(
                        it.id,
                        it.name,
                        it.imageUrl,
                        it.type,
                        it.entityType,
                        it.contentPlayAccessType,
                        it.unknownDatePublish
                    )
                } ?: emptyList()
                LoadResult.PageResult(nextKey, items)
            }
        }
    }

    /**
     * Resets both query ids, the cast list and the paged results together.
     */
    fun clearSearch() {
        castQueryId = null
        mediaQueryId = null
        castItems.clear()
        pagingState.clearList(true)
    }

    /**
     * Replaces the contents of the existing snapshot list in place, so the StateFlow keeps the
     * same list object and observers see the change through the list itself; error results leave
     * the list untouched.
     */
    fun fetchRecentSearchedQuery() {
        viewModelScope.launch {
            val result = searchRepository.getRecentSearchedQuery()
            if (result is APIResult.Success) {
                result.data?.let {
                    result.headers
                    mutableRecentSearches.value.clear()
                    mutableRecentSearches.value.addAll(it.filterNotNull())
                }
            }
        }
    }

    /**
     * The check reads as (first page and cast total 0) or empty query; either clears the cast
     * list. Otherwise cast items, when present, replace the list and record castQueryId, and a
     * page without cast items leaves the earlier cast in place.
     */
    open fun updateCastState(key: Int, media: Group?) {
        val list = castItems
        if (key == 1 && media?.cast != null && media.cast?.total == 0 || queryState.value.isEmpty()) {
            list.clear()
            return
        }

        media?.cast?.items?.let { castItems ->
            castQueryId = media?.cast?.queryId
            list.clear()
            list.addAll(castItems.map {
                StarOrCollectionDataModel(
                    it.id,
                    it.name,
                    it.imageUrl,
                    it.descriptionStar,
                    it.entityType,
                    it.type,
                    it.coverLandscape,
                    it.coverPortrait
                )
            })
        }
    }

    /**
     * Always returns an error result; what it does besides depends on the exception message.
     */
    suspend fun handleSearchApiResultError(result: APIResult.Error): LoadResult<Int, SearchMediaModel> {
        when {
            result.e.message == "\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647" -> {
                // Hands a pagingState.loadMore call to runOrQueue under the same key used for the
                // trend retry.
                runOrQueue("handleSearchApiResultError") { pagingState.loadMore() }
            }

            result.e.message == "SearchIsNotAllowed" -> {
                // ignore
            }

            else -> {
                // Any other error clears the query in the request and in queryState, then sends a
                // toast from a fixed string resource.
                searchRequest.query = ""
                viewModelScope.launch { queryState.emit("") }

                // A MutableSharedFlow without buffer suspends here until current subscribers
                // receive the toast.
                mutableToastEvents.emit(
                    ToastResult.Success(
                        StringResources.Resource(2132084009, *arrayOf<Any>()),
                        false
                    )
                )
            }
        }

        return LoadResult.ErrorResult(result.e)
    }

    fun navigateTo(destination: ScreenDestination) {
        viewModelScope.launch {
            mutableNavigationEvents.emit(destination)
        }
    }

    /**
     * Logs the choice, stores the subtitle as chosenSuggestion so the suggestion collector does
     * not fetch it again, runs it as the new query, clears the list and signals the screen.
     */
    fun onChooseSuggestion(suggestion: SuggestionItem) {
        val indexOfSuggestedItem =
            suggestions.value.indexOfFirst { item -> item.id == suggestion.title }
        // When nothing matches, the index is -1, so id is -1, type and entityType are empty and
        // the logged rank becomes 0.
        val item = suggestions.value.getOrNull(indexOfSuggestedItem)
        val id = item?.id?.toLongOrNull() ?: -1L
        val query = mediaQueryId ?: ""
        val type = item?.type ?: ""
        val entityType = item?.entityType ?: ""

        sendSearchLogEvent(id, query, type, indexOfSuggestedItem, entityType)
        chosenSuggestion = suggestion.subtitle
        setNewQuery(suggestion.subtitle.orEmpty())
        suggestions.update { emptyList() }
        viewModelScope.launch {
            mutableSuggestionChosenEvents.emit(Unit)
        }
    }

    /** Runs the search with the filters the filter page applied. */
    fun applyFilter(snapshot: FilterSnapshot) {
        applyFilters(
            FilterSelection(
                items = snapshot.selectedItems.toList(),
                yearRange = snapshot.yearRange,
                isMovieSelected = snapshot.mediaTypeSelection.isMoviesChecked,
                isSeriesSelected = snapshot.mediaTypeSelection.isSeriesChecked
            )
        )
    }

    /**
     * Counts active filters, maps each selected item into request fields and restarts the search;
     * for example two items, a changed year range and Movies checked give a count of 4.
     */
    fun applyFilters(selectedFilters: FilterSelection) {
        val appliedFilters = selectedFilters.items
        var count = appliedFilters.size

        if (selectedFilters.yearRange != YearRange.DEFAULT) count++
        if (selectedFilters.isMovieSelected) count++
        if (selectedFilters.isSeriesSelected) count++
        activeFilterCount.intValue = count


        val countries = mutableListOf<String>()
        val categories = mutableListOf<String>()
        val languages = mutableListOf<String>()
        val dubs = mutableListOf<String>()
        val caption = mutableListOf<String>()
        // Reset before the loop so a voice-for-deaf or sort choice from an earlier call does not
        // carry over; if several sort items are chosen, the last one wins.
        searchRequest.forIndistinct = null
        searchRequest.searchOrderType = null

        for (filter in appliedFilters) {
            // Branches are tried in order and only the first match applies; an item matching none
            // of them only adds to the count.
            when {
                filter.parentCategory == FilterType.COUNTRY.string -> {
                    filter.slug?.let { countries.add(it) }
                }

                filter.parentCategory == FilterType.CATEGORY.string -> categories.add(filter.title)
                filter.parentCategory == FilterType.SORT.string -> searchRequest.searchOrderType =
                    filter.slug?.toIntOrNull()

                filter.entityType == "FilterItemVoice" -> filter.slug?.let {
                    languages.add(
                        it
                    )
                }

                filter.entityType == "FilterItemVoiceForDeaf" -> searchRequest.forIndistinct =
                    true

                filter.entityType == "FilterItemSubtitle" -> filter.slug?.let {
                    caption.add(
                        it
                    )
                }

                filter.entityType == "FilterItemDubbed" -> filter.slug?.let {
                    dubs.add(
                        it
                    )
                }

            }
        }

        searchRequest.apply {
            // A blank query is sent as null, and every apply starts again from page 1 with 16
            // items.
            query = queryState.value.takeIf { it.isNotBlank() }
            page = 1
            this.count = 16
            // Both or neither of Movies and Series checked searches all types.
            type = when {
                selectedFilters.isMovieSelected && !selectedFilters.isSeriesSelected -> SearchScope.JustMovies.value
                selectedFilters.isSeriesSelected && !selectedFilters.isMovieSelected -> SearchScope.JustSeries.value
                else -> SearchScope.All.value
            }
            // Each list is joined with commas and sent as null when empty.
            countryProducer = countries.joinToString(",").takeIf { it.isNotBlank() }
            category = categories.joinToString(",").takeIf { it.isNotBlank() }
            language = languages.joinToString(",").takeIf { it.isNotBlank() }
            this.dubs = dubs.joinToString(",").takeIf { it.isNotBlank() }
            subtitle = caption.joinToString(",").takeIf { it.isNotBlank() }

            // For a 2000–2020 range adProductionYear is "2000-2020" and persianProductionYear is
            // "1379-1399", each bound lowered by 621.
            if (selectedFilters.yearRange != YearRange.DEFAULT) {
                adProductionYear = "${selectedFilters.yearRange.minYear}-${selectedFilters.yearRange.maxYear}"
                persianProductionYear =
                    "${selectedFilters.yearRange.minYear - 621}-${selectedFilters.yearRange.maxYear - 621}"
            } else {
                adProductionYear = null
                persianProductionYear = null
            }
        }

        hasFilters.value = hasActiveFilters(selectedFilters)

        // With a blank query and no active filters the search is cleared, but only when the year
        // range is default; otherwise the list is emptied and the first page loaded.
        when {
            queryState.value.isBlank() && !hasActiveFilters(selectedFilters) -> {
                if (selectedFilters.yearRange == YearRange.DEFAULT) clearSearch()
            }

            else -> {
                pagingState.clearList(false)
                pagingState.loadMore()
            }
        }
    }

    /**
     * Sort items do not count here, so a sort alone neither sets hasFilters nor starts a search
     * without a query, although activeFilterCount counts it.
     */
    private fun hasActiveFilters(filters: FilterSelection): Boolean {
        return filters.items
            .filter { it.parentCategory != FilterType.SORT.string }
            .isNotEmpty() ||
                filters.yearRange != YearRange.DEFAULT
    }

    /**
     * Sends the choice in the background; the rank is sent one-based.
     */
    private fun sendSearchLogEvent(
        resultId: Long,
        query: String,
        type: String,
        resultRank: Int,
        indexName: String
    ) {
        viewModelScope.launch {
            val request = SearchLogEventRequestModel(
                resultId,
                query,
                type,
                resultRank + 1,
                indexName
            )
            searchRepository.sendLogEvent(request)
        }
    }

    /**
     * Checks run in a fixed order: refresh flag, trend failure, first search, permission, then the
     * paging load state.
     */
    private fun searchUiState(
        query: String,
        loadState: LoadState,
        hasActiveFilters: Boolean,
        trendItems: com.lanlania.garlador.utils.pagination.LoadState
    ): ContentState {
        isRefreshing.value = loadState == LoadState.LoadingRefresh

        if (query.isEmpty()) castItems.clear()

        // A failed trend load decides the state before any search check, showing NoInternet only
        // after the initial phase and only for that one error message.
        if (trendItems is com.lanlania.garlador.utils.pagination.LoadState.Failed<*>) {
            val isTrendNetworkError =
                trendItems.exception?.message == "\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647"
            return if (!isInitial && isTrendNetworkError) {
                ContentState.NoInternet
            } else {
                contentState
            }
        }

        if (!hasSearched) {
            if (query.isNotEmpty() || hasActiveFilters) {
                hasSearched = true
            }
            return ContentState.SearchHistory
        }

        // When the subclass disallows searching, the results are cleared and history shown
        // whatever the load state.
        if (!isSearchAllowed()) {
            clearSearch()
            return ContentState.SearchHistory
        }

        return when (loadState) {
            LoadState.Idle -> when {
                !isSearchAllowed() -> {
                    clearSearch()
                    ContentState.SearchHistory
                }

                // With no results and no cast, no data is shown only when a query or active filter
                // exists and no delayed search is pending.
                pagingState.items.isEmpty() && castItems.isEmpty() -> when {
                    pagingState.items.isEmpty() -> {
                        when {
                            searchJob?.isActive == true -> contentState

                            !hasActiveFilters && query.isBlank() -> ContentState.SearchHistory
                            else -> ContentState.NoDataContent
                        }
                    }

                    else -> ContentState.SearchHistory
                }

                else -> ContentState.ShowContent
            }

            // During a refresh the previous screen stays, so the list does not flash to another
            // state.
            LoadState.LoadingRefresh -> contentState

            LoadState.LoadingMore -> ContentState.ShowContent

            is LoadState.Failure -> when {
                // Failures show NoInternet only after the initial phase and only for that error
                // message; others keep the current screen.
                !isInitial && loadState.e.message == "\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647" -> {
                    ContentState.NoInternet
                }

                else -> contentState
            }

            else -> ContentState.SearchHistory
        }
    }

    /**
     * Each call launches another collector, so it runs once per screen.
     */
    @OptIn(FlowPreview::class)
    fun setupSuggestion() {
        viewModelScope.launch {
            // Queries of two or more trimmed characters, other than the chosen suggestion, wait
            // 800 ms; all others pass at once so short queries clear the suggestions immediately.
            distinctQuery
                .debounce { if (it.trim().length >= 2 && it != chosenSuggestion) 800L else 0L }
                .distinctUntilChanged()
                .collectLatest { currentQuery ->
                    if (currentQuery.trim().length < 2 || currentQuery == chosenSuggestion) {
                        suggestions.update { emptyList() }
                        return@collectLatest
                    }
                    chosenSuggestion = null

                    val result = searchRepository.getSuggestionForQuery(currentQuery)
                    val items = when (result) {
                        is APIResult.Error -> emptyList()
                        is APIResult.Success -> result.data?.suggestList?.filterNotNull().orEmpty()
                    }

                    suggestions.update { items }
                    // The update event is sent only for a non-empty list, while the list itself is
                    // replaced even when empty.
                    if (items.isNotEmpty()) {
                        mutableSuggestionsUpdated.emit(Unit)
                    }
                }
        }
    }

    /**
     * Final so subclasses cannot skip resetting the key generator.
     */
    final override fun onCleared() {
        uniqueKeyGenerator.reset()
        super.onCleared()
    }


    /**
     * Missing access types are checked as None.
     */
    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType?): Boolean =
        userRepository.canAccessContent(accessType ?: ContentPlayAbleAccessType.None)

    /**
     * Looks up the current profile among the fetched previews; the hint shows for a logged-in user
     * whose age range value is other than 18.
     */
    fun updateAgeHintVisibilityStatus() {
        viewModelScope.launch {
            val currentProfileId = userRepository.getCurrentProfileId().toLongOrNull()
            val previewsResult = userRepository.fetchPreviews()
            when (previewsResult) {
                is APIResult.Success -> {
                    // current profile in profile list
                    val ageRangeValue =
                        previewsResult.data?.profileList?.find { it.profileId == currentProfileId }?.ageRangeValue
                    ageRangeValue?.let {
                        val showHint =
                            it.toInt() != 18 && userRepository.isLoggedIn()
                        ageRestrictionCardState.value =
                            AgeRestrictionCardUiModel(showHint, it.toInt())
                    } ?: run {
                        // A profile id that is not a number, a profile not in the list or a
                        // missing age range all fall back to the default card model, as does a
                        // failed fetch.
                        ageRestrictionCardState.value = AgeRestrictionCardUiModel()
                    }
                }

                is APIResult.Error -> {
                    ageRestrictionCardState.value = AgeRestrictionCardUiModel()
                }
            }
        }
    }

    /**
     * True only while isInitial holds, the query is blank, no filter is counted and the screen is
     * not showing search history.
     */
    fun updateSearchHintVisibility() {
        val newValue =
            isInitial
                    && queryState.value.isBlank()
                    && activeFilterCount.intValue == 0
                    && contentState != ContentState.SearchHistory

        showClearButton.value = newValue
    }

    /**
     * The request query and queryState change at once, while loading waits 800 ms; typing "ab"
     * then "abc" within that time loads only "abc".
     */
    fun setNewQuery(query: String) {
        searchRequest.query = query
        viewModelScope.launch { queryState.emit(query) }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // An empty query without filters ends the job without loading, but it still replaces
            // and cancels the earlier one.
            if (query.isEmpty() && !hasFilters.value) return@launch
            delay(800)
            pagingState.clearList(false)
            pagingState.loadMore()
        }
    }

    abstract fun prepareSearch(page: Int, count: Int)
    abstract fun isSearchAllowed(): Boolean

    /** Loads one search page for PagingState; searchQuery is the one in use. */
    fun interface SearchQueryFunction<Key, Value> {
        suspend fun search(key: Key, count: Int): LoadResult<Key, Value>
    }
}
