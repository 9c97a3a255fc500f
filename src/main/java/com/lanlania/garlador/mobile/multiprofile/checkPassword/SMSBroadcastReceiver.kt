/*
 * Handles SMS Retriever broadcasts: on success it pulls a six-digit code from the message into the
 * attached fragment's view model, then asks it to check the OTP. The fragment field has to be set
 * by its owner; while it is null, any code received is dropped. On timeout the receiver
 * unregisters itself.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {

    var fragment: CheckPasswordFragment? = null

    companion object {
        const val SUCCESS_CODE = CommonStatusCodes.SUCCESS
    }

    /**
     * Catches the IllegalArgumentException raised when the receiver is not registered, so repeated
     * calls only log an error.
     */
    fun unregister(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            Log.e("SMSBroadcastReceiver", "Receiver already unregistered: ${e.message}")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {

            val bundle = intent.extras
            // The status extra is read with the typed API on Android 13 and later, and the
            // deprecated untyped getter before that. Any exception gives null, which skips all
            // further handling.
            val status: Status? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle?.get(SmsRetriever.EXTRA_STATUS) as? Status
                }
            } catch (e: Exception) {
                null
            }

            val cleanCode = status?.statusCode
            if (cleanCode != null) {

                // Status codes other than success and timeout are ignored.
                when (cleanCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // A missing message becomes the text "null", which contains no digits, so
                        // the code ends up empty.
                        val text = bundle?.getString(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
                        // Takes the first six consecutive digits. For example, "code 1234567"
                        // yields "123456", and "code 12345" yields an empty string.
                        val code = Regex("\\d{6}").find(text)?.value ?: ""
                        // Copied to a local value, so the null check and both calls use the same
                        // reference even if the field changes.
                        val currentFragment = fragment
                        if (currentFragment != null) {
                            currentFragment.viewModel.onPasswordChanged(code)
                            currentFragment.viewModel.requestToCheckOtp()
                        }
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        unregister(context)
                    }
                }
            }
        }
    }
}
