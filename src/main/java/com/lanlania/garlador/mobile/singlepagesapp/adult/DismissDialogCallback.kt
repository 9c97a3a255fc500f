/*
 * Wraps any Dismissible as a no-argument callback that dismisses it when invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.lambdas.Dismissible

class DismissDialogCallback(private val dismissible: Dismissible<*>) : () -> Unit {
    override fun invoke() = dismissible.dismiss()
}
