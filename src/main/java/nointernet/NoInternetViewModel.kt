/*
 * Holds the no-internet screen's state, exposed read-only through stateFlow. The view callback is
 * held weakly, so view becomes null once that callback is collected.
 */
package nointernet

import com.garlador.model.base_model.NoInternetScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.lang.ref.WeakReference

class NoInternetViewModel {
    var viewReference: WeakReference<NoInternetCallback>? = null
    val state = MutableStateFlow(NoInternetScreenState())
    val stateFlow = state.asStateFlow()
    /**
     * Keyed callbacks stay in insertion order. A repeated key replaces the earlier value but keeps
     * its original position.
     */
    val pendingCallbacks = LinkedHashMap<String, () -> Unit>()
    val view: NoInternetCallback? get() = viewReference?.get()
}
