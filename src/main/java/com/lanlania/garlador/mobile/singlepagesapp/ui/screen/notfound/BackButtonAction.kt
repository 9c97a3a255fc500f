/*
 * Sets how the not-found screen's button leaves it: navigate up, or restart.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound

enum class BackButtonAction {
    BackToPreviousScreen,
    StartFromSplashScreen
}
