/*
 * A text-input sheet for redeeming a code. onContentReady sets up the field, and a confirm tap
 * sends any non-empty input through RedeemRequest. The result callbacks clear the loading state;
 * success shows the message as a toast and closes the sheet, and failure shows the message on the
 * input layout. Any pending request is cancelled when the sheet is dismissed.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanlania.garlador.common.repository.api.a.RedeemRequest;
import com.lanlania.garlador.common.repository.api.b.RedeemCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.ToastUtils;

public class RedeemBottomSheetDialog extends InputBottomSheetDialog
        implements RedeemCallbacks.Listener {

    private RedeemRequest redeemPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag is the class's simple name, which identifies this sheet's requests.
        redeemPresenter = new RedeemRequest(getContext(), this, getClass().getSimpleName());
    }

    @Override
    protected final void onContentReady() {
        mButton.setText(R.string.confirm);
        mInput.setGravity(Gravity.CENTER);
        // Pre-fills from the "INPUT" argument, so arguments must be set; a missing entry leaves
        // the field empty.
        mInput.setText(getArguments().getString("INPUT", ""));
        mInputLayout.setHint(getString(R.string.redeem_code_hint));
        // Limits input to 20 characters and turns letters to upper case; setFilters replaces any
        // filters the field already had.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new InputFilter.AllCaps()});
    }

    @Override
    public void onClick() {
        super.onClick();

        final String input = mInput.getText().toString();
        // Empty input shows an error on the field and sends nothing; the text is not trimmed, so a
        // string of spaces is sent.
        if (!TextUtils.isEmpty(input)) {
            showLoading();
            redeemPresenter.redeem(input);
        } else {
            mInput.setError(getString(R.string.enter_, "کد"));
        }
    }

    @Override
    public final void onRedeemResult(boolean success,
                                     @Nullable String message) {
        hideLoading();
        if (success) {
            ToastUtils.showToast(getContext(), message);
            dismiss();
        } else {
            // A null or empty server message falls back to a generic error text.
            mInputLayout.setError(TextUtils.isEmpty(message) ? getString(R.string.unknown_error) : message);
        }
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int callType) {
        hideLoading();
        mInputLayout.setError(errorMessage);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The request is cancelled before the dismiss proceeds, so a late reply does not act on
        // the closed sheet.
        cancelRequests(redeemPresenter);
        super.onDismiss(dialog);
    }
}
