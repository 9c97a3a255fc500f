/*
 * Wraps Dismissible.dismiss as a zero-argument callback bound to the receiver given at
 * construction.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.lambdas.Dismissible
import kotlin.jvm.internal.FunctionReferenceImpl

internal class DismissWarningAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    app.lambdas.Dismissible::class.java,
    "dismiss",
    "dismiss()V",
    0
), () -> Unit {
    /**
     * The star projection lets any Dismissible be dismissed, whatever its type argument.
     */
    override fun invoke() {
        (receiver as Dismissible<*>).dismiss()
    }
}
