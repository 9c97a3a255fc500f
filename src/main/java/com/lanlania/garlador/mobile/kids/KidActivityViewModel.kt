/*
 * Builds the navigation menu for the kids area from server menu entries plus fixed entries,
 * reusing the shared MenuMainViewModel and its repositories. combineServerMenuWithFixedMenuItems
 * runs in viewModelScope, reads the stored server menu, turns each entry into a DynamicMenuItems
 * through toMenuItem, and writes the merged list into menuItems. buildFixedMenuItems gives a
 * separate list made only of fixed entries, whose rules differ from the merged list.
 */
package com.lanlania.garlador.mobile.kids

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.push_notification.PushNotificationRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.core.MenuMainViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.BaseMenuItem
import app.navigation2.DynamicMenuItems
import app.navigation2.KidNavItem

class KidActivityViewModel(
    userRepository: UserLocalDataSource,
    sharedPreferenceStore: GarladorPreferences,
    configRepository: ConfigStore,
    menuRepository: MenuLocalSource,
    pushNotificationRepository: PushNotificationRepository,
) : MenuMainViewModel(
    userRepository = userRepository,
    sharedPreferenceStore = sharedPreferenceStore,
    configRepository = configRepository,
    menuRepository = menuRepository,
    pushNotificationRepository = pushNotificationRepository,
) {

    /**
     * Final order: Search, then the server entries sorted by sortOrder, then Home if no server
     * entry is of type Kids, MyList, Downloads when tracking is on, and finally ExitKid and
     * LoginAndRegister for guests. For example, with no server entries, a guest and tracking off,
     * the list is Search, Home, MyList, ExitKid, LoginAndRegister.
     */
    override fun combineServerMenuWithFixedMenuItems() {
        viewModelScope.launch {
            menuItems.update {
                // A null menu becomes an empty list, so only the fixed entries remain.
                val serverMenuItemsList = menuRepository.getMenuItems().orEmpty()
                val finalMenuList = SnapshotStateList<BaseMenuItem>()

                val dynamicMenuFromServer = serverMenuItemsList.map { toMenuItem(it) }
                finalMenuList.addAll(dynamicMenuFromServer)
                if (finalMenuList.size > 1) {
                    finalMenuList.sortBy { it.sortOrder }
                }

                // Search is inserted after sorting, so it stays first whatever the server's sort
                // values are.
                finalMenuList.add(0, KidNavItem.Search)

                // The type check here ignores case, so "kids" also hides the fixed Home entry,
                // even though toMenuItem's own Kids branch matches only the exact string.
                if (serverMenuItemsList.none { it.entityType.equals("Kids",ignoreCase = true) }) {
                    finalMenuList.add(KidNavItem.Home)
                }

                finalMenuList.add(KidNavItem.MyList)
                if (configRepository.isTrackingEnabled()) finalMenuList.add(KidNavItem.Downloads)

                if (!userRepository.isLoggedIn()) {
                    // The login entry carries the login page URL under "pageUrl" as its navigation
                    // argument.
                    val arguments = bundleOf("pageUrl" to AuthNavigator.Page.Login.url)
                    finalMenuList.add(KidNavItem.ExitKid)
                    finalMenuList.add(
                        DynamicMenuItems.withArguments(KidNavItem.LoginAndRegister, arguments)
                    )
                }

                finalMenuList
            }
        }
    }

    /**
     * Every entry gets menuId and is_kid = true. An unknown entity type keeps the default icon and
     * the page destination and gets no pageType. CategoryGroup and PostGroup use -1 as the
     * destination id.
     */
    override fun toMenuItem(serverMenuItem: MenuDataModel): DynamicMenuItems {
        val argumentsForNavigate = bundleOf(
            "menuId" to serverMenuItem.menuID,
            "is_kid" to true
        )
        var icon = serverMenuItem.iconURL
        var iconRes = R.drawable.ic_a221
        var id = R.id.action_global_action_page
        when(serverMenuItem.entityType){
            "Kids"->{
                argumentsForNavigate.putString("pageType", serverMenuItem.entityType)
                iconRes = R.drawable.ic_a225
            }

            "CategoryGroup" -> {
                argumentsForNavigate.putString("pageType", serverMenuItem.entityType)
                iconRes = R.drawable.ic_a221
                id = -1
            }

            "PostGroup" -> {
                // PostGroup passes entityID as bannerID instead of pageType.
                argumentsForNavigate.putLong("bannerID", serverMenuItem.entityID)
                iconRes = R.drawable.ic_a221
                id = -1
            }

            "KidsMovies" -> {
                argumentsForNavigate.putString("pageType", serverMenuItem.entityType)
                iconRes = R.drawable.ic_kids_movies
                id = R.id.action_global_action_movie
            }

            "KidsSeries" -> {
                argumentsForNavigate.putString("pageType", serverMenuItem.entityType)
                iconRes = R.drawable.ic_255_copy
                id = R.id.action_global_action_series
            }

        }

        // For KidsSeries the server icon URL is dropped, leaving iconRes as the only icon given.
        if (serverMenuItem.entityType == "KidsSeries") {
            icon = null
        }

        // A null caption becomes an empty label and description, and a null entityType becomes an
        // empty string.
        return DynamicMenuItems(
            defaultIcon = iconRes,
            label = serverMenuItem.caption ?: "",
            desc = serverMenuItem.caption ?: "",
            iconURL = icon,
            order = serverMenuItem.orderID,
            arguments = argumentsForNavigate,
            id = id,
            resLabel = -1,
            entityType = serverMenuItem.entityType ?: ""
        )
    }

    /**
     * Unlike the merged list, this list adds MyList only for logged-in users and has no Exit or
     * login entries.
     */
    override fun buildFixedMenuItems(): List<BaseMenuItem> {
        return buildList {
            add(KidNavItem.Home)
            add(KidNavItem.Search)
            if (userRepository.isLoggedIn()) add(KidNavItem.MyList)
            if (configRepository.isTrackingEnabled()) add(KidNavItem.Downloads)
        }
    }
}
