package com.lanlania.garlador.own_list_mo.model

/**
 * title is a string resource id used as the tab label.
 */
enum class TabType(val title: Int) {
    MyList(mobile.R.string.my_list),
    DownloadList(mobile.R.string.downloads),
    WatchHistory(mobile.R.string.watched_list),
    LikedList(mobile.R.string.fav_list)
}
