package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

/**
 * Lets the menu drawer's open action be passed as a no-argument callback.
 */
class OpenNavigationDrawerCallback(private val viewModel: MenuDrawerViewModel) : () -> Unit {
    override fun invoke() = viewModel.openNavigationDrawer()
}
