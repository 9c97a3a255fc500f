/*
 * Holds search and filter state for a search screen and turns it into paged search calls through
 * searchRepository. The filter lists are loaded by loadFilters and toggled in place by the select
 * and unselect methods. After each change, updateSelectedFilters rebuilds selectedFilters as one
 * flat list. applySearchFilters compares that list with the last applied snapshot and, only when
 * they differ, copies it into the shared searchRequest and starts a new search. executeSearch
 * emits each result on searchResultChannel, together with a flag saying whether more pages remain.
 * One searchRequest object is reused and mutated by every call, and a new search cancels the
 * previous searchJob.
 */
package com.lanlania.garlador.search_mo.adult

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.gr.e
import com.microsoft.clarity.oi.c
import com.microsoft.clarity.pi.a
import com.microsoft.clarity.ui.d
import com.microsoft.clarity.ui.k
import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.common.constant.VoiceSub
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.extension.toFilterItems
import com.lanlania.garlador.utils.extension.toLocalizedDigits
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: com.microsoft.clarity.ti.b,
    private val menuRepository: c
) : BaseViewModel() {

    companion object

    val searchResultChannel = MutableSharedFlow<e>()
    val filterMenus = com.microsoft.clarity.nk.b<List<com.microsoft.clarity.pi.b>>()
    val categoryFilters = com.microsoft.clarity.nk.b<List<a>>()
    val countryFilters = com.microsoft.clarity.nk.b<List<a>>()
    val voiceSubFilters = com.microsoft.clarity.nk.b<List<a>>()
    val sortFilters = com.microsoft.clarity.nk.b<List<a>>()
    val productionYearRange = com.microsoft.clarity.nk.b<Pair<Int, Int>?>()
    val selectedFilters = MutableStateFlow<List<a>>(emptyList())
    /**
     * Starts equal to selectedFilters, so nothing counts as changed until a filter is toggled; it
     * is updated only in applySearchFilters.
     */
    private val lastSelectedFilters = MutableStateFlow(selectedFilters.value)
    /**
     * Emits true while the current selection differs from the selection that was last applied to a
     * search.
     */
    val selectedFiltersChanged =
        lastSelectedFilters.combine(selectedFilters) { last, current ->
            last != current
        }

    val refreshEvent = com.microsoft.clarity.nk.b<Void>()
    private val queryText = com.microsoft.clarity.nk.b<String>()
    val errorEvent = com.microsoft.clarity.nk.b<Void>()
    val scrollToTopEvent = com.microsoft.clarity.nk.b<Void>()

    /**
     * This single request object is mutated by setQuery, searchQuery, clearQuery and
     * applySearchFilters, so each search reads whatever those calls left in it.
     */
    private val searchRequest = k()
    private var pageSize = 16
    private var searchJob: Job? = null

    /**
     * The result is true when items remain beyond the pages fetched so far. For example, a total
     * of 40 with count 16 gives 40 - 32 = 8 at page 2, so true, and 40 - 48 = -8 at page 3, so
     * false. A null group or null media gives false.
     */
    private fun hasMoreResults(searchRequestModel: k, group: d?): Boolean {
        return group?.media?.let {
            it.total - searchRequestModel.page * searchRequestModel.count > 0
        } ?: false
    }

    /**
     * Rebuilds the flat selection in a fixed order: categories, countries, voice/sub, year range,
     * then sort. The year range becomes a synthetic item with id 0 and a label built from both
     * localized years.
     */
    private fun updateSelectedFilters() {
        val list = ArrayList<a>()
        categoryFilters.value?.let { categoryFilters ->
            list.addAll(categoryFilters.filter { it.isSelected == true })
        }
        countryFilters.value?.let { countryFilters ->
            list.addAll(countryFilters.filter { it.isSelected == true })
        }
        voiceSubFilters.value?.let { voiceSubFilters ->
            list.addAll(voiceSubFilters.filter { it.isSelected == true })
        }
        productionYearRange.value?.let { pair ->
            list.add(
                a(
                    0L,
                    "از ${pair.first.toString()
                        .toLocalizedDigits()} تا ${pair.second.toString().toLocalizedDigits()}",
                    null,
                    FilterType.PRODUCE_YEAR.string
                )
            )
        }
        sortFilters.value?.let { sortFilters ->
            list.addAll(sortFilters.filter { it.isSelected == true && it.orderId != 1L })
        }
        selectedFilters.update { list }
    }

    /**
     * Clears isSelected on the matching items of the same list objects. Callers that ignore the
     * returned list still see the change.
     */
    private fun unselectMenuItem(list: List<a>?, menuId: Long): List<a>? {
        return list?.map {
            if (it.menuID == menuId) {
                it.isSelected = false
            }
            it
        }
    }

    private fun executeSearch(searchRequestModel: k, isNew: Boolean) = viewModelScope.launch {
        when (val response = searchRepository.z2(searchRequestModel)) {
            is APIResult.Success -> {
                val searchResult = response.data
                val group = searchResult?.resultItems?.getOrNull(0)?.groups
                // With no text query, any cast items in the result group are removed before the
                // group is emitted.
                if (searchRequestModel.query.isNullOrEmpty()) {
                    kotlin.run {
                        group?.cast?.items?.clear()
                    }
                }
                // Only a new search (page 1) calls c() on scrollToTopEvent; later pages are
                // appended without that call.
                if (isNew) {
                    scrollToTopEvent.c()
                }
                searchResultChannel.emit(e(group, hasMoreResults(searchRequestModel, group)))
            }
            is APIResult.Error -> errorEvent.c()
        }
    }

    fun clearQuery() {
        searchRequest.query = ""
    }

    /**
     * Clears the country, category and voice/sub lists only when at least one filter is selected,
     * and unselects each selected filter before applying. The selection list is emptied after
     * applySearchFilters has already run.
     */
    fun resetFilters() {
        selectedFilters.value.forEach {
            countryFilters.value = ArrayList()
            categoryFilters.value = ArrayList()
            voiceSubFilters.value = ArrayList()
            unselectFilter(it.menuID, it.pageRole)
        }
        applySearchFilters()
        selectedFilters.update { emptyList() }
    }

    fun notifyProductionYearChanged() {
        productionYearRange.value = productionYearRange.value
    }

    /**
     * A list that is already non-empty is kept, so earlier selections survive a reload. Categories
     * come asynchronously from searchRepository.L0 instead of from menuRepository.
     */
    fun loadFilters(menuId: Long, pageRole: String?) {
        var list: List<a>? = menuRepository.u1(menuId, pageRole)
        when (pageRole) {
            FilterType.COUNTRY.string -> {
                countryFilters.value =
                    if (countryFilters.value.isNullOrEmpty()) list else countryFilters.value
            }
            FilterType.VOICE_SUB.string -> {
                voiceSubFilters.value =
                    if (voiceSubFilters.value.isNullOrEmpty()) list else voiceSubFilters.value
            }
            FilterType.SORT.string -> {
                // On the first load of sort options, the first item is marked selected and so acts
                // as the default order.
                if (sortFilters.value.isNullOrEmpty()) {
                    list[0].isSelected = true
                } else {
                    list = sortFilters.value
                }
                sortFilters.value = list
            }
            FilterType.CATEGORY.string -> {
                if (categoryFilters.value.isNullOrEmpty()) {
                    viewModelScope.launch {
                        when (val response = searchRepository.L0()) {
                            is APIResult.Success -> {
                                categoryFilters.value = response.data.toFilterItems(
                                    FilterType.CATEGORY.string
                                )
                            }
                        }
                    }
                } else categoryFilters.value = categoryFilters.value
            }
        }
    }

    fun setDefaultMenus() {
        filterMenus.value = menuRepository.n2()
    }

    /**
     * A menuId of -1 clears every filter; any other id clears just that filter and reapplies.
     */
    fun clearFilter(menuId: Long, pageRole: String?) {
        if (menuId == -1L) {
            resetFilters()
        } else {
            unselectFilter(menuId, pageRole)
            applySearchFilters()
        }
    }

    fun getQuery() = searchRequest.query

    fun unselectFilter(menuId: Long, pageRole: String?) {
        when (pageRole) {
            FilterType.VOICE_SUB.string -> unselectMenuItem(voiceSubFilters.value, menuId)
            FilterType.CATEGORY.string -> unselectMenuItem(categoryFilters.value, menuId)
            FilterType.COUNTRY.string -> unselectMenuItem(countryFilters.value, menuId)
            FilterType.PRODUCE_YEAR.string -> productionYearRange.value = null
            // After unselecting, item 0 is reselected, so some sort option stays selected whenever
            // the list is non-empty.
            FilterType.SORT.string -> {
                unselectMenuItem(sortFilters.value, menuId)?.let {
                    sortFilters.value = it
                }
                sortFilters.value?.get(0)?.isSelected = true
            }
        }
        updateSelectedFilters()
    }

    fun applySearchFilters() {
        // Returns early when the selection equals the last applied one, so repeated calls with no
        // change start no search and make no c() call on refreshEvent.
        if (selectedFilters.value == lastSelectedFilters.value) {
            return
        }
        lastSelectedFilters.update {
            selectedFilters.value
        }
        val countryList = ArrayList<String>()
        val categoryList = ArrayList<String>()
        val voiceList = ArrayList<String>()
        val dubList = ArrayList<String>()
        val subtitleList = ArrayList<String>()
        // Both fields go back to the values of a freshly built request, so a previously chosen
        // sort or voice-for-deaf flag does not linger.
        searchRequest.forIndistinct = null
        searchRequest.searchOrderType = k().searchOrderType
        // The pageRole branches are checked first, so an item matching a pageRole is never tested
        // against the entityType branches. A sort slug that is not a number sets the order type to
        // null.
        selectedFilters.value.forEach {
            when {
                it.pageRole == FilterType.COUNTRY.string -> {
                    it.slug?.let { countryId ->
                        countryList.add(countryId)
                    }
                }
                it.pageRole == FilterType.CATEGORY.string -> {
                    it.caption?.let { genre ->
                        categoryList.add(genre)
                    }
                }
                it.pageRole == FilterType.SORT.string -> {
                    searchRequest.searchOrderType = it.slug?.toIntOrNull()
                }
                it.entityType == VoiceSub.FilterItemVoice.name -> {
                    it.slug?.let { language ->
                        voiceList.add(language)
                    }
                }
                it.entityType == VoiceSub.FilterItemDubbed.name -> {
                    it.slug?.let { dub ->
                        dubList.add(dub)
                    }
                }
                it.entityType == VoiceSub.FilterItemSubtitle.name -> {
                    it.slug?.let { subtitle ->
                        subtitleList.add(subtitle)
                    }
                }
                it.entityType == VoiceSub.FilterItemVoiceForDeaf.name -> {
                    searchRequest.forIndistinct = true
                }
            }
        }
        // Applying filters always restarts paging at page 1 with the current page size. Each list
        // is sent as comma-joined values, which is an empty string when nothing was selected.
        searchRequest.page = 1
        searchRequest.count = pageSize
        searchRequest.countryProducer = countryList.joinToString(",")
        searchRequest.category = categoryList.joinToString(",")
        searchRequest.language = voiceList.joinToString(",")
        searchRequest.dubs = dubList.joinToString(",")
        searchRequest.subtitle = subtitleList.joinToString(",")
        productionYearRange.value?.let { range ->
            searchRequest.adProductionYear = "${range.first}-${range.second}"
            // Gregorian to solar hijri year offset
            searchRequest.persianProductionYear =
                "${range.first - 621}-${range.second - 621}"
        } ?: kotlin.run {
            searchRequest.adProductionYear = null
            searchRequest.persianProductionYear = null
        }
        refreshEvent.c()
        // The request is rebuilt even when the selection is empty, but a search runs only if some
        // filter or a query text remains.
        if (selectedFilters.value.isNotEmpty() || !searchRequest.query.isNullOrEmpty()) {
            searchJob?.cancel()
            searchJob = executeSearch(searchRequest, true)
        }
    }

    /**
     * Only country, voice/sub and category are handled here; sort and other types leave the lists
     * untouched. Position must be a valid index in the chosen list.
     */
    fun setFilterSelected(
        type: FilterType?,
        position: Int,
        isSelected: Boolean
    ) {
        val list = when (type) {
            FilterType.COUNTRY -> countryFilters.value
            FilterType.VOICE_SUB -> voiceSubFilters.value
            FilterType.CATEGORY -> categoryFilters.value
            else -> null
        }
        list?.get(position)?.isSelected = isSelected
        updateSelectedFilters()
    }

    /**
     * Both positions must be valid indices into sortFilters. The selection is rebuilt even when
     * the type is not SORT.
     */
    fun selectSortOption(type: FilterType?, lastPosition: Int, currentPosition: Int) {
        if (type == FilterType.SORT) {
            sortFilters.value?.let {
                it[lastPosition].isSelected = false
                it[currentPosition].isSelected = true
            }
        }
        updateSelectedFilters()
    }

    fun setProductionYearRange(startYear: Int, endYear: Int) {
        productionYearRange.value = startYear to endYear
        updateSelectedFilters()
    }

    /**
     * A query shorter than two characters is ignored unless filters are selected; for example "a"
     * with no filters does nothing. A null input counts as length 0.
     */
    fun searchQuery(input: String? = null, page: Int = 1, type: String = "all") {
        if ((input?.length ?: 0) < 2 && selectedFilters.value.isEmpty()) {
            return
        }

        searchRequest.query = input
        searchRequest.page = page
        searchRequest.count = pageSize
        searchRequest.type = type
        // Cancelling the earlier job keeps a slower, older response from emitting after a newer
        // search has started.
        searchJob?.cancel()
        searchJob = executeSearch(searchRequest, page == 1)
    }

    /**
     * Only stores the query and type; no search runs until searchQuery or applySearchFilters is
     * called.
     */
    fun setQuery(query: String? = "", type: String = "all") {
        searchRequest.query = query
        searchRequest.type = type
    }
}
