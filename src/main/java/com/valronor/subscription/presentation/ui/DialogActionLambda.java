/*
 * Puts two no-argument actions behind one callback chosen by classId. Selector 0 builds a
 * ContractStateBuilder for a subscription list fragment, wiring in a fragment callback, a dialog
 * lambda and a status provider backed by the fragment's status dialog controller. Any other
 * selector dismisses a Dismissible target.
 */
package com.valronor.subscription.presentation.ui;

import android.content.Context;

import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;

import actions.FragmentCallback;
import app.billing.state.ContractStateBuilder;
import dc.a_2;
import kotlin.q_2;
import lambdas.DialogLambda;
import app.lambdas.Dismissible;

public final class DialogActionLambda implements a_2 {
    public final int classId;
    public final Object target;

    public DialogActionLambda(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                SubscriptionListFragmentCompose subscriptionListFragmentCompose = (SubscriptionListFragmentCompose) this.target;
                Context context = subscriptionListFragmentCompose.z0();
                // The dialog controller is fetched from subscriptionStatusDialog each time this
                // branch runs, not when the lambda is created.
                SubscriptionListFragmentCompose$createSubscriptionDialogUIStatusProvider$1 statusProvider = new SubscriptionListFragmentCompose$createSubscriptionDialogUIStatusProvider$1((ComposeDialogController) subscriptionListFragmentCompose.subscriptionStatusDialog.getValue());
                // Unlike the other branch, this returns the new builder, so callers receive a
                // value instead of q_2.a.
                return new ContractStateBuilder(context, new FragmentCallback(subscriptionListFragmentCompose, 2), new DialogLambda(2), statusProvider);
            // Every selector other than 0 assumes that target is a Dismissible.
            default:
                ((Dismissible) this.target).dismiss();
                return q_2.a;
        }
    }
}
