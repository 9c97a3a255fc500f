package com.lanlania.garlador.dialog_manager

/**
 * Dismissal of one queued dialog: set once, then every waiting callback runs and the list is cleared.
 */
class DismissState {
    var dismissed: Boolean = false
    val callbacks = ArrayList<() -> Unit>()
}
