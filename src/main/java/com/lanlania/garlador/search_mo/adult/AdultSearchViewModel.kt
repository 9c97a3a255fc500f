package com.lanlania.garlador.search_mo.adult

import com.garlador.repository.search.SearchRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.search_mo.SearchViewModel

class AdultSearchViewModel(
    searchRepository: SearchRepository,
    userRepository: UserLocalDataSource,
) : SearchViewModel(searchRepository, userRepository) {

    /**
     * Writes page and count into the shared searchRequestModel in place; its other fields stay as
     * they were.
     */
    override fun setPageAndCount(page: Int, count: Int) {
        val requestModel = searchRequestModel
        requestModel.page = page
        requestModel.count = count
    }

    override fun hasSearchCriteria(): Boolean {
        return searchQuery.value.isNotEmpty() || hasFilters.value
    }
}
