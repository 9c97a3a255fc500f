/*
 * Lets a no-argument callback slot open the navigation drawer by forwarding each call to the menu
 * drawer view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

// Bound to MenuDrawerViewModel.openNavigationDrawer.
internal class OpenNavigationDrawerCallback(
    private val model: MenuDrawerViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.openNavigationDrawer()
    }
}
