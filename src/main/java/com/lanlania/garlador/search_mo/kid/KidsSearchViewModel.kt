package com.lanlania.garlador.search_mo.kid

import com.garlador.repository.search.SearchRepository
import com.garlador.repository.search.model.Group
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.search_mo.SearchViewModel

class KidsSearchViewModel(
    searchRepository: SearchRepository,
    userLocalDataSource: UserLocalDataSource
) : SearchViewModel(searchRepository, userLocalDataSource) {

    override fun updateRequestParams(page: Int, count: Int) {
        with(request) {
            this.page = page
            this.count = count
            // Every request is forced to this fixed category, whatever the filters hold.
            this.category = "کودک"
        }
    }

    /**
     * Both arguments are ignored; each reset empties all groups.
     */
    override fun resetGroups(page: Int, pagedGroup: Group) {
        groups.clear()
    }

    /**
     * Active from two typed characters or while the parental lock is on. "a" alone is inactive and
     * "ab" is active.
     */
    override fun isSearchActive(): Boolean = searchFilter.filterText.value.length > 1 ||
            isParentalLockEnabled.value
}
