/*
 * Declares a single dismiss callback that implementers provide.
 */
package com.lanlania.garlador.common.interfaces

interface DialogCallback {
    fun dismiss()
}
