/*
 * A single no-argument callback, so the new connection state is never passed to it.
 */
package com.lanlania.garlador.common_app.core

interface ConnectionListener {
    fun onConnectionChanged()
}
