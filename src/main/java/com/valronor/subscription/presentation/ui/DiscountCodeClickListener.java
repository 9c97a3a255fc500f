package com.valronor.subscription.presentation.ui;

import android.content.Context;
import android.view.View;

import netutils.NetworkUtils;
import com.valronor.subscription.databinding.DiscountCodeBinding;

public final class DiscountCodeClickListener implements View.OnClickListener {
    public final DiscountCodeBinding binding;
    public final DiscountCodeBottomSheetFragment fragment;

    public DiscountCodeClickListener(DiscountCodeBottomSheetFragment discountCodeBottomSheetFragment, DiscountCodeBinding discountCodeBinding) {
        this.binding = discountCodeBinding;
        this.fragment = discountCodeBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscountCodeBinding discountCodeBinding = this.binding;
        DiscountCodeBottomSheetFragment discountCodeBottomSheetFragment = this.fragment;
        // Hides the old error with INVISIBLE (4), so the error keeps its space and the layout does
        // not shift.
        discountCodeBinding.errorText.setVisibility(4);
        Context context = discountCodeBottomSheetFragment.O();
        // Without a Context nothing runs, not even the empty-input check.
        if (context != null) {
            if (!NetworkUtils.isConnected(context)) {
                discountCodeBinding.codeInput.setBackgroundResource(2131231102);
                discountCodeBinding.errorText.setVisibility(0);
                discountCodeBinding.errorText.setText(discountCodeBottomSheetFragment.S(2132082906));
                return;
            }
            // Stored before the empty check so the result observer can mark exactly this code as
            // applied.
            discountCodeBottomSheetFragment.currentCode = discountCodeBinding.codeInput.getText().toString();
            if (discountCodeBinding.codeInput.getText().toString().length() > 0) {
                String str = discountCodeBottomSheetFragment.planId;
                // With no plan id the code is dropped and no error is shown.
                if (str != null) {
                    discountCodeBottomSheetFragment.getSubscriptionViewModel().applyDiscountCode(str, discountCodeBinding.codeInput.getText().toString());
                    return;
                }
                return;
            }
            // Empty input gets the same styling as the offline case, but a different message.
            discountCodeBinding.codeInput.setBackgroundResource(2131231102);
            discountCodeBinding.errorText.setVisibility(0);
            discountCodeBinding.errorText.setText(discountCodeBottomSheetFragment.S(2132083271));
        }
    }
}
