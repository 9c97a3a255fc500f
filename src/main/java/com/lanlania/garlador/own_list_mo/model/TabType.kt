/*
 * Lists the list-screen tabs, each with the string resource id of its title.
 */
package com.lanlania.garlador.own_list_mo.model

import com.lanlania.garlador.own_list_mo.R

enum class TabType(val title: Int) {
    MyList(R.string.my_list),
    DownloadList(R.string.downloads),
    WatchHistory(R.string.watched_list),
    LikedList(R.string.fav_list)
}
