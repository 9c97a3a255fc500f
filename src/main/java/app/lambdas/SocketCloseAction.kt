package app.lambdas

import app.ownlist.OwnListViewModel
import com.lanlania.garlador.own_list_mo.model.TabType

/**
 * A deferred computation picked by index; target must have the type that branch casts to.
 */
class SocketCloseAction(val target: Any, val index: Int) : () -> Any? {

    override fun invoke(): Any? = when (index) {
        // Own-list tabs in a fixed order: LikedList, WatchHistory, DownloadList only while downloads
        // are enabled, then MyList.
        3 -> buildList<TabType> {
            add(TabType.LikedList)
            add(TabType.WatchHistory)
            if ((target as OwnListViewModel).configRepository.isDownloadEnabled()) {
                add(TabType.DownloadList)
            }
            add(TabType.MyList)
        }
        else -> throw IllegalArgumentException("no branch $index")
    }
}
