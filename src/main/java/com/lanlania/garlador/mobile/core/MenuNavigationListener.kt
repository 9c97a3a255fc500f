/*
 * On every NavController destination change except floating windows, scans the menu view model's
 * displayed items. It sets PrimaryPageNavigator.pageFlow to each item whose resolved id is a top
 * page and whose menuId is not excluded.
 */
package com.lanlania.garlador.mobile.core

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.FloatingWindow
import kotlinx.coroutines.flow.update
import app.navigation.PrimaryPageNavigator

class MenuNavigationListener(private val menuViewModel: MenuMainViewModel):
    NavController.OnDestinationChangedListener {


    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations of type FloatingWindow leave the page flow untouched.
        if (destination is FloatingWindow) return
        for (menuItem in menuViewModel.displayedMenuItems) {
            // Resolution order is a positive menuId, then the menuId long from extras cast to Int,
            // then 0. For example, menuId 0 with extras menuId 7 resolves to 7.
            val id = menuItem.menuId.takeIf { it > 0 }
                ?: menuItem.extras?.getLong("menuId")?.toInt()
                ?: 0
            if (PrimaryPageNavigator.isTopPage(id) && !PrimaryPageNavigator.isExcludedId(menuItem.menuId))
                // The loop does not stop at a match, so when several items match, the last one is
                // left in pageFlow.
                PrimaryPageNavigator.pageFlow.update { menuItem }
        }
    }
}
