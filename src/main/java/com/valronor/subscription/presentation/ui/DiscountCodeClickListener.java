/*
 * Handles the apply button of the discount-code bottom sheet. It first hides the old warning. When
 * the network is down or the field is empty, it shows a warning on the input. Otherwise it stores
 * the typed code on the fragment and asks the subscription view model to apply it to the
 * fragment's plan. If the fragment has no context, the click does nothing after hiding the
 * warning.
 */
package com.valronor.subscription.presentation.ui;

import android.content.Context;
import android.view.View;

import com.lanlania.garlador.utils.extension.ContextExtKtKt;
import com.valronor.subscription.databinding.DiscountCodeBottomSheetBinding;

public final class DiscountCodeClickListener implements View.OnClickListener {
    public final DiscountCodeBottomSheetBinding binding;
    public final DiscountCodeBottomSheetFragment fragment;

    public DiscountCodeClickListener(DiscountCodeBottomSheetFragment discountCodeBottomSheetFragment, DiscountCodeBottomSheetBinding discountCodeBinding) {
        this.binding = discountCodeBinding;
        this.fragment = discountCodeBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscountCodeBottomSheetBinding discountCodeBinding = this.binding;
        DiscountCodeBottomSheetFragment discountCodeBottomSheetFragment = this.fragment;
        // 4 is INVISIBLE, not GONE, so the warning keeps its space and the layout does not shift
        // when it shows again.
        discountCodeBinding.tvWarning.setVisibility(4);
        Context context = discountCodeBottomSheetFragment.getContext();
        // A detached fragment returns null here, and the click then ends with the warning hidden.
        if (context != null) {
            if (!ContextExtKtKt.isNetworkAvailable(context)) {
                discountCodeBinding.etcvDiscount.setBackgroundResource(2131231102);
                discountCodeBinding.tvWarning.setVisibility(0);
                discountCodeBinding.tvWarning.setText(discountCodeBottomSheetFragment.getString(2132082906));
                return;
            }
            // Stored before the length check, so an empty entry also replaces any code stored
            // earlier.
            discountCodeBottomSheetFragment.setCurrentCode(discountCodeBinding.etcvDiscount.getText().toString());
            if (discountCodeBinding.etcvDiscount.getText().toString().length() > 0) {
                // Without a plan id the code is kept, but no request is sent and no warning
                // appears.
                String planId = discountCodeBottomSheetFragment.getPlanId();
                if (planId != null) {
                    discountCodeBottomSheetFragment.getSubscriptionViewModel().applyDiscountCode(planId, discountCodeBinding.etcvDiscount.getText().toString());
                    return;
                }
                return;
            }
            // Empty input lands here; it gets the same field background as the offline case but a
            // different message.
            discountCodeBinding.etcvDiscount.setBackgroundResource(2131231102);
            discountCodeBinding.tvWarning.setVisibility(0);
            discountCodeBinding.tvWarning.setText(discountCodeBottomSheetFragment.getString(2132083271));
        }
    }
}
