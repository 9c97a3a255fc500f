/*
 * Wraps a Dismissible as a no-argument callback that dismisses it when invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.lambdas.Dismissible

class DismissPlaylistDialog(
    private val dismissible: Dismissible
) : Function0<Unit> {
    override fun invoke() {
        dismissible.dismiss()
    }
}
