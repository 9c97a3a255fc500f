/*
 * Holds a LiveValue of TabType, a loading flag that starts true, and lazyTabs. The value of
 * lazyTabs comes from a SocketCloseAction built with this view model and 3, run the first time the
 * value is read.
 */
package app.ownlist

import app.lambdas.SocketCloseAction
import livedata.LiveValue
import com.garlador.repository.config.ConfigStore
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.model.TabType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class OwnListViewModel(val configRepository: ConfigStore):BaseViewModel() {

    val tabs = LiveValue<TabType>()
    val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    init {
        // A conflated channel is turned into a flow; the result is not kept.
        Channel<Any>(Channel.CONFLATED).receiveAsFlow()
    }

    val lazyTabs = lazy(SocketCloseAction(this, 3))
}
