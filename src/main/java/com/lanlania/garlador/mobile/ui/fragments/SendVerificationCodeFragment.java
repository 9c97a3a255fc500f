/*
 * Screen that asks for a phone number and requests a verification code for it. confirm normalizes
 * the typed number, checks its form and starts the request. The request then calls
 * onVerifyCodeSent or onError, which hide the progress bar and either pass the number to the
 * AuthNavigationListener or show a toast. The listener comes only from newInstance.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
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
import com.lanlania.garlador.common.repository.api.contracts.VerificationCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.listeners.AuthNavigationListener;
import com.lanlania.garlador.mobile.utils.ToastUtils;
import com.lanlania.garlador.mobile.utils.IdParser;

public class SendVerificationCodeFragment extends BaseFragment implements VerificationCallbacks.VerifyCodeCallback {

    private static final String TAG = "SendVerificationCodeFragment";

    @BindView(R.id.phone_number)
    EditText mPhoneNumber;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.phone_number_layout)
    TextInputLayout mPhoneNumberLayout;
    private Unbinder unbinder;

    private AuthNavigationListener listener;
    /**
     * Every confirm click writes this field before the running check. While a request is running,
     * a new click sends nothing but changes what onVerifyCodeSent later hands on.
     */
    private String phoneNumber;

    private PhoneVerificationRequest phoneRequest;

    public static SendVerificationCodeFragment newInstance(AuthNavigationListener listener) {
        Bundle args = new Bundle();
        SendVerificationCodeFragment fragment = new SendVerificationCodeFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per instance with this fragment as its callback and TAG as its tag.
        // releaseResources cancels it.
        phoneRequest = new PhoneVerificationRequest(getContext(), this, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_verification_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        phoneNumber = mPhoneNumber.getText().toString();
        phoneNumber = IdParser.normalize(phoneNumber);
        // A click while a request is running is ignored, so this fragment keeps at most one
        // request in flight.
        if (!phoneRequest.isRunning()) {
            // Clears the previous error so only the current check's result shows.
            mPhoneNumberLayout.setError(null);
            boolean valid = true;
            // matches() takes the whole text: one character from the class [+0], then 10 to 13
            // digits, making 11 to 14 characters in all. A 0 followed by ten digits passes, while
            // a 0 followed by nine fails.
            if (!phoneNumber.matches("^[+0][0-9]{10,13}$")) {
                mPhoneNumberLayout.setError(getString(R.string.invalid_phone_number));
                valid = false;
            }
            if (valid) {
                mProgressBar.setVisibility(View.VISIBLE);
                // The progress bar stays visible until onVerifyCodeSent or onError hides it.
                phoneRequest.requestVerification(phoneNumber);
            }
        }
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onVerifyCodeSent() {
        hideProgress();
        // Hands on the normalized number. A recreated fragment has no listener, so nothing is
        // handed on then.
        if (listener != null)
            listener.onRequestVerification(phoneNumber, 1);
    }

    @Override
    public final void onError(String message, int httpCode, int garladorCode) {
        hideProgress();
        // Shows the server's message; the HTTP and app codes are not used.
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
        // Cancels the code request if it is still running.
        cancelAll(phoneRequest);
    }
}
