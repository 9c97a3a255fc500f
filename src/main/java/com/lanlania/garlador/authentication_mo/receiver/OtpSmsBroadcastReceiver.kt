/*
 * Receives SMS Retriever broadcasts and passes the text of a successfully retrieved message to one
 * listener kept in the companion object. Because the listener is static, only the last one
 * registered receives messages, until assignListener(null) clears it.
 */
package com.lanlania.garlador.authentication_mo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class OtpSmsBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val status: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // Any status other than SUCCESS is ignored, including a missing one, and so is a
            // success without message text.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    message?.let { listener?.onSuccess(it) }
                }
            }

        }
    }

    interface OtpSuccessListener {
        fun onSuccess(message: String)
    }

    companion object {

        private var listener: OtpSuccessListener? = null

        fun register(listener: OtpSuccessListener) {
            assignListener(listener)
        }

        fun assignListener(listener: OtpSuccessListener?) {
            this.listener = listener
        }
    }
}
