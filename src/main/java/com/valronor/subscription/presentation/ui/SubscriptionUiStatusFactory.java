/*
 * Builds a new PausedStateBuilder for a direct-debit warning fragment each time it is invoked. It
 * passes the result of the fragment's z0() and two status-provider callbacks bound to that same
 * fragment.
 */
package com.valronor.subscription.presentation.ui;

import app.billing.state.PausedStateBuilder;
import dc.a_2;

public final class SubscriptionUiStatusFactory implements a_2 {
    public final DirectDebitWarningFragment fragment;

    public SubscriptionUiStatusFactory(DirectDebitWarningFragment directDebitWarningFragment) {
        this.fragment = directDebitWarningFragment;
    }

    @Override
    public final Object invoke() {
        DirectDebitWarningFragment directDebitWarningFragment = this.fragment;
        // A fresh builder is returned on every call; nothing is cached.
        return new PausedStateBuilder(directDebitWarningFragment.z0(), new DirectDebitWarningFragment$createSubscriptionUIStatusProvider$1(directDebitWarningFragment), new DirectDebitWarningFragment$createSubscriptionUIStatusProvider$2(directDebitWarningFragment));
    }
}
