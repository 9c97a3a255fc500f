/*
 * Function object that dismisses the wrapped dialog each time it is invoked.
 */
package com.lanlania.garlador.media_list_mo.kid

import app.lambdas.Dismissible

internal class DismissCallback(private val dialog : Dismissible<*>) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
