/*
 * Binds Dismissible.dismiss to a fixed receiver so that it can be passed on as a plain () -> Unit
 * callback.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.lambdas.Dismissible
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissWarningSecondaryAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    app.lambdas.Dismissible::class.java,
    "dismiss",
    "dismiss()V",
    0
), () -> Unit {
    /**
     * The cast takes place on every call, not when the action is built.
     */
    override fun invoke() {
        (receiver as Dismissible<*>).dismiss()
    }
}
