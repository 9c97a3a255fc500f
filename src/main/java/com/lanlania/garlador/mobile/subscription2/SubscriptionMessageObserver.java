/*
 * Reacts to an emitted message by showing it as an error toast when one is present and then
 * finishing the activity.
 */
package com.lanlania.garlador.mobile.subscription2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.lanlania.garlador.common_app.extension.ContextExtKt;

public final class SubscriptionMessageObserver implements Observer {
    public final SubscriptionActivity activity;
    public SubscriptionMessageObserver(SubscriptionActivity activity) { this.activity = activity; }
    @Override
    public final void onChanged(Object obj) {
        String message = (String) obj;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        Activity subscriptionActivity = this.activity;
        // A null message skips only the toast; finish() runs on every emission.
        if (message != null) {
            ContextExtKt.showErrorToast(subscriptionActivity, message);
        }
        subscriptionActivity.finish();
    }
}
