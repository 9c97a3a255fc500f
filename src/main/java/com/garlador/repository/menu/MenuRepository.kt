/*
 * Fetches menus through safeApiCall and hands a non-null list to MenuDataKeeper for caching and
 * storage.
 */
package com.garlador.repository.menu

import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseRepository
import menumodel.MenuItem

class MenuRepository(
    private val api: ApiService
) : BaseRepository() {

    suspend fun getAllMenus(): APIResult<List<MenuItem>?> {
        return safeApiCall(api.getAllMenus())
    }

    fun cacheMenus(menus: List<MenuItem>?) {
        menus?.let { MenuDataKeeper.saveMenus(it) }
    }
}
