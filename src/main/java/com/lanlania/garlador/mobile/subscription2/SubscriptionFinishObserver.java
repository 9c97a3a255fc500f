/*
 * Finishes the SubscriptionActivity whenever the observed value emits.
 */
package com.lanlania.garlador.mobile.subscription2;

import androidx.lifecycle.Observer;

public final class SubscriptionFinishObserver implements Observer {
    public final SubscriptionActivity activity;
    public SubscriptionFinishObserver(SubscriptionActivity activity) { this.activity = activity; }
    @Override
    public final void onChanged(Object value) {
        // The cast to Void succeeds only for null, since Void has no instances.
        Void unit = (Void) value;
        int defaultValue = SubscriptionActivity.DEFAULT_VALUE;
        activity.finish();
    }
}
