/*
 * Hosts the account screens in a single frame layout and picks the first fragment from the intent
 * action. The FragmentHost callbacks show a fragment either with or without a back-stack entry.
 * For phone sign-up and mobile password recovery, the first screen depends on whether the loaded
 * config reports a detected VPN. A non-null token from the view model's LiveData is saved, and the
 * app then restarts at SplashActivity with this activity's extras. The companion start method
 * builds the intent, carrying the action name and optional start-page data.
 */
package com.lanlania.garlador.mobile.account

import android.content.Context
import android.content.Intent
import com.lanlania.garlador.common.core.base.BaseActivity
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.base.FragmentHost
import com.lanlania.garlador.common.core.extension.showFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.login.LoginByPhoneFragment
import com.lanlania.garlador.mobile.account.login.forgot.ForgotPasswordFragment
import com.lanlania.garlador.mobile.account.login.forgot.ResetPasswordFragment
import com.lanlania.garlador.mobile.account.signup.PhoneVerification
import com.lanlania.garlador.mobile.account.signup.SignUpByPhoneFragment
import com.lanlania.garlador.mobile.account.signup.SignUpVpnFragment
import com.lanlania.garlador.mobile.splash.SplashActivity
import com.lanlania.garlador.mobile.webview.WebViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.core.app.common.model.AccountAction
import shared.core.app.common.model.StartPageType
import shared.core.app.common.model.UserPreferences
import shared.core.app.common.network.config.store.ConfigStore

class AccountActivity : BaseActivity(), FragmentHost {

    private val viewModel: AccountViewModel by viewModel()

    /**
     * Does nothing for a null token, so an empty emission leaves the account screen open.
     */
    private fun restartAfterLogin(token: String?) {
        token?.let {
            UserPreferences.saveToken(it)
            // Finishes this activity and then launches SplashActivity in a new task that replaces
            // all existing activities.
            finish().also {
                val intent = Intent(this, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Copies this activity's own extras, such as startPage and startPageId set by
                // start, onto the splash intent.
                intent.putExtras(getIntent())
                startActivity(intent)
            }
        }
    }

    /**
     * Unlike onFragmentDetached, this variant asks showFragment for a back-stack entry; initViews
     * uses only the detached variant, so the first screen gets none.
     */
    override fun onFragmentAttached(fragment: BaseFragment) {
        showFragment(fragment, R.id.mobileAccountFrameLayout, supportFragmentManager,
            addToBackStack = true
        )
    }

    override fun onFragmentDetached(fragment: BaseFragment) {
        showFragment(fragment, R.id.mobileAccountFrameLayout, supportFragmentManager,
            addToBackStack = false
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_mobile_account

    override fun initViews() {
        // An unknown or null action falls back to phone login.
        when (intent.action) {
            AccountAction.Entrance.name -> onFragmentDetached(EntranceFragment.newInstance())
            AccountAction.LoginByPhone.name -> onFragmentDetached(LoginByPhoneFragment.newInstance())
            AccountAction.SignUpByPhone.name -> {
                // getConfig may return null, and a null config counts as no VPN detected, which
                // gives the regular phone sign-up.
                val status = ConfigStore.getConfig()
                if (status?.vpnDetected == true)
                    onFragmentDetached(SignUpVpnFragment.newInstance())
                else
                    onFragmentDetached(SignUpByPhoneFragment.newInstance())
            }
            AccountAction.ForgotMobileAccountPassword.name -> {
                val status = ConfigStore.getConfig()
                // With a VPN detected, mobile recovery uses the same ForgotPasswordFragment as
                // email recovery; otherwise it resets by phone, passing the reset type as its enum
                // name.
                if (status?.vpnDetected == true)
                    onFragmentDetached(ForgotPasswordFragment.newInstance())
                else
                    onFragmentDetached(
                        ResetPasswordFragment.newInstance(PhoneVerification.PasswordResetType.ResetPasswordByPhone.name)
                    )
            }
            AccountAction.ForgotEmailAccountPassword.name -> {
                onFragmentDetached(ForgotPasswordFragment.newInstance())
            }
            else -> onFragmentDetached(LoginByPhoneFragment.newInstance())
        }
    }

    override fun observeViewModel() {
        // Each emitted token goes to restartAfterLogin, which ignores null values.
        viewModel.getTokenLiveData().observe(this) { token -> restartAfterLogin(token) }
    }

    override fun checkNetworkAndProceed() {
        // not needed
    }

    override fun setupRetryButton() {
        // not needed
    }

    override fun onFragmentVisibilityChanged(fragment: BaseFragment, visible: Boolean) {
        // not needed
    }

    companion object {
        fun start(
            context: Context?,
            action: AccountAction? = null,
            startPage: StartPageType? = null,
            startPageId: Any? = null,
            webViewModel: WebViewModel? = null,
            isWebView: Boolean? = false
        ) {
            val intent = Intent(context, AccountActivity::class.java).also {
                // A null action leaves the intent action null, which initViews treats as phone
                // login.
                it.action = action?.name
                // startPage is stored by its enum name, or as null when it is absent.
                it.putExtra("startPage", startPage?.name)
                if (webViewModel != null)
                    it.putExtra("webViewModel", webViewModel)
                it.putExtra("isWebView", isWebView)
                // startPageId is put only when it is a Long or a String; any other type, including
                // null, is dropped.
                if (startPageId is Long)
                    it.putExtra("startPageId", startPageId)
                if (startPageId is String)
                    it.putExtra("startPageId", startPageId)
            }
            context?.startActivity(intent)
        }
    }
}
