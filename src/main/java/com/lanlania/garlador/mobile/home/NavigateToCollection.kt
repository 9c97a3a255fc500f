/*
 * Handler that opens a person screen through the fragment's exit router for a menu item, using the
 * item's entity ID instead of its menu ID.
 */
package com.lanlania.garlador.mobile.home

import androidx.navigation.fragment.findNavController
import com.garlador.repository.menu.model.MenuDataModel

class NavigateToCollection(
  private val homeFragment: HomeFragment
) : Function1<MenuDataModel, Unit> {
  override operator fun invoke(menuItem: MenuDataModel) {
    homeFragment.exitRouter.value.openPerson(homeFragment.findNavController(), menuItem.entityID)
  }
}
