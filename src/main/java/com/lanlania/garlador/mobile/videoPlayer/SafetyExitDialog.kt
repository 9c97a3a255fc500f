package com.lanlania.garlador.mobile.videoPlayer

import android.app.Dialog
import android.content.Context

/**
 * The player's exit dialog; the activity creates it on first use through [instance].
 */
class SafetyExitDialog(context: Context) : Dialog(context) {
    companion object {
        fun instance(context: Context): SafetyExitDialog = SafetyExitDialog(context)
    }
}
