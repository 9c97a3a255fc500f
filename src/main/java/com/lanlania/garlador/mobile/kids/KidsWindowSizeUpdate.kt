package com.lanlania.garlador.mobile.kids

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import app.navigation2.DynamicMenuItem
import app.navigation2.KidNavItem
import app.navigation.PrimaryPageNavigator

fun KidsActivity.updateWindowSize(windowSize: AppWindowSizeClass) {
    getViewModel().apply {
        // Nothing is recomputed when the size class is unchanged.
        if (this.windowSizeState != windowSize) {
            this.windowSizeState = windowSize
        // The fallback order is a Kids dynamic item, then the second header item, then search.
        val primaryChild = headerMenuItems.value.firstOrNull { it is DynamicMenuItem && it.entityType == "Kids" } ?: headerMenuItems.value.getOrNull(1) ?: KidNavItem.KidSearchNavItem
        // Compact width always uses home.
        val primaryPage = if (windowSize.widthSizeClass==AppWindowWidthSizeClass.Compact) KidNavItem.KidHomeNavItem else primaryChild
            PrimaryPageNavigator.apply {
                // The primary page is set only when the stack lacks it.
                if(stack.isEmpty()||! stack.contains(primaryPage)){
                    setPrimaryPage(primaryPage, primaryChild)
                }    }
        }
    }
}
