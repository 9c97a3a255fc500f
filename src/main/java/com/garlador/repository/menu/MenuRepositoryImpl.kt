package com.garlador.repository.menu

import android.util.Log
import com.garlador.model.APIResult
import com.garlador.repository.RequestCacher
import com.garlador.repository.menu.model.FilterDataModel
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.core.base.BaseRepository
import dispatchers.DispatcherProvider
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class MenuRepositoryImpl(
    private val remoteSource: MenuService,
    private val dispatcher: DispatcherProvider,
) : BaseRepository(), MenuLocalSource {

    /**
     * Every lookup in this class reads the menu list through fetchMenus, so all of them share this
     * one cache.
     */
    private val cache = RequestCacher<List<MenuDataModel>> { message -> Log.d("MenuRepositoryImpl", message) }

    override suspend fun fetchMenus(): APIResult<List<MenuDataModel>> {
        return cache.getOrExecute {
            execute(remoteSource.getMenus())
        }
    }

    override suspend fun getFilteredTopKidsMenus(): List<MenuDataModel>? {
        return getTopKidsMenus().filter {
            it.entityType in listOf(
                EntityTypeEnum.Kids.name,
                EntityTypeEnum.KidsMovies.name,
                EntityTypeEnum.KidsSeries.name,
                EntityTypeEnum.PostGroup.name,
                EntityTypeEnum.CategoryGroup.name
            )
        }
    }

    override suspend fun getMenuById(id: Long): MenuDataModel? {
        return getMenus().find { it.menuID == id }
    }

    override suspend fun getLinkedMenu(menu: MenuDataModel): MenuDataModel? {
        // Entries without a slug and MenuLink entries are skipped, so a link never resolves to
        // another link.
        val menuFromDb=getMenus().find {
            (!it.slug.isNullOrEmpty())&&(menu.slug.equals(it.slug, ignoreCase = true))&&(!it.pageRole.equals("MenuLink",true))
        }
        // Never returns null: when no matching page entry exists, the menu passed in is returned
        // unchanged.
        return menuFromDb ?: menu
    }

    override suspend fun getFilteredTopMenus(): List<MenuDataModel> {
        val listEntity: MutableList<String> = ArrayList()

        listEntity.add(EntityTypeEnum.Index.name)
        listEntity.add(EntityTypeEnum.Kids.name)
        listEntity.add(EntityTypeEnum.Latest.name)
        listEntity.add(EntityTypeEnum.Movies.name)
        listEntity.add(EntityTypeEnum.Series.name)
        listEntity.add(EntityTypeEnum.PostGroup.name)
        listEntity.add(EntityTypeEnum.CategoryGroup.name)
        listEntity.add(EntityTypeEnum.CategoryList.name)
        listEntity.add(EntityTypeEnum.Live.name)

        // The filter keeps the orderID order; the order of listEntity has no effect.
        return getTopMenus().filter {
            it.entityType in listEntity
        }
    }

    override fun clearCache() {
        cache.logger?.invoke("clearCache: cache cleared \uD83E\uDDF9")
        // Data and timestamp are reset together so no partial cache state is left behind.
        cache.cachedData = null
        cache.cacheTime = null
    }

    /**
     * A failed fetch and a success with null data both become an empty list, so callers see "not
     * found" rather than an error.
     */
    private suspend fun getMenus(): List<MenuDataModel> {
        return fetchMenus().let {
            return when (it) {
                is APIResult.Success -> it.data ?: emptyList()
                is APIResult.Error -> emptyList()
            }
        }
    }

    /**
     * This wants the MenuLink entry itself, with slug Kids matched case-insensitively.
     */
    override suspend fun getKidsItemForcefully(): MenuDataModel? {
        return getMenus().find {
            it.pageRole.equals("MenuLink", true) && it.slug.equals(
                "Kids",
                true
            )
        }
    }

    override suspend fun getCategoryItems(slug: String?): MenuDataModel? {
        // Slug match is exact and case-sensitive; a null slug matches items whose slug is also
        // null.
        return getMenus().find { it.slug == slug && (it.entityType == EntityTypeEnum.CategoryGroup.name || it.entityType == EntityTypeEnum.Live.name) }
    }

    private suspend fun getTopMenuParent(): MenuDataModel? {
        return getMenus().find { it.slug == "TopMenu" }
    }

    override suspend fun findAllMenusInParent(parentId: Long): List<MenuDataModel>? =
        withContext(dispatcher) {
            val menus = getMenus()
            // Stops here if the caller was cancelled while menus were loading.
            ensureActive()
            menus.filterByParentId(parentId)
        }

    private fun List<MenuDataModel>.filterByParentId(parentId: Long): List<MenuDataModel> =
        filter { it.parentID == parentId }

    private suspend fun getKidsTopMenuParent(): MenuDataModel? {
        return getMenus().find { it.slug == "TopKidsMenu" }
    }

    private suspend fun getTopMenus(): List<MenuDataModel> {
        // Without a TopMenu parent the children cannot be scoped, so the result is empty. sortedBy
        // is stable, so equal orderIDs keep list order.
        val menuDataModel = getTopMenuParent() ?: return emptyList()
        return getMenus().filter { it.parentID == menuDataModel.menuID }
            .sortedBy { it.orderID }
    }

    private suspend fun getTopKidsMenus(): List<MenuDataModel> {
        val menuDataModel = getKidsTopMenuParent() ?: return emptyList()
        return getMenus().filter { it.parentID == menuDataModel.menuID }
            .sortedBy { it.orderID }
    }

    override suspend fun getTopMenuByEntityType(entityType: String): MenuDataModel? {
        val menu = getTopMenuParent() ?: return null
        return getMenus().find { it.entityType == entityType }

    }

    suspend fun getKidsTopMenuByEntityType(entityType: String): MenuDataModel? {
        val parent = getKidsTopMenuParent() ?: return null
        return getMenus().filter {
            it.parentID == parent.menuID
        }.find { it.entityType == entityType }
    }

    override suspend fun getMenuItemByPageRole(pageRole: String): MenuDataModel? {
        val parentId = getTopMenuParent() ?: return null
        return getMenus().filter {
            it.parentID == parentId.menuID
        }.find { it.pageRole == pageRole }
    }

    override suspend fun getCategoryItems(): List<MenuDataModel>? {
        val slugByKey = "Grouping"
        // Case-insensitive slug match, unlike the FilterMenu and KidFilterMenu lookups.
        val filterMenu = getMenus().find { it.slug.equals(slugByKey, true) } ?: return null
        return getMenus().filter { it.parentID == filterMenu.menuID }
    }

    override suspend fun getFilterMenus(): List<MenuDataModel>? {
        // The parent must also have hasChild set, otherwise the result is null.
        val homeMenu = getMenus().find { it.hasChild && it.slug == "FilterMenu" } ?: return null
        return getMenus().filter { it.parentID == homeMenu.menuID }
    }

    suspend fun getSubFilterMenus(parentId: Long, filterType: String): List<FilterDataModel> {
        return getMenus().filter { it.parentID == parentId }.toFilterDataModels(filterType)
    }

    // Maps menu items to filter models tagged with the given filter type.
    private fun List<MenuDataModel>.toFilterDataModels(filterType: String): List<FilterDataModel> =
        map { FilterDataModel(it.menuID, it.caption, it.slug, filterType, it.orderID, it.entityType) }

    override suspend fun getKidsFilterMenus(): List<MenuDataModel>? = withContext(dispatcher) {
        val menus = getMenus()
        ensureActive()
        // A missing KidFilterMenu parent gives an empty list, not null as in getFilterMenus.
        val kidsMenu = menus.find { it.slug == "KidFilterMenu" && it.hasChild }
        ensureActive()
        kidsMenu?.let { menus.filterByParentId(it.menuID) } ?: emptyList()
    }
}
