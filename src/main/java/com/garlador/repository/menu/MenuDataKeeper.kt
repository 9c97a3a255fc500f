/*
 * Keeps one shared, lazily filled cache of the flat menu list and answers lookups against it.
 * Every query goes through loadMenus, which parses the JSON from the injected MenuStorage only
 * while the cache is empty, so Koin must be started before the first call. Parent-child links are
 * rebuilt on each query by matching parentID against a parent's menuID, with the parent found by
 * slug, entityType or both. saveMenus replaces the cache and writes the list back to storage as
 * JSON.
 */
package com.garlador.repository.menu

import com.google.gson.Gson
import com.lanlania.garlador.common.model.EntityType
import com.lanlania.garlador.common.model.MediaType
import menumodel.MenuChild
import menumodel.MenuItem
import org.koin.core.KoinComponent
import org.koin.core.inject
import storage.MenuStorage

object MenuDataKeeper : KoinComponent {
    private val storage: MenuStorage by inject()

    private var cachedMenus: List<MenuItem> = emptyList()

    private fun loadMenus(): List<MenuItem> {
        // A stored empty list leaves the cache empty, so storage is read and parsed again on every
        // call until a non-empty list is saved.
        if (cachedMenus.isEmpty()) {
           val menuResult = Gson().fromJson(storage.load(), Array<MenuItem>::class.java)?.toList()
            cachedMenus = menuResult ?: emptyList()
        }
        return cachedMenus
    }

    private fun buildEntries(
        items: List<MenuItem>,
        categorySlug: String?
    ): List<MenuChild> {
        // Every resulting child gets the same categorySlug, the one the caller passed.
        return items.map {
            MenuChild(
                id = it.menuID,
                title = it.caption,
                slug = it.slug,
                categorySlug = categorySlug,
                orderID = it.orderID,
                entityType = it.entityType
            )
        }
    }

    fun findBySlug(slug: String): MenuItem? {
        return loadMenus().find {
            // An item matches only if its entityType equals the name of EntityType.CategoryGroup
            // or EntityType.Live; the first match in stored order wins.
            it.slug == slug && (it.entityType == EntityType.CategoryGroup.name || it.entityType == EntityType.Live.name)
        }
    }


    fun getCategoryListChildren(): List<MenuItem>? {
        val parent = loadMenus().find {
            it.hasChild && it.entityType == MenuEnum.CategoryList.name
        } ?: return null
        return loadMenus().filter { it.parentID == parent.menuID }
    }

    fun getFilterMenuChildren(): List<MenuItem>? {
        val parent = loadMenus().find {
            it.hasChild && it.slug == MenuEnum.FilterMenu.name
        } ?: return null
        return loadMenus().filter { it.parentID == parent.menuID }
    }

    fun findKidCategoryGroup(): MenuItem? {
        return loadMenus().find {
            it.entityType == MenuEnum.CategoryGroup.name && it.slug == MediaType.kid.name
        }
    }

    fun getChildEntries(id: Long, categorySlug: String?): List<MenuChild> {
        val items = loadMenus().filter { it.parentID == id }
        return buildEntries(items, categorySlug)
    }

    /**
     * اگر تاپ منو وجود داشته باشد، اولین منو با این نوع را از بین همه منوها برمی گرداند
     */
    fun findTopMenuChild(entryType: String): MenuItem? {
        // The TopMenu item only gates the search, so the result is the first item of that
        // entityType among all menus, not only among its children.
        val hasTopMenu = loadMenus().find { it.slug == MenuEnum.TopMenu.name }?.let {
            loadMenus().find { item ->
                item.entityType == entryType
            }
        }
        return hasTopMenu
    }

    fun getSortedTopMenus(): List<MenuItem> {
        // Without a TopMenu item this returns an empty list, not null.
        return loadMenus().find { it.slug == MenuEnum.TopMenu.name }?.let { parent ->
            loadMenus().filter { it.parentID == parent.menuID }.sortedBy { it.orderID }
        } ?: emptyList()
    }

    fun saveMenus(menus: List<MenuItem>) {
        cachedMenus = menus as MutableList<MenuItem>
        val json = Gson().toJson(menus)
        storage.save(json)
    }
}
