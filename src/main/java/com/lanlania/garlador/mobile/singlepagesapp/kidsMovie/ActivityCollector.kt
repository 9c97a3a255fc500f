/*
 * Forwards each Unit emission from a flow to the fragment's host activity, calling onUpdate only
 * when that activity implements ActivityListener.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.microsoft.clarity.activity.ActivityListener
import kotlinx.coroutines.flow.FlowCollector

class ActivityCollector(private val fragment: SingleMovieKidsFragment) : FlowCollector<Unit> {
    /**
     * If the fragment is detached or the activity is some other type, the safe cast yields null
     * and the emission is ignored.
     */
    override suspend fun emit(value: Unit) {
        (fragment.activity as? ActivityListener)?.onUpdate()
    }
}
