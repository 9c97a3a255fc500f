/*
 * Stores the kid view model's window size class and, only when it changes, makes sure
 * PrimaryPageNavigator holds the matching primary page. Compact width uses Home; other widths use
 * the first "Kids" dynamic menu item, else the second menu item, else Search.
 */
package com.lanlania.garlador.mobile.kids

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import app.navigation2.DynamicMenuItems
import app.navigation2.KidNavItem
import app.navigation.PrimaryPageNavigator

fun KidsActivity.updateWindowSize(windowSize: AppWindowSizeClass) {
    getViewModel().apply {
        if (this.windowSizeState != windowSize) {
            this.windowSizeState = windowSize
        val primaryChild = menuItemsFlow.value.firstOrNull { it is DynamicMenuItems && it.entityType == "Kids" } ?: menuItemsFlow.value.getOrNull(1) ?: KidNavItem.Search
        val primaryPage = if (windowSize.widthSizeClass==AppWindowWidthSizeClass.Compact) KidNavItem.Home else primaryChild
            PrimaryPageNavigator.apply {
                // A stack that already contains the chosen page is left untouched.
                if(stack.isEmpty()||! stack.contains(primaryPage)){
                    setPrimaryPage(primaryPage, primaryChild)
                }    }
        }
    }
}
