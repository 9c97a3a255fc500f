package com.lanlania.garlador.mobile.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * A BroadcastReceiver for `SMS_RETRIEVED` intents from Google Play Services.
 *
 * When the retrieval status is successful, the SMS message is read from the intent;
 * it is not processed any further.
 */
class OtpSmsBroadcastReceiver : android.content.BroadcastReceiver() {

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent The Intent being received.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {

            val extras = intent.extras
            // If extras are missing or the status is not a Status, this yields null. The success
            // check then fails, and the message is never read.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            }
        }
    }

}
