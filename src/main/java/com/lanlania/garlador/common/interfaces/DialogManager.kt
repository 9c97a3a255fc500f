/*
 * Contract for showing, dismissing and querying dialogs by name, plus pausing and resuming the
 * manager. Both show methods report their result as a Boolean.
 */
package com.lanlania.garlador.common.interfaces

import dialog.ShowCondition

interface DialogManager {

    /**
     * The result is nullable, so implementers decide how null is treated.
     */
    fun interface DialogCondition {
        operator fun invoke(): Boolean?
    }

    fun showDialog(name: String, invoke: ShowCondition): Boolean

    fun showDialogWithListener(name: String, extras: DialogCondition): Boolean

    fun dismissDialog(name: String)

    fun isDialogShowing(name: String): Boolean

    fun pause()

    fun resume()
}
