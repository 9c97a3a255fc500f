/*
 * Provides a login form for an email or phone and a password, and reports the outcome to the
 * calling screen through the activity result. Submitting by button or by keyboard action runs
 * applyFarsiLocale, which validates the fields, shows progress and hands the credentials to a
 * LoginRequest. That request calls back onLoginSuccess, which stores the user and finishes with
 * RESULT_OK, or onError, which hides progress and shows the message under the password field. The
 * progress bar's visibility also serves as the in-flight flag that blocks a second submission.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.lanlania.garlador.common.domain.models.UserModel;
import com.lanlania.garlador.common.repository.account.AccountManager;
import com.lanlania.garlador.common.repository.api.requests.LoginRequest;
import com.lanlania.garlador.common.repository.api.contracts.RegisterContract;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.IdParser;
import com.lanlania.garlador.mobile.utils.ProgressDialogs;
import com.lanlania.garlador.mobile.mvvm.analytics.Analytics;

public class LoginActivity extends BaseActivity implements RegisterContract.RegisterCallback
{
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.email) TextInputEditText mEmail;
    @BindView(R.id.email_layout) TextInputLayout mEmailLayout;
    @BindView(R.id.password) TextInputEditText mPassword;
    @BindView(R.id.password_layout) TextInputLayout mPasswordLayout;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;

    private LoginRequest loginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This is set first so that leaving by back or the up arrow reports RESULT_CANCELED; only
        // onLoginSuccess replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Restores what the user had typed, as written by onSaveInstanceState, when the activity
        // is recreated.
        if (savedInstanceState != null)
        {
            mEmail.setText(savedInstanceState.getString("EMAIL"));
            mPassword.setText(savedInstanceState.getString("PASSWORD"));
        }

        // The activity is passed both as the context and as the RegisterCallback that receives
        // onLoginSuccess and onError, together with its simple class name.
        loginPresenter = new LoginRequest(this, this, getClass().getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putString("EMAIL", mEmail.getText().toString());
        outState.putString("PASSWORD", mPassword.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onLoginSuccess(UserModel userData)
    {
        // The user is stored before finishing, so the caller already has a saved account when it
        // receives RESULT_OK.
        AccountManager.getInstance(getActivityContext()).saveUser(userData);
        setResult(RESULT_OK);
        Analytics.getInstance().setUserId(userData.getProfile().getUsername());
        finish();
    }

    @Override
    public final void onError(String error, int reqId, int code)
    {
        // Hiding the bar clears the isLoading flag, so the user can submit again after correcting
        // the input.
        mProgressBar.setVisibility(View.GONE);
        mPasswordLayout.setError(error);
    }

    @Override
    protected final void onFinish()
    {
        // Cancels outstanding calls of the login request so that no callback arrives after the
        // activity has finished.
        cancelAll(loginPresenter);
    }

    @OnClick({R.id.login, R.id.register, R.id.forgot_password})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The login button submits the form through applyFarsiLocale; the other two buttons
            // open their own screens without touching the form.
            case R.id.login:
                applyFarsiLocale();
                break;
            case R.id.forgot_password:
                ResetPasswordActivity.launch(getActivityContext());
                break;
            case R.id.register:
                PhoneRegisterActivity.launch(getActivityContext());
                break;
        }
    }

    @OnEditorAction(R.id.password)
    public boolean onEnter()
    {
        applyFarsiLocale();
        // Returning true consumes the keyboard action, so the default behaviour for that action
        // does not also run.
        return true;
    }

    private void applyFarsiLocale()
    {
        // Drops repeated submissions while a request is in flight, as tracked by the progress bar.
        if (isLoading())
            return;

        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();

        // Only the normalized value is sent to the server; validateEmail reads the raw field
        // again, so emptiness is judged on what was typed.
        email = IdParser.normalize(email);

        // The email is checked first; when it is empty, the password check and its error reset are
        // skipped.
        if (!validateEmail())
            return;
        else if (!validatePassword())
            return;

        // Progress is shown before the request starts, so a fast second tap already hits the
        // isLoading guard.
        showProgress();
        ProgressDialogs.show(this);

        loginPresenter.login(email, password);
    }

    private boolean isLoading()
    {
        return mProgressBar.getVisibility() == View.VISIBLE;
    }

    private void showProgress()
    {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private boolean validateEmail()
    {
        // The old error is cleared first, so a field that now passes shows no error.
        mEmailLayout.setError(null);

        if (TextUtils.isEmpty(mEmail.getText().toString()))
        {
            mEmailLayout.setError(getString(R.string.enter_phone_or_email));
            return false;
        }

        return true;
    }

    private boolean validatePassword()
    {
        mPasswordLayout.setError(null);

        if (TextUtils.isEmpty(mPassword.getText().toString()))
        {
            mPasswordLayout.setError(getString(R.string.password_error));
            return false;
        }

        return true;
    }

    /**
     * The caller gets requestCode back with RESULT_OK after a successful login, or with
     * RESULT_CANCELED otherwise.
     */
    public static void launch(Activity activity, int requestCode)
    {
        final Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
