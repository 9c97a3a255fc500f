/*
 * Reacts to a service-unavailable event by showing ServiceUnavailableDialog on the activity's
 * fragment manager with a retry callback. Retrying replaces the current screen with a fresh
 * instance of the same activity.
 */
package com.lanlania.garlador.mobile.mvvm;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog;

/**
 * Shows the service-unavailable dialog; retrying restarts the activity.
 */
final class ServiceUnavailableObserver<T> implements Observer<Void> {

    final MvvmActivity activity;

    @Override
    public final void onChanged(@Nullable Void aVoid) {
        ServiceUnavailableDialog.Companion.show(activity.getSupportFragmentManager(), new ServiceUnavailableDialog.RetryCallback() {
            // The callback holds the enclosing observer so that it can reach its activity.
            private final ServiceUnavailableObserver observer = (ServiceUnavailableObserver) ServiceUnavailableObserver.this;

            @Override
            public final void onRetry() {
                // finish comes before startActivity, and the new instance is started with the
                // finishing activity's own intent, so it gets the same extras.
                observer.activity.finish();
                observer.activity.startActivity(observer.activity.getIntent());

            }
        });
    }

    private MvvmActivity hostActivity;

    ServiceUnavailableObserver(MvvmActivity activity, MvvmActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }
}
