/*
 * The kinds of fixed list entries: own list, liked list and watch history.
 */
package com.lanlania.garlador.own_list_mo.model.lists

enum class StaticItemType {
    MyList,
    LikedList,
    WatchHistory
}
