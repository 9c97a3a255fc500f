/*
 * Switches from the multi-profile screen to another flow through the ScreenNavigator held in
 * profileRouter. On each emission it builds the target intent, carries over the current launch
 * extras, starts the intent as the root of a cleared task and finishes the host activity.
 */
package com.lanlania.garlador.mobile.multiprofile;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.di.contracts.ScreenNavigator;

public final class SecondFlowLaunchObserver implements Observer<Object> {

    public final MultiProfileActivity activity;

    public final MultiProfileActivity hostActivity;

    public SecondFlowLaunchObserver(MultiProfileActivity activity, MultiProfileActivity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The emission carries no payload, and this cast throws ClassCastException for any object
        // that is not a Void.
        Void ignored = (Void) value;
        Intent createIntent = ((ScreenNavigator) this.activity.profileRouter.getValue()).createIntent(this.hostActivity, null);
        Intent intent = this.activity.getIntent();
        if (intent != null) {
            createIntent.putExtras(intent);
        }
        createIntent.addFlags(268435456);
        createIntent.addFlags(32768);
        this.activity.startActivity(createIntent);
        this.hostActivity.finishAfterTransition();
    }
}
