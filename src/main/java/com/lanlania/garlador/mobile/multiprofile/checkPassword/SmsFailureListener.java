/*
 * Failure callback for a Play services task that tears down the SMS broadcast receiver: when the
 * task fails, it ignores the exception and unregisters the receiver from the stored context.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;

public final class SmsFailureListener implements OnFailureListener {

    public final SMSBroadcastReceiver receiver;

    public final Context context;

    public SmsFailureListener(SMSBroadcastReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override // tasks.FailureCallback
    public final void onFailure(Exception exception) {
        int successCode = SMSBroadcastReceiver.SUCCESS_CODE;
        this.receiver.unregister(this.context);
    }
}
