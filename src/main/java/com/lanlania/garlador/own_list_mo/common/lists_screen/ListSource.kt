/*
 * Names a list either by its static item type or by a dynamic playlist's id.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType

sealed interface ListSource {
    data class StaticList(val type: StaticItemType) : ListSource
    data class DynamicList(val playlistId: Long) : ListSource
}
