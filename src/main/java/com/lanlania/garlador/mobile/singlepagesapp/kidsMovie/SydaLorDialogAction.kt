/*
 * Wraps a given action so that each invoke of this object runs it once.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

class SydaLorDialogAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
