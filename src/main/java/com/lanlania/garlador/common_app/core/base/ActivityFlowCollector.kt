/*
 * Forwards a Boolean flow to the activity: each true value calls onConnectionChanged if the
 * activity implements ConnectionListener, and false values are ignored.
 */
package com.lanlania.garlador.common_app.core.base

import com.lanlania.garlador.common_app.core.ConnectionListener
import kotlinx.coroutines.flow.FlowCollector

class ActivityFlowCollector(private val activity: BaseActivityAppCompose) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) (activity as? ConnectionListener)?.onConnectionChanged()
    }
}
