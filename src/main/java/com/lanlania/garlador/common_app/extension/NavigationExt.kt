/*
 * Adds a NavController extension that navigates to the given directions, applying the NavAnims
 * enter, exit and pop animations through navOptions.
 */
package com.lanlania.garlador.common_app.extension

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.navOptions

import animations.NavAnims

/** Navigates to [directions] with the shared enter and exit animations. **/
fun NavController.animatedNavigation(directions: NavDirections) = navigate(
    directions, navOptions {
        anim {
            enter = NavAnims.enter
            exit = NavAnims.exit
            popEnter = NavAnims.popEnter
            popExit = NavAnims.exit
        }
    })
