/*
 * Runs a stored callback as a no-argument function, casting the argument to AdDataModel for kind 0
 * and to ListItemModel otherwise.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.model.media.AdDataModel
import listitem.ListItemModel

class ClickAction constructor(
    val kind: Int,
    val callback: (Any?) -> Unit,
    val argument: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(argument as AdDataModel)
            else -> callback(argument as ListItemModel)
        }
    }
}
