/*
 * Specializes the shared search view model with its own paging step and its own rule for when a
 * search may run.
 */
package com.lanlania.garlador.search_mo.adult

import com.garlador.repository.search.SearchRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.search_mo.SearchViewModel

class AdultSearchViewModel(
    searchRepository: SearchRepository,
    userRepository: UserLocalDataSource,
) : SearchViewModel(searchRepository, userRepository) {

    /**
     * Mutates the shared searchRequest object in place; no other field of it is reset here.
     */
    override fun prepareSearch(page: Int, count: Int) {
        val requestModel = searchRequest
        requestModel.page = page
        requestModel.count = count
    }

    override fun isSearchAllowed(): Boolean {
        return queryState.value.isNotEmpty() || hasFilters.value
    }
}
