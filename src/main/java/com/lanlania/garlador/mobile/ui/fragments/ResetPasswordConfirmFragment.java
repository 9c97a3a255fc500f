/*
 * Takes a verification code for a phone number passed in as an argument, plus a new password typed
 * twice, and sends a password reset request. confirm() checks the code first and moves on to the
 * password fields only after that passes. It submits only when every check passes and no reset is
 * already loading. onResetSuccess shows a toast and finishes the activity, while onResetError
 * shows the returned message and leaves the form open. Views are bound in onCreateView and cleared
 * in onDestroyView, and releaseResources cancels the request.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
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

import com.lanlania.garlador.common.repository.api.requests.ResetPasswordRequest;
import com.lanlania.garlador.common.repository.api.contracts.ResetPasswordContract;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.IdParser;
import com.lanlania.garlador.mobile.utils.ToastUtils;

public class ResetPasswordConfirmFragment extends BaseFragment implements ResetPasswordContract.Callback {

    private final static String TAG = "ResetPasswordConfirmFragment";
    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.password)
    TextInputEditText mPassword;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.password_confirm)
    TextInputEditText mPasswordConfirm;
    @BindView(R.id.code_layout)
    TextInputLayout mCodeLayout;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;
    @BindView(R.id.password_confirm_layout)
    TextInputLayout mPasswordConfirmLayout;

    /**
     * Read from the "PHONE_NUMBER" argument in onCreate; shown in the title and sent with the
     * reset.
     */
    private String phoneNumber;
    /**
     * Created in onCreate with this fragment as its callback; its isLoading() state stops
     * confirm() from sending twice.
     */
    private ResetPasswordRequest resetRequest;

    /**
     * Uses the same argument key that onCreate reads, so the fragment must be created through this
     * method.
     */
    public static ResetPasswordConfirmFragment newInstance(String mPhoneNumber) {
        Bundle args = new Bundle();
        args.putString("PHONE_NUMBER", mPhoneNumber);
        ResetPasswordConfirmFragment fragment = new ResetPasswordConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("PHONE_NUMBER");

        resetRequest = new ResetPasswordRequest(getContext(), this, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password_confirm, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Safe to use phoneNumber here because onCreate, which sets it, runs before onCreateView.
        mTitle.setText(getString(R.string.register_confirm_page_title, phoneNumber));
        return view;
    }



    @OnClick(R.id.confirm)
    public void confirm() {
        String code = mCode.getText().toString(); // verification code, at least 4 characters
        String password = mPassword.getText().toString(); // new password
        // The fields are read before the loading check, but nothing changes until the check has
        // passed.
        if (resetRequest.isLoading())
            return;
        boolean valid = true;

        mCodeLayout.setError(null);
        // Only the length is checked: "123" fails, while "1234" or "abcd" passes.
        if (code.length() < 4) {
            mCodeLayout.setError(getString(R.string.enter_, mCodeLayout.getHint()));
            valid = false;
        }
        // Returning here keeps the password checks from running until the code is long enough.
        if (!valid)
            return;

        mPasswordLayout.setError(null);
        mPasswordConfirmLayout.setError(null);
        String pass = mPassword.getText().toString();
        String passConfirm = mPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            mPasswordLayout.setError(getString(R.string.enter_, mPasswordLayout.getHint()));
            valid = false;
        } else {
            if (!IdParser.isValidPassword(pass)) {
                mPasswordLayout.setError(getString(R.string.password_invalid_error));
                valid = false;
            } else {
                // The confirmation is compared only after the password itself is valid, so a
                // mismatch error appears on the confirm field only when the password field has no
                // error.
                if (!pass.equals(passConfirm)) {
                    mPasswordConfirmLayout.setError(getString(R.string.password_confirm_error));
                    valid = false;
                }
            }
        }
        if (!valid)
            return;

        // Hidden again by onResetSuccess or onResetError.
        mProgressBar.setVisibility(View.VISIBLE);

        resetRequest.resetPassword(phoneNumber, code, password);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    final void releaseResources() {
        super.releaseResources();
        // Cancels any pending reset request through BaseFragment's cancelAll3.
        cancelAll3(resetRequest);
    }


    /**
     * Shows the success toast before finishing the activity, which closes this screen.
     */
    @Override
    public final void onResetSuccess() {
        hideProgress();
        ToastUtils.show(getContext(), R.string.reset_password_success);
        getActivity().finish();
    }

    /**
     * Keeps the entered values so the user can retry, and hides the progress bar so the next
     * confirm() can show it again.
     */
    @Override
    public final void onResetError(String errorMessage, int errorCode, int tag) {
        hideProgress();
        ToastUtils.show(getContext(), errorMessage);
    }
}
