/*
 * Wraps a Dismissible as a no-argument function that calls dismiss each time it is invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.lambdas.Dismissible

class VpnWarningDismissCallback(private val receiver: Dismissible) : () -> Unit {
    override fun invoke() = receiver.dismiss()
}
