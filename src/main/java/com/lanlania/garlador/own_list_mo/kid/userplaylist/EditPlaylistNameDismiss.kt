/*
 * Adapts a Dismissible into a no-argument callback that closes it when invoked.
 */
package com.lanlania.garlador.own_list_mo.kid.userplaylist

import app.lambdas.Dismissible

internal class EditPlaylistNameDismiss(
    private val dismissible: Dismissible<*>
) : () -> Unit {
    override fun invoke() = dismissible.dismiss()
}
