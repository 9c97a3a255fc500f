/*
 * Collects a first name, last name and password for a phone number passed in as an argument,
 * validates them and sends a registration request. On success it stores the returned user, records
 * a sign-up event and closes the activity. Two request objects share this fragment as their
 * callback and are told apart by tags 1000 (register) and 1001 (login); startLogin logs in with
 * the phone and password kept in registerModel. register() will not start while either request is
 * loading, and releaseResources cancels both. View fields are only usable between onCreateView,
 * which binds them, and onDestroyView, which unbinds them.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlania.garlador.common.domain.models.UserModel;
import com.lanlania.garlador.common.repository.account.AccountManager;
import com.lanlania.garlador.common.repository.api.requests.LoginRequest;
import com.lanlania.garlador.common.repository.api.requests.RegisterRequest;
import com.lanlania.garlador.common.repository.api.contracts.LoginContract;
import com.lanlania.garlador.common.repository.api.contracts.RegisterContract;
import com.lanlania.garlador.common.repository.api.models.RegisterModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.HtmlUtils;
import com.lanlania.garlador.mobile.utils.IdParser;
import com.lanlania.garlador.mobile.utils.ToastUtils;
import com.lanlania.garlador.mobile.mvvm.analytics.Analytics;

public class PhoneRegisterFragment extends BaseFragment implements LoginContract.Callback, RegisterContract.Callback {

    /**
     * Passed, together with this fragment, to both request constructors in onCreate.
     */
    private final static String TAG = "PhoneRegisterFragment";
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView uses it to clear the
     * bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.name)
    TextInputEditText mName;
    @BindView(R.id.agreement)
    CheckBox mAgreement;
    @BindView(R.id.family)
    TextInputEditText mFamily;
    @BindView(R.id.password)
    TextInputEditText mPassword;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.name_layout)
    TextInputLayout mNameLayout;
    @BindView(R.id.family_layout)
    TextInputLayout mFamilyLayout;
    @BindView(R.id.password_layout)
    TextInputLayout mPasswordLayout;

    /**
     * Read once in onCreate from the "PHONE_NUMBER" argument; sent as the cell phone in the
     * registration and passed to the sign-up analytics event.
     */
    private String phoneNumber;


    /**
     * Rebuilt on each register() call that gets past the loading check; startLogin reads its phone
     * and password later, so it must have been set before a login starts.
     */
    private RegisterModel registerModel;

    private RegisterRequest registerRequest;
    private LoginRequest loginRequest;

    /**
     * Stores the phone number under the key onCreate reads; a fragment made without this factory
     * has no arguments, and getArguments() would be null in onCreate.
     */
    public static PhoneRegisterFragment newInstance(String mPhoneNumber) {
        Bundle args = new Bundle();
        args.putString("PHONE_NUMBER", mPhoneNumber);
        PhoneRegisterFragment fragment = new PhoneRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getArguments().getString("PHONE_NUMBER");

        // request tags: 1001 for login, 1000 for register
        loginRequest = new LoginRequest(getContext(), this, TAG, 1001);
        // The 1000 tag is what onRegisterError compares against to tell a register failure apart
        // from any other.
        registerRequest = new RegisterRequest(getContext(), this, TAG, 1000);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_register, container, false);
        // Binding must come before mAgreement is used below, since the field is null until then.
        unbinder = ButterKnife.bind(this, view);

        // The agreement text is parsed as HTML, and LinkMovementMethod makes its links tappable
        // inside the checkbox label.
        mAgreement.setText(HtmlUtils.fromHtml(getString(R.string.agreement_text_check)));
        mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    @OnClick(R.id.register)
    public void register() {
        // Ignores taps while either request is still running, so repeated taps cannot send a
        // second registration or login.
        if (registerRequest.isLoading() || loginRequest.isLoading()) {
            return;
        }
        // The model is filled before validation, so it holds the raw field text even when the
        // checks below fail.
        registerModel = new RegisterModel();
        registerModel.setCellPhone(phoneNumber);
        registerModel.setFirstName(mName.getText().toString());
        registerModel.setLastName(mFamily.getText().toString());
        registerModel.setPassword(mPassword.getText().toString());
        // valid gathers failures so the name and password errors can show at once; each layout's
        // error is cleared first so a corrected field loses its old message.
        boolean valid = true;
        mNameLayout.setError(null);
        if (TextUtils.isEmpty(mName.getText().toString())) {
            mNameLayout.setError(getString(R.string.enter_, mNameLayout.getHint()));
            valid = false;
        }
        mPasswordLayout.setError(null);
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            mPasswordLayout.setError(getString(R.string.enter_, mPasswordLayout.getHint()));
            valid = false;
        } else {
            // A non-empty password must also pass IdParser.isValidPassword; an empty one gets the
            // "enter" message instead of the invalid-password one.
            if (!IdParser.isValidPassword(password)) {
                mPasswordLayout.setError(getString(R.string.password_invalid_error));
                valid = false;
            }
        }

        if (!valid)
            return;
        // With the agreement unchecked, register() returns after validation without a message and
        // without sending anything.
        if (!mAgreement.isChecked())
            return;
        // Hidden again by onRegisterSuccess or onRegisterError.
        mProgressBar.setVisibility(View.VISIBLE);
        registerRequest.register(registerModel);
    }


    private void showSignUpSuccess() {
        ToastUtils.show(getContext(), R.string.successful_sign_up);
    }


    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Cancels both the register and the login request through BaseFragment's cancelAll3 when
     * resources are released.
     */
    @Override
    final void releaseResources() {
        super.releaseResources();
        cancelAll3(registerRequest, loginRequest);
    }

    /**
     * Hides the progress bar and shows the toast, then saves the user through AccountManager, logs
     * the sign-up with the phone number, and finishes the hosting activity last.
     */
    @Override
    public final void onRegisterSuccess(UserModel userModel) {
        hideProgress();
        showSignUpSuccess();
        AccountManager.getInstance(getContext()).saveUser(userModel);
        Analytics.getInstance().onSignUp(phoneNumber);
        getActivity().finish();
    }

    @Override
    public final void onRegisterError(String errorMessage, int errorCode, int tag) {
        hideProgress();
        // Any tag other than 1000 (a login error) is handled like a finished sign-up: the success
        // toast shows and the activity closes.
        if (tag == 1000) //Error in Register
            ToastUtils.show(getContext(), errorMessage);
        else { //Error in Login
            showSignUpSuccess();
            getActivity().finish();
        }
    }

    /**
     * Logs in through the request tagged 1001, using the phone and password from the most recent
     * registerModel.
     */
    @Override
    public final void startLogin() {
        loginRequest.login(registerModel.getCellPhone(), registerModel.getPassword());
    }
}
