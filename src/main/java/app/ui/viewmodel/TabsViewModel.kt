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
     * Built on first access through SwitchLambda branch 0, so the tracking flag is read at that
     * point, not at construction.
     */
    private val tabsLazy = lazy(
        SwitchLambda(this,0)
    )

    /**
     * Starts as true.
     */
    val isVisible = MutableStateFlow(true)
}
