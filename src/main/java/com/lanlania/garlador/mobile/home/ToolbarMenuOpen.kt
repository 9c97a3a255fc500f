/*
 * Callable that opens the navigation drawer through the menu drawer view model, which it takes in
 * place of the home fragment.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel

class ToolbarMenuOpen(
  private val viewModel: MenuDrawerViewModel
) : () -> Unit {
  override operator fun invoke() {
    viewModel.openNavigationDrawer()
  }
}
