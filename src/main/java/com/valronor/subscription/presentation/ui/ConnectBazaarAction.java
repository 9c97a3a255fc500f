/*
 * Runs the purchase step for a subscription list fragment. It first copies the fragment's billing
 * client into the view model when one is present. It then starts a store purchase for the
 * fragment's pending product. Last, it launches a follow-up coroutine in the view model's scope,
 * and every step reads fields shared with that fragment.
 */
package com.valronor.subscription.presentation.ui;

import androidx.lifecycle.ViewModelKt;

import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel;

import dc.a_2;
import kotlin.q_2;

public final class ConnectBazaarAction implements a_2 {
    public final SubscriptionListFragmentCompose fragment;

    public ConnectBazaarAction(SubscriptionListFragmentCompose subscriptionListFragmentCompose) {
        this.fragment = subscriptionListFragmentCompose;
    }

    @Override
    public final Object invoke() {
        SubscriptionListFragmentCompose subscriptionListFragmentCompose = this.fragment;
        ir.bridavio.poolakey.c_2 billingClient = subscriptionListFragmentCompose.billingClient;
        if (billingClient != null) {
            SubscriptionViewModel viewModel = subscriptionListFragmentCompose.getViewModel();
            // Skipped when the fragment holds no client, which leaves any client the view model
            // already has in place.
            viewModel.billingClient = billingClient;
        }
        String product = subscriptionListFragmentCompose.product;
        if (product != null) {
            // The plan id is recorded on the fragment before the purchase starts, so later
            // callbacks can read which plan was chosen.
            subscriptionListFragmentCompose.selectedPlanId = product;
            subscriptionListFragmentCompose.getViewModel().startStorePurchase(product, null);
        }
        // Launched even when no product was pending, and always after any purchase call.
        kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(subscriptionListFragmentCompose.getViewModel()), null, null, new SubscriptionListFragmentCompose$connectBazar$1$1$3(subscriptionListFragmentCompose, null), 3);
        return q_2.a;
    }
}
