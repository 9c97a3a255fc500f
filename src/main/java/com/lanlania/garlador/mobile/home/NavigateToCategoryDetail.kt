/*
 * Handler that opens a category screen through the fragment's exit router, using the menu item's
 * menu ID.
 */
package com.lanlania.garlador.mobile.home

import androidx.navigation.fragment.findNavController
import com.garlador.repository.menu.model.MenuDataModel

class NavigateToCategoryDetail(
  private val homeFragment: HomeFragment
) : Function1<MenuDataModel, Unit> {
  override operator fun invoke(menuItem: MenuDataModel) {
    homeFragment.exitRouter.value.openCategory(
      homeFragment.findNavController(),
      menuItem.menuID,
      isLive = menuItem.entityType == "Live"
    )
  }
}
