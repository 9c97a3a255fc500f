/*
 * Confirms a finished password reset or change, choosing the message from the `type_password`
 * argument set by newInstance. Its continue button ends the current activity, clears AppSession
 * and restarts the app from SplashActivity as a fresh task. Only for a reset does it pass on the
 * current activity's intent extras to the splash screen.
 */
package com.lanlania.garlador.mobile.account.login.resetpassword

import android.content.Intent
import android.os.Bundle
import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.splash.SplashActivity
import kotlinx.android.synthetic.main.fragment_successful_change_password.*

class SuccessfulChangePasswordFragment : BaseFragment() {

    private var passwordType: String? = null

    override fun getLayoutId() = R.layout.fragment_successful_change_password

    // A passwordType matching neither enum name leaves resultTextView as the layout defines it.
    override fun initViews() {
        if (passwordType == PasswordType.Reset.name)
            resultTextView.text = context?.getString(R.string.password_reset_successfully)
        else if (passwordType == PasswordType.Change.name)
            resultTextView.text = context?.getString(R.string.password_modified_successfully)
    }

    override fun initData() = Unit

    override fun setupListeners() =
            continueButton.setOnClickListener { onContinueClicked() }

    override fun setupObservers() = Unit

    override fun handleBackPress(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            passwordType = bundle.getString(PASSWORDTYPE_AADL)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val PASSWORDTYPE_AADL = "type_password"

        /**
         * Callers pass a PasswordType name, such as PasswordType.Reset.name, which is compared
         * back as a string.
         */
        fun newInstance(passwordType: String): SuccessfulChangePasswordFragment {
            val fragment = SuccessfulChangePasswordFragment()

            val bundle = Bundle().apply {
                putString(PASSWORDTYPE_AADL, passwordType)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    enum class PasswordType {
        Reset,
        Change
    }

    private fun onContinueClicked() {
        activity?.finish()
        AppSession.clearSession()
        val intent = Intent(context, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so
        // SplashActivity starts as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (passwordType == PasswordType.Reset.name)
            // Copies the extras of the activity being finished, which still holds its intent, into
            // the splash intent.
            activity?.intent?.let { intent.putExtras(it) }
        startActivity(intent)
    }
}
