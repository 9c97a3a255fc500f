/*
 * Runs the follow-up steps after a purchase. It starts a coroutine in the view model scope that
 * refreshes user info, clears the view model's purchase result, then enqueues a one-time
 * FinalizePaymentLogWorker that carries the purchase's order number as input data. The refresh is
 * launched but not awaited, so the worker request can be enqueued before the refresh finishes.
 */
package com.valronor.subscription.presentation.viewmodel;

import androidx.lifecycle.ViewModelKt;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import app.billing.model.PurchaseInfo;

import com.valronor.subscription.presentation.ui.FinalizePaymentLogWorker;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.g_2;

public final class RefreshAndEnqueuePaymentLog implements Callback0 {

    public final SubscriptionViewModel viewModel;
    public final PurchaseInfo paymentOrder;

    public RefreshAndEnqueuePaymentLog(SubscriptionViewModel subscriptionViewModel, PurchaseInfo purchaseInfo) {
        this.viewModel = subscriptionViewModel;
        this.paymentOrder = purchaseInfo;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        SubscriptionViewModel subscriptionViewModel = viewModel;
        // Launches the user info refresh in the view model scope
        g_2.b(ViewModelKt.getViewModelScope(subscriptionViewModel), null, null,
                new SubscriptionViewModel$refreshUserInfoAfterPurchase$1(subscriptionViewModel, null), 3);
        // The result is cleared to null before the worker is built, so observers see it cleared
        // even if scheduling then fails.
        subscriptionViewModel.purchaseResult.setValue(null);
        String str = paymentOrder.orderNo;
        try {
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FinalizePaymentLogWorker.class);
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.b(str, "orderNo");
            // Sets the input data of the work request
            builder.b.e = dataBuilder.build();
            subscriptionViewModel.workManager.enqueue((OneTimeWorkRequest) builder.build());
        } catch (Exception e) {
            // Scheduling failures are ignored
        }
        // Unit is returned whether or not the worker was enqueued, so callers cannot tell whether
        // scheduling succeeded.
        return Unit.INSTANCE;
    }
}
