/*
 * A text-input sheet that asks for an email address to start a password reset. A tap validates the
 * address with EmailValidator and, only if it is valid, sends it through EmailVerificationRequest.
 * On success a confirmation dialog is shown and the sheet closes; a false result or a request
 * error is shown on the input layout.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;

import com.lanlania.garlador.common.repository.api.a.EmailVerificationRequest;
import com.lanlania.garlador.common.repository.api.b.ApiRequest;
import com.lanlania.garlador.common.repository.api.b.ResetPasswordCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.b.DialogFactory;
import com.lanlania.garlador.mobile.b.EmailValidator;

public class ResetPasswordBottomSheetDialog extends InputBottomSheetDialog
        implements ResetPasswordCallbacks.Listener {

    private EmailVerificationRequest resetPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tag is the class's simple name, which identifies this sheet's requests.
        resetPresenter = new EmailVerificationRequest(getContext(), this, getClass().getSimpleName());
    }

    @Override
    protected final void onContentReady() {
        mInputLayout.setHint(getString(R.string.email));
        mInput.setText(getArguments().getString("INPUT", ""));
        // Email-address input type, so the keyboard offers email characters.
        mInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
    }

    @Override
    public void onClick() {
        super.onClick();

        // Clears the last error first, so a retry with a valid address does not keep the old
        // message.
        mInputLayout.setError(null);

        boolean isValid = true;
        if (!EmailValidator.isValid(mInput.getText().toString())) {
            isValid = false;
            mInputLayout.setError(getString(R.string.email_error));
        }
        if (isValid) {
            showLoading();
            // Sends the same text that was just validated.
            resetPresenter.send(mInput.getText().toString());
        }
    }

    @Override
    public final void onResetResult(boolean success) {
        hideLoading();
        if (success) {
            // The confirmation is shown from this sheet's context before the sheet itself is
            // dismissed.
            new DialogFactory(getContext(), true)
                    .show("", getString(R.string.reset_password_confirm),
                            getString(R.string.continue_), true, null);
            dismiss();
        } else {
            // The callback carries no message, so failure always shows the generic error.
            mInputLayout.setError(getString(R.string.unknown_error));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // An explicit array is the same call as passing the request directly as varargs.
        cancelRequests(new ApiRequest[]{resetPresenter});
        super.onDismiss(dialog);
    }

    @Override
    public final void onError(String errorMessage, int errorCode, int callType) {
        hideLoading();
        mInputLayout.setError(errorMessage);
    }
}
