package extensions

import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.core.ConnectionListener

/**
 * Hands a restored connection to the host activity, as ActivityFlowCollector does; other states are ignored.
 */
fun Fragment.deliverNetworkState(available: Boolean?) {
    if (available == true) (activity as? ConnectionListener)?.onConnectionChanged()
}
