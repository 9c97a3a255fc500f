/*
 * Holds the current NavController in a state flow and routes system back and menu taps through
 * PrimaryPageNavigator. On back from a primary page, it pops the shared stack under
 * PrimaryPageNavigator.lock, moves certain items to the bottom instead of dropping them, and
 * navigates to whatever is now on top. Other pages use the supplied pop or exit callbacks. With no
 * controller set, back always exits and menu taps do nothing.
 */
package com.lanlania.garlador.mobile

import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.navigation2.BaseMenuItem
import app.navigation.PrimaryPageNavigator

/**
 * Handles system back: primary pages walk PrimaryPageNavigator.stack, other pages pop or exit.
 */
class NavigationHandler {

    /**
     * Null until a controller is stored. Each method reads its value once per call.
     */
    val navController = MutableStateFlow<NavController?>(null)

    fun handleBackNavigation(
        onPopBack: () -> Unit,
        onExitApp: () -> Unit,
        isPrimaryPage: Boolean,
        canGoBack: Boolean,
    ) {
        navController.value?.let { controller ->
            when {
                isPrimaryPage -> {
                    val previousItem: BaseMenuItem?
                    synchronized(PrimaryPageNavigator.lock) {
                        val backStack = PrimaryPageNavigator.stack
                        val currentItem = backStack.lastOrNull()
                        // The top item is removed first. If its menuId matches either listed id,
                        // it is put back at index 0. For example, [A, B, X] with X listed becomes
                        // [X, A, B], and back goes to B. A stack holding only X stays [X], and
                        // back navigates to X again.
                        backStack.removeLastOrNull()
                        // These destinations are kept at the bottom of the stack
                        if (currentItem != null && currentItem.menuId == 2131427481 ||
                            currentItem != null && currentItem.menuId == 2131428131
                        ) {
                            backStack.add(0, currentItem)
                        }
                        if (backStack.lastOrNull() != null) {
                            PrimaryPageNavigator.pageFlow.update { it }
                        }
                        previousItem = backStack.lastOrNull()
                    }
                    // Navigation runs outside the lock. With an empty stack nothing happens at
                    // all, so this branch neither pops nor exits.
                    if (previousItem != null) {
                        PrimaryPageNavigator.navigateTo(previousItem, controller, true)
                    }
                }

                canGoBack -> {
                    onPopBack()
                }

                else -> {
                    onExitApp()
                }
            }
        } ?: onExitApp()
    }

    fun navigateToMenuItem(menuItem: BaseMenuItem) {
        // Passes false where back navigation passes true. With no controller set, the tap is
        // ignored.
        navController.value?.let { controller ->
            PrimaryPageNavigator.navigateTo(menuItem, controller, false)
        }
    }
}
