/*
 * Answers menu lookups from one remote menu list, fetched through a shared RequestCacher in
 * getFavoriteMenus and read by the other lookups via getMenus. Each lookup picks a parent item by
 * slug, such as TopMenu, TopKidsMenu, Grouping or FilterMenu, and then filters the flat list by
 * parentID, entity type, slug or pageRole. A failed or empty fetch becomes an empty list, so
 * lookups return null or empty rather than raising errors. clearCache resets the cache's stored
 * fields.
 */
package com.garlador.repository.menu

import android.util.Log
import com.garlador.model.APIResult
import com.garlador.repository.RequestCacher
import com.garlador.repository.menu.model.FilterDataModel
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common.model.EntityType
import com.lanlania.garlador.core.base.BaseRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class MenuRepositoryImpl(
    private val remoteSource: MenuService,
    private val dispatcher: CoroutineDispatcher,
) : BaseRepository(), MenuLocalSource {

    /**
     * Every lookup in this class reads the menu list through getFavoriteMenus, so all of them share this
     * one cache.
     */
    private val cache = RequestCacher<List<MenuDataModel>?> { message -> Log.d("MenuRepositoryImpl", message) }

    override suspend fun getFavoriteMenus(): APIResult<List<MenuDataModel>?> {
        return cache.getOrExecute {
            execute(remoteSource.getMenus())
        }
    }

    /**
     * Keeps only the five listed kid and group entity types, in the orderID order produced by
     * getTopKidsMenus.
     */
    override suspend fun getMenuItems(): List<MenuDataModel>? {
        return getTopKidsMenus().filter {
            it.entityType in listOf(
                EntityType.Kids.name,
                EntityType.KidsMovies.name,
                EntityType.KidsSeries.name,
                EntityType.PostGroup.name,
                EntityType.CategoryGroup.name
            )
        }
    }

    override suspend fun getMenuById(id: Long): MenuDataModel? {
        return getMenus().find { it.menuID == id }
    }

    /**
     * Returns a list item whose non-empty slug matches menu.slug ignoring case and whose pageRole
     * is not MenuLink; otherwise returns the argument. A menu with a null slug never matches, so
     * it comes back unchanged.
     */
    override suspend fun insertMenu(menu: MenuDataModel): MenuDataModel? {
        val menuFromDb=getMenus().find {
            (!it.slug.isNullOrEmpty())&&(menu.slug.equals(it.slug, ignoreCase = true))&&(!it.pageRole.equals("MenuLink",true))
        }
        return menuFromDb ?: menu
    }

    /**
     * Only direct children of the TopMenu parent whose entityType is one of these nine names are
     * kept.
     */
    override suspend fun getCachedMenus(): List<MenuDataModel> {
        val listEntity: MutableList<String> = ArrayList()

        listEntity.add(EntityType.Index.name)
        listEntity.add(EntityType.Kids.name)
        listEntity.add(EntityType.Latest.name)
        listEntity.add(EntityType.Movies.name)
        listEntity.add(EntityType.Series.name)
        listEntity.add(EntityType.PostGroup.name)
        listEntity.add(EntityType.CategoryGroup.name)
        listEntity.add(EntityType.CategoryList.name)
        listEntity.add(EntityType.Live.name)

        return getTopMenus().filter {
            it.entityType in listEntity
        }
    }

    /**
     * Both stored fields are set to null, so neither a stored success nor a stored result remains.
     */
    override fun clearCache() {
        cache.logger?.invoke("clearCache: cache cleared \uD83E\uDDF9")
        cache.cachedSuccess = null
        cache.cachedResult = null
    }

    /**
     * An Error result and Success with null data both become an empty list, so callers cannot tell
     * a failed fetch from an empty menu.
     */
    private suspend fun getMenus(): List<MenuDataModel> {
        return getFavoriteMenus().let {
            return when (it) {
                is APIResult.Success -> it.data ?: emptyList()
                is APIResult.Error -> emptyList()
            }
        }
    }

    override suspend fun refreshMenus(): MenuDataModel? {
        return getMenus().find {
            it.pageRole.equals("MenuLink", true) && it.slug.equals(
                "Kids",
                true
            )
        }
    }

    /**
     * Slug comparison is exact and case-sensitive, and a null slug matches items whose slug is
     * null.
     */
    override suspend fun getMenuBySlug(slug: String?): MenuDataModel? {
        return getMenus().find { it.slug == slug && (it.entityType == EntityType.CategoryGroup.name || it.entityType == EntityType.Live.name) }
    }

    private suspend fun getTopMenuParent(): MenuDataModel? {
        return getMenus().find { it.slug == "TopMenu" }
    }

    /**
     * Runs on the injected dispatcher. ensureActive throws if the coroutine was cancelled while
     * the menus were loading, before filtering starts.
     */
    override suspend fun getChildMenus(parentId: Long): List<MenuDataModel>? =
        withContext(dispatcher) {
            val menus = getMenus()
            ensureActive()
            menus.filterByParentId(parentId)
        }

    private fun List<MenuDataModel>.filterByParentId(parentId: Long): List<MenuDataModel> =
        filter { it.parentID == parentId }

    private suspend fun getKidsTopMenuParent(): MenuDataModel? {
        return getMenus().find { it.slug == "TopKidsMenu" }
    }

    /**
     * The parent is matched by the exact slug TopMenu. For example, with parent menuID 5 and
     * children whose orderIDs are 3 and 1, the result is ordered 1 then 3.
     */
    private suspend fun getTopMenus(): List<MenuDataModel> {
        val menuDataModel = getTopMenuParent() ?: return emptyList()
        return getMenus().filter { it.parentID == menuDataModel.menuID }
            .sortedBy { it.orderID }
    }

    private suspend fun getTopKidsMenus(): List<MenuDataModel> {
        val menuDataModel = getKidsTopMenuParent() ?: return emptyList()
        return getMenus().filter { it.parentID == menuDataModel.menuID }
            .sortedBy { it.orderID }
    }

    /**
     * Returns the first direct child of TopMenu with an exactly equal entityType, or null if
     * either the parent or the child is missing.
     */
    override suspend fun getMenuByName(entityType: String): MenuDataModel? {
        val menu = getTopMenuParent() ?: return null
        return getMenus().find { it.parentID == menu.menuID && it.entityType == entityType }

    }

    suspend fun getKidsTopMenuByEntityType(entityType: String): MenuDataModel? {
        val parent = getKidsTopMenuParent() ?: return null
        return getMenus().filter {
            it.parentID == parent.menuID
        }.find { it.entityType == entityType }
    }

    override suspend fun deleteMenuBySlug(pageRole: String): MenuDataModel? {
        val parentId = getTopMenuParent() ?: return null
        return getMenus().filter {
            it.parentID == parentId.menuID
        }.find { it.pageRole == pageRole }
    }

    /**
     * The parent is the first item whose slug equals Grouping ignoring case. If no such item
     * exists the result is null; if it has no children the result is an empty list.
     */
    override suspend fun getFilters(): List<MenuDataModel>? {
        val slugByKey = "Grouping"
        val filterMenu = getMenus().find { it.slug.equals(slugByKey, true) } ?: return null
        return getMenus().filter { it.parentID == filterMenu.menuID }
    }

    /**
     * The parent must have hasChild set and the exact slug FilterMenu. Children keep list order
     * and are not sorted.
     */
    override suspend fun getHomeItems(): List<MenuDataModel>? {
        val homeMenu = getMenus().find { it.hasChild && it.slug == "FilterMenu" } ?: return null
        return getMenus().filter { it.parentID == homeMenu.menuID }
    }

    /**
     * Children keep the order of the fetched list. Each one is tagged with the same filterType.
     */
    suspend fun getSubFilterMenus(parentId: Long, filterType: String): List<FilterDataModel> {
        return getMenus().filter { it.parentID == parentId }.toFilterDataModels(filterType)
    }

    // Maps menu items to filter models tagged with the given filter type.
    private fun List<MenuDataModel>.toFilterDataModels(filterType: String): List<FilterDataModel> =
        map { FilterDataModel(it.menuID, it.caption, it.slug, filterType, it.orderID, it.entityType) }

    override suspend fun getAllMenus(): List<MenuDataModel>? = withContext(dispatcher) {
        val menus = getMenus()
        ensureActive()
        // A missing KidFilterMenu parent gives an empty list, not null as in getHomeItems.
        val kidsMenu = menus.find { it.slug == "KidFilterMenu" && it.hasChild }
        ensureActive()
        kidsMenu?.let { menus.filterByParentId(it.menuID) } ?: emptyList()
    }
}
