/*
 * Keeps a process-wide list of intent listeners and forwards each dispatched Intent to every one
 * of them, in list order.
 */
package com.lanlania.garlador.common_app.core

import android.content.Intent

object IntentListenerRegistry {

    interface IntentListener {
        fun onIntent(intent: Intent)
    }

    val listeners = ArrayList<IntentListener>()

    fun dispatchIntent(intent: Intent) {
        listeners.forEach {
            it.onIntent(intent)
        }
    }

}
