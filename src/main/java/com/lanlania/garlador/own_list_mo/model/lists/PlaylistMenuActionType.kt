/*
 * The two actions a playlist menu offers: rename or delete.
 */
package com.lanlania.garlador.own_list_mo.model.lists

enum class PlaylistMenuActionType {
    Rename,
    DeleteList
}
