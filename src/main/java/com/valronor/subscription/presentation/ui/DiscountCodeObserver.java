/*
 * Reacts to the result of a discount-code request on the bottom sheet. A non-null string counts as
 * success: it marks the fragment's stored code as an applied voucher in the view model and closes
 * the sheet. A null value shows a generic error under the input. The code it marks is the one
 * DiscountCodeClickListener stored before sending the request.
 */
package com.valronor.subscription.presentation.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.valronor.subscription.R;
import com.valronor.subscription.databinding.DiscountCodeBottomSheetBinding;

public final class DiscountCodeObserver implements Observer {
    public final DiscountCodeBottomSheetFragment fragment;

    public DiscountCodeObserver(DiscountCodeBottomSheetFragment discountCodeBottomSheetFragment) {
        this.fragment = discountCodeBottomSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String it = (String) obj;
        DiscountCodeBottomSheetFragment discountCodeBottomSheetFragment = this.fragment;
        if (it != null) {
            String code = discountCodeBottomSheetFragment.getCurrentCode();
            if (code != null) {
                // Skipped when no code was stored, but the sheet still closes below.
                discountCodeBottomSheetFragment.getSubscriptionViewModel().setVoucherState(code, true);
            }
            discountCodeBottomSheetFragment.dismiss();
        } else {
            // The binding can be null once the view is gone, and the error is then dropped without
            // notice.
            DiscountCodeBottomSheetBinding discountCodeBinding = discountCodeBottomSheetFragment.getBinding();
            if (discountCodeBinding != null) {
                TextView textView = discountCodeBinding.tvWarning;
                textView.setVisibility(0);
                textView.setText(discountCodeBottomSheetFragment.getString(R.string.dialog_error_text));
            }
        }
    }
}
