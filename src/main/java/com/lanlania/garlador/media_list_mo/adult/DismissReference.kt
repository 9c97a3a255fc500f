/*
 * Wraps a dialog as a no-argument function that dismisses the dialog whenever it is invoked.
 */
package com.lanlania.garlador.media_list_mo.adult

import app.lambdas.Dismissible
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to Dismissible.dismiss() on the given receiver
class DismissReference(dialog: Any?) :
    FunctionReferenceImpl(0, dialog, Dismissible::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit> {
    override fun invoke() {
        dismissDialog()
    }

    /**
     * A receiver that is not a Dismissible makes the cast throw.
     */
    fun dismissDialog() {
        (this.receiver as Dismissible<*>).dismiss()
    }
}
