/*
 * Gives Myket billing setup a listener that does nothing when setup finishes, whether it succeeded
 * or failed.
 */
package com.valronor.subscription.presentation.ui;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

public final class MyketSetupListener implements IabHelper.OnIabSetupFinishedListener {

    // The setup result is not used.
    @Override
    public final void onIabSetupFinished(IabResult iabResult) {
    }
}
