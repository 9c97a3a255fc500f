/*
 * Builds the AlertDialog once, when constructed; the negative button only closes it without
 * calling onConfirm.
 */
package com.lanlania.garlador.common_tv.ui.dialog

import android.app.AlertDialog
import android.content.Context
import com.lanlania.garlador.mobile.R

/** Asks to confirm removing a profile; yes runs [onConfirm]. */
class ConfirmDialog(context: Context, onConfirm: () -> Unit) {
    private val dialog = AlertDialog.Builder(context)
        .setMessage(R.string.tv_remove_profile_question)
        .setPositiveButton(R.string.tv_remove) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.tv_back, null)
        .create()

    fun show() = dialog.show()
}
