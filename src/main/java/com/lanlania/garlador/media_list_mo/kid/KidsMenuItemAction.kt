/*
 * Captures a menu position and item so the click callback can be triggered later with no
 * arguments.
 */
package com.lanlania.garlador.media_list_mo.kid

import app.mediarow.KidTopMenu

internal class KidsMenuItemAction(
    private val onItemClick: (Int, KidTopMenu) -> Unit,
    private val position: Int,
    private val item: KidTopMenu
) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke(position, item)
    }
}
