/*
 * Callback that asks the menu drawer view model to open the navigation drawer on each invocation.
 */
package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

internal class OpenDrawerCallback(private val viewModel: MenuDrawerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openNavigationDrawer()
    }
}
