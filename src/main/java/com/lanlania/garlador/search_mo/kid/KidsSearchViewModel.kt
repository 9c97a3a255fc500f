/*
 * Kids variant of the shared search view model. It pins each request to a fixed category, keeps
 * its cast list empty, and loosens the rule for starting a search when the parental lock is on.
 */
package com.lanlania.garlador.search_mo.kid

import com.garlador.repository.search.SearchRepository
import com.garlador.repository.search.model.Group
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.search_mo.SearchViewModel

class KidsSearchViewModel(
    searchRepository: SearchRepository,
    private val userLocalDataSource: UserLocalDataSource
) : SearchViewModel(searchRepository, userLocalDataSource) {

    /**
     * The paging values and the fixed category are written into the shared searchRequest before
     * every query.
     */
    override fun prepareSearch(page: Int, count: Int) {
        with(searchRequest) {
            this.page = page
            this.count = count
            this.category = "کودک"
        }
    }

    /**
     * Both arguments are ignored; each call empties the cast list.
     */
    override fun updateCastState(key: Int, media: Group?) {
        castItemsRef.clear()
    }

    /**
     * With the lock off, "a" returns false and "ab" returns true; a null lock value counts as off.
     */
    override fun isSearchAllowed(): Boolean = queryState.value.length > 1 ||
            userLocalDataSource.isParentalLockEnabled() == true
}
