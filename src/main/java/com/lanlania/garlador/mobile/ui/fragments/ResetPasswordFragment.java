/*
 * Screen that starts a password reset from one text field. confirm reads and normalizes the entry,
 * then sends a phone reset when the entry looks numeric and an e-mail reset otherwise, showing a
 * progress bar while the request runs. Both request objects are built in onCreate with this
 * fragment as their callback. The callback methods below hide the progress bar, then hand the
 * entry to the AuthNavigationListener, show a toast, or finish the host activity. confirm writes
 * inputText and onVerifyCodeSent reads it later.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlania.garlador.common.repository.api.requests.PhoneVerificationRequest;
import com.lanlania.garlador.common.repository.api.requests.EmailVerificationRequest;
import com.lanlania.garlador.common.repository.api.contracts.VerificationCallbacks;
import com.lanlania.garlador.common.repository.api.contracts.ResetPasswordCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.listeners.AuthNavigationListener;
import com.lanlania.garlador.mobile.utils.ToastUtils;
import com.lanlania.garlador.mobile.utils.EmailValidator;
import com.lanlania.garlador.mobile.utils.IdParser;

public class ResetPasswordFragment extends BaseFragment implements VerificationCallbacks.VerifyCodeCallback,
        ResetPasswordCallbacks.ResetPasswordCallback {

    private static final String TAG = "ResetPasswordFragment";

    @BindView(R.id.input)
    EditText mInput;
    @BindView(R.id.input_layout)
    TextInputLayout mInputLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private Unbinder unbinder;

    private AuthNavigationListener listener;
    /**
     * Holds the normalized entry from the latest confirm click, and onVerifyCodeSent hands on
     * whatever value it holds then.
     */
    private String inputText;

    private PhoneVerificationRequest phoneRequest;
    private EmailVerificationRequest emailRequest;

    /**
     * The listener goes only into a field. After recreation it is taken from the parent fragment or
     * the host activity when either implements AuthNavigationListener.
     */
    public static ResetPasswordFragment newInstance(AuthNavigationListener listener) {
        Bundle args = new Bundle();
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the listener only when newInstance did not. The parent fragment is checked before
        // the host activity.
        if (listener == null) {
            if (getParentFragment() instanceof AuthNavigationListener)
                listener = (AuthNavigationListener) getParentFragment();
            else if (context instanceof AuthNavigationListener)
                listener = (AuthNavigationListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each request is created per fragment instance, tagged with TAG, and receives this
        // fragment as its callback. releaseResources cancels both.
        phoneRequest = new PhoneVerificationRequest(getContext(), this, TAG);
        emailRequest = new EmailVerificationRequest(getContext(), this, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // Numeric input is treated as a phone number, anything else as an e-mail address
    @OnClick(R.id.confirm)
    public void confirm() {
        inputText = mInput.getText().toString();
        inputText = IdParser.normalize(inputText);
        boolean onlyDigits = inputText.matches("\\+?-?\\d+(\\.\\d+)?");
        if (onlyDigits) {
            // A click while the same kind of request is running does nothing. In this branch
            // validateInput cannot fail, because the regex already requires a digit.
            if (!phoneRequest.isRunning() && validateInput()) {
                showProgress();
                phoneRequest.requestReset(inputText, true);
            }
        } else {
            if (!emailRequest.isRunning() && validateInput()) {
                mInputLayout.setError(null);
                boolean valid = true;
                // The format check runs only after validateInput has ruled out empty text. On
                // failure the error stays on the layout and no request is sent.
                if (!EmailValidator.isValid(inputText)) {
                    mInputLayout.setError(getString(R.string.email_error));
                    valid = false;
                }
                if (valid) {
                    showProgress();
                    emailRequest.requestReset(inputText);
                }
            }
        }
    }

    private boolean validateInput() {
        mInputLayout.setError(null);

        // The message is built from the layout's hint, so it names whatever the field is labelled
        // with.
        if (TextUtils.isEmpty(inputText)) {
            mInputLayout.setError(getString(R.string.enter_,
                    mInputLayout.getHint()));
            return false;
        }

        return true;
    }

    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onVerifyCodeSent() {
        hideProgress();
        // Without a listener (none passed, and neither the parent nor the activity implements it)
        // the entry is not handed on and the screen only stops showing progress.
        if (listener != null)
            listener.onRequestVerification(inputText, 1);
    }

    @Override
    public final void onResetResult(boolean success) {
        hideProgress();
        // Success ends the whole host activity, not just this fragment. Failure puts the error on
        // the EditText itself rather than on its TextInputLayout, where the input checks put
        // theirs.
        if (success) {
            ToastUtils.showToast(getContext(), R.string.reset_password_confirm);
            getActivity().finish();
        } else
            mInput.setError(getString(R.string.unknown_error));
    }

    @Override
    public final void onError(String message, int httpCode, int garladorCode) {
        hideProgress();
        // The server message is shown as is, and httpCode and garladorCode are not used here.
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
        // Cancels both requests whichever branch was used, since either may still be running.
        cancelAll(phoneRequest, emailRequest);
    }
}
