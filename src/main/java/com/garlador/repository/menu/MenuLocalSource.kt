/*
 * Defines the menu store contract that callers query by slug, name, id or parent, and that can
 * insert, delete, refresh and clear cached menus.
 */
package com.garlador.repository.menu

import com.garlador.model.APIResult
import com.garlador.repository.menu.model.MenuDataModel

interface MenuLocalSource {
    /**
     * Nullable return types let implementations signal absence. getFavoriteMenus is the only
     * member that wraps its list in APIResult, and getCachedMenus is the only list getter with a
     * non-null return.
     */
    suspend fun getHomeItems(): List<MenuDataModel>?
    suspend fun getAllMenus(): List<MenuDataModel>?
    suspend fun getMenuBySlug(slug: String?): MenuDataModel?
    suspend fun getMenuByName(name: String): MenuDataModel?
    suspend fun getMenuById(id: Long): MenuDataModel?
    suspend fun getChildMenus(parentId: Long): List<MenuDataModel>?
    suspend fun getFavoriteMenus(): APIResult<List<MenuDataModel>?>
    suspend fun getMenuItems(): List<MenuDataModel>?
    suspend fun getFilters(): List<MenuDataModel>?
    suspend fun insertMenu(menu: MenuDataModel): MenuDataModel?
    suspend fun deleteMenuBySlug(slug: String): MenuDataModel?
    suspend fun refreshMenus(): MenuDataModel?
    suspend fun getCachedMenus(): List<MenuDataModel>
    /**
     * As the only non-suspending member, it can be called outside a coroutine.
     */
    fun clearCache()
}
