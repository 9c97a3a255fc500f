/*
 * Builds the filter menu for the shared filter view model from the menu source's home items,
 * converting each one to a filter parent.
 */
package com.lanlania.garlador.search_mo.adult.filter

import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.search.SearchRepository
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import mapper.toFilterParent
import model.FilterParent

class AdultFilterViewModel(
    menuRepository: MenuLocalSource,
    searchRepository: SearchRepository,
    changesTracker: Counter,
) : FilterViewModel(menuRepository, searchRepository, changesTracker) {

    /**
     * Kept as a property because a plain constructor parameter is not visible inside the member
     * function below.
     */
    val menuRepository: MenuLocalSource = menuRepository

    override suspend fun getFilterMenuUiModels(): List<FilterParent>? {
        val menuUiModels = menuRepository.getHomeItems()?.map { item ->
            item.toFilterParent()
        }
        // Null when getHomeItems returns null.
        return menuUiModels
    }
}
