package app.ui.viewmodel

import com.garlador.repository.config.ConfigStore
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.model.TabType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import livedata.LiveValue

class TabsViewModel(
    val configRepository: ConfigStore
) : BaseViewModel() {

    init {
        // Conflated event channel turned into a flow; the flow itself is not kept.
        Channel<Any>(Channel.CONFLATED).receiveAsFlow()
    }

    val tabs = LiveValue<TabType>()

    /**
     * Built on first access, so the tracking flag is read at that point, not at construction.
     */
    private val tabsLazy = lazy {
        buildList {
            add(TabType.LikedList)
            add(TabType.WatchHistory)
            if (configRepository.isTrackingEnabled()) add(TabType.DownloadList)
            add(TabType.MyList)
        }
    }

    /**
     * Starts as true.
     */
    val isVisible = MutableStateFlow(true)
}
