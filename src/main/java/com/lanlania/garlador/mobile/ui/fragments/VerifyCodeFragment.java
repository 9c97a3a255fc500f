/*
 * Drives the screen where a user types a code sent to a phone number. It submits the code through
 * a VerifyCodeTask and can ask a PhoneVerificationRequest to send a new one. Results come back
 * through the two callback interfaces, which hide the progress bar and then either move on through
 * the navigation listener or show an error. A one-minute countdown disables the resend link on
 * each view creation and each resend. Views are bound in onCreateView and unbound in
 * onDestroyView, and releaseResources stops the latest timer and hands both tasks to cancelAll.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlania.garlador.common.repository.api.requests.PhoneVerificationRequest;
import com.lanlania.garlador.common.repository.api.requests.VerifyCodeTask;
import com.lanlania.garlador.common.repository.api.contracts.ResendCodeContract;
import com.lanlania.garlador.common.repository.api.contracts.VerificationCallbacks;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.listeners.AuthNavigationListener;
import com.lanlania.garlador.mobile.utils.ToastUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VerifyCodeFragment extends BaseFragment implements
        VerificationCallbacks.VerifyCodeCallback,
        ResendCodeContract.ResendCodeCallback {



    private static final String TAG = "VerifyCodeFragment";


    private Unbinder unbinder;

    @BindView(R.id.code)
    EditText mCode;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.resend)
    TextView mResend;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.code_layout)
    TextInputLayout mCodeLayout;

    /**
     * Set only by newInstance and not stored in the arguments, so it is null when the fragment is
     * built any other way; every use checks for null.
     */
    private AuthNavigationListener navigationListener;

    private String phoneNumber;
    private VerifyCodeTask verifyCodeTask;
    private PhoneVerificationRequest resendCodeTask;
    private CountDownTimer resendTimer;

    /**
     * Puts the phone number in the arguments bundle under "PHONE_NUMBER", the key onCreate reads
     * back.
     */
    public static VerifyCodeFragment newInstance(AuthNavigationListener navigationListener, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE_NUMBER", phone);
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(bundle);
        fragment.navigationListener = navigationListener;
        return fragment;
    }

    static String getLogTag() {
        return TAG;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        phoneNumber = getArguments().getString("PHONE_NUMBER");
        verifyCodeTask = new VerifyCodeTask(getContext(), this, TAG);
        resendCodeTask = new PhoneVerificationRequest(getContext(), this, TAG);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_code, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTitle.setText(getString(R.string.register_confirm_page_title, phoneNumber));
        startResendTimer();
        return view;
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        String code = mCode.getText().toString();

        // A tap while a verification is running is dropped without clearing the current error.
        if (verifyCodeTask.isInProgress())
            return;

        mCodeLayout.setError(null);

        boolean totalCheck = true;
        // Only the length is checked: "123" shows the error, while "12345" goes on to verify.
        if (code.length() < 4) {
            totalCheck = false;

            // The hint of the input layout is passed as the format argument, so the message names
            // the field.
            mCodeLayout.setError(getString(R.string.enter_, mCodeLayout.getHint()));
        }

        if (totalCheck) {
            mProgressBar.setVisibility(View.VISIBLE);
            verifyCodeTask.verify(phoneNumber, code);
        }

    }

    @OnClick(R.id.resend)
    public void resend() {
        // The timer starts before the request, so the link is disabled at once whether or not the
        // request succeeds.
        startResendTimer();
        resendCodeTask.requestCode(phoneNumber);
    }


    @OnClick(R.id.change_number)
    public void changeNumber() {
        if (navigationListener != null) {
            navigationListener.showPage(2);
        }
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }


    private void startResendTimer() {
        mResend.setEnabled(false);

        String resendLabel = getString(R.string.resend_four_digits);

        resendTimer = new CountDownTimer(lenght, tick ) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(getLogTag(), "onTick: " + millisUntilFinished);
                // Ticks can arrive after onDestroyView has nulled the bound views, so the null
                // check skips them.
                if (mResend != null) {
                    String text = String.format(Locale.US, "%s (%s)", resendLabel, formatTime(millisUntilFinished));
                    mResend.setText(text);
                }
            }

            @Override
            public void onFinish() {
                if (mResend != null) {
                    mResend.setEnabled(true);
                    mResend.setText(resendLabel);
                }
            }
        }.start();

    }

    @Override
    public void onCodeResent() {

    }

    @Override
    public void onVerifyResult(boolean result) {
        hideProgress();
        if (result) {
            if (navigationListener != null) {
                // On success the phone number is passed on with 2 as the second argument; a false
                // result keeps the user here with an error on the field.
                navigationListener.navigateTo(phoneNumber, 2);
            }
        } else {
            mCodeLayout.setError(getString(R.string.wrong_confirm_code));
        }
    }

    @Override
    public void onVerifyError(String errorMessage, int errorType, int responseCode) {
        hideProgress();
        // Only the message is shown, as a toast; errorType and responseCode are not used.
        ToastUtils.showToast(getContext(), errorMessage);
    }

    @Override
    void releaseResources() {
        super.releaseResources();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        cancelAll(verifyCodeTask, resendCodeTask);
    }

    /**
     * Countdown length and tick interval in milliseconds: 60 seconds counted in steps of one
     * second.
     */
    private static final long lenght = 60_000L;
    private static final long tick = 1_000L;

    /**
     * Splits milliseconds into whole minutes and leftover seconds, truncating: 42_500 gives 0
     * minutes and 42 seconds, "00:42", and 60_000 gives "01:00".
     */
    private static String formatTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long remaining = TimeUnit.MILLISECONDS.toSeconds(millis)
                - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.US, "%02d:%02d", minutes, remaining);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the layout goes away; the binding throws if unbound twice.
        unbinder.unbind();
    }

}
