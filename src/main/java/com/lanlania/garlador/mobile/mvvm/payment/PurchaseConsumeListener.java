/*
 * Receives the result of the consume started by PaymentViewModel.consumePurchase. When result.c()
 * is true it fires the consumed event, then looks up the cached subscription whose product code
 * matches purchase.b() and tracks it in analytics; otherwise it shows result.b() as a message.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import com.android.b.b.IabHelper;
import com.android.b.b.IabResult;
import com.android.b.b.Purchase;
import com.lanlania.garlador.common.domain.models.SubscriptionModel;
import com.lanlania.garlador.mobile.mvvm.analytics.Analytics;

/**
 * Class responsible for handling IAB purchase consume messages and updates interested sources
 *
 */
final class PurchaseConsumeListener implements IabHelper.OnConsumeFinishedListener {
    private PaymentViewModel viewModel;

    PurchaseConsumeListener(final PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onConsumeFinished(final Purchase purchase, final IabResult result) {
        if (result.c()) {
            viewModel.getConsumed().setValue(null);

            SubscriptionModel subscription = PaymentViewModel.findSubscription(viewModel, purchase.b());
            // No match, or no loaded list, skips tracking; the consumed event has already fired by
            // this point.
            if (subscription == null) {
                return;
            }

            Analytics.Companion.getInstance().track(subscription);
        } else {
            viewModel.getMessageEvent().setValue(result.b());
        }
    }
}
