/*
 * Wraps a Dismissible as a no-argument function that calls its dismiss on every invocation.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.lambdas.Dismissible

class VpnWarningCloseCallback(private val receiver: Dismissible) : () -> Unit {
    override fun invoke() = receiver.dismiss()
}
