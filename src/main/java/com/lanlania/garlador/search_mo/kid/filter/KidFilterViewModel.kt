/*
 * Filter view model for the kids search that builds its filter menu from the local menu source,
 * passing the other dependencies straight to FilterViewModel.
 */
package com.lanlania.garlador.search_mo.kid.filter

import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.search.SearchRepository
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import mapper.toFilterParent
import model.FilterParent

class KidFilterViewModel(
    private val menuRepository: MenuLocalSource,
    searchRepository: SearchRepository,
    changesTracker: Counter
) : FilterViewModel(menuRepository, searchRepository, changesTracker) {
    override suspend fun getFilterMenuUiModels(): List<FilterParent>? {
        // A null menu list from the source gives null rather than an empty list, and each menu
        // becomes one FilterParent.
        return menuRepository.getAllMenus()?.map {
            it.toFilterParent()
        }
    }
}
