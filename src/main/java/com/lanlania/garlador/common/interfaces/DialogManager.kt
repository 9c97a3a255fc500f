package com.lanlania.garlador.common.interfaces

import dialog.DialogActions.DialogContent
import app.dialog.actions.VpnWarningActionInvoker

interface DialogManager {

    fun interface DialogCondition {
        /**
         * Returns Boolean?, so callers must handle null apart from true and false.
         */
        operator fun invoke(): Boolean?
    }

    fun showDialog(name: String, invoke: VpnWarningActionInvoker): Boolean

    fun showDialogWithListener(name: String, extras: DialogContent): Boolean

    fun dismissDialog(name: String)

    fun isDialogShowing(name: String): Boolean

    fun pause()

    fun resume()
}
