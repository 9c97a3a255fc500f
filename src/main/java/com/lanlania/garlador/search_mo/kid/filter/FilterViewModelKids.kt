/*
 * Kids variant of the filter view model. It passes its repositories and tracker to the base
 * FilterViewModel, always reports adult content as disallowed, and builds its filter menu by
 * mapping the menu repository's filter menu.
 */
package com.lanlania.garlador.search_mo.kid.filter

import com.garlador.repository.menu.MenuRepository
import com.garlador.repository.search.SearchRepository
import com.lanlania.garlador.search_mo.filter.FilterChangesTracker
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import filtermenu.FilterMenuUiModel
import filtermenu.FilterMenuUiModelMapper

internal class FilterViewModelKids(
    val menuRepository: MenuRepository,
    searchRepository: SearchRepository,
    changesTracker: FilterChangesTracker,
) : FilterViewModel(menuRepository, searchRepository, changesTracker) {

    /**
     * Fixed at false for this subclass, independent of any repository data.
     */
    override val isAdultContentAllowed: Boolean
        get() = false

    /**
     * Yields null when the repository's filter menu is null; otherwise it yields one mapped UI
     * model per menu entry, in the same order.
     */
    override suspend fun getFilterMenuUiModels(): List<FilterMenuUiModel>? =
        menuRepository.getFilterMenu()?.map {
            FilterMenuUiModelMapper.map(it)
        }
}
