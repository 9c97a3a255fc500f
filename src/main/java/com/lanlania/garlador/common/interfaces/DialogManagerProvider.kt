/*
 * Exposes a dialog manager that may be absent, so callers must handle null.
 */
package com.lanlania.garlador.common.interfaces

interface DialogManagerProvider {
    fun getDialogManager(): DialogManager?
}
