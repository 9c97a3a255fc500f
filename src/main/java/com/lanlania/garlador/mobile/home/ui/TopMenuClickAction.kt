/*
 * Binds an index and a menu item so that calling it without arguments passes both to onSelectMenu.
 */
package com.lanlania.garlador.mobile.home.ui

import topmenu.TopMenuItem

class TopMenuClickAction(
    private val onSelectMenu: (Int, TopMenuItem) -> Unit,
    private val index: Int,
    private val menu: TopMenuItem,
) : () -> Unit {

    override fun invoke() {
        onSelectMenu(index, menu)
    }
}
