package com.lanlania.garlador.search_mo.adult.filter

import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.search.SearchRepository
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import java.io.Serializable
import mapper.toMenuUiModel

class AdultFilterViewModel(
    menuRepository: MenuLocalSource,
    searchRepository: SearchRepository,
    changesTracker: Counter,
) : FilterViewModel(menuRepository, searchRepository, changesTracker) {

    val menuRepository: MenuLocalSource = menuRepository

    override suspend fun getFilterMenuUiModels(): Serializable? {
        val menuUiModels = menuRepository.getHomeItems()?.map { item ->
            item.toMenuUiModel()
        }
        // Null when getHomeItems returns null; otherwise the mapped list is cast, and the cast
        // throws if it is not Serializable.
        return menuUiModels as Serializable?
    }
}
