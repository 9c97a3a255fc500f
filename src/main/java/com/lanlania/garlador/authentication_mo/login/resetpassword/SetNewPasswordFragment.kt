/*
 * Reads the new password and its repeat, checks them in that order, and sends a finalize request
 * built from the verified sign to the phone or e-mail reset call of the shared AccountViewModel.
 * Either finalize result opens the success page with the Reset renew type. An error message turns
 * the submit button back on and shows its text in the message layout.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.garlador.repository.account.model.ResetPasswordFinializeRequest
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.databinding.FragmentSetNewPasswordBinding
import com.lanlania.garlador.authentication_mo.register.PasswordValidation
import com.lanlania.garlador.authentication_mo.register.RepeatPasswordValidation
import com.lanlania.garlador.authentication_mo.register.ValidationResult
import com.lanlania.garlador.authentication_mo.register.VerifyCodeFragment
import com.lanlania.garlador.common_app.model.RenewPasswordType
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import zb.resolve

/**
 * Recovery's last page, opened by the code page's set-new-password action with the verified
 * "sign" and the recovery's "verifyType": the new password, typed twice, goes to the backend's
 * reset finalize for that kind, and its answer opens the success page.
 */
class SetNewPasswordFragment : BaseBindingFragment<FragmentSetNewPasswordBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the other account pages use the
     * same instance.
     */
    private val accountViewModel: AccountViewModel by sharedViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSetNewPasswordBinding
        get() = FragmentSetNewPasswordBinding::inflate

    override fun getViewModel(): AccountViewModel = accountViewModel

    override fun showsToolbar(): Boolean = false

    override fun initViews() {
        binding?.toolbar?.backButton?.visibility = View.VISIBLE
    }

    override fun initListeners() {
        binding?.apply {
            submitButton.setOnClickListener { onSubmitClick() }
            toolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        }
    }

    override fun observeData() {
        // Both results lead to the same page; the result values themselves are not read.
        accountViewModel.phoneResetFinalizeResult.observe(this) { onPasswordSet() }
        accountViewModel.emailResetFinalizeResult.observe(this) { onPasswordSet() }
        accountViewModel.errorMessage.observe(this) {
            binding?.apply {
                // The button was turned off when the request went out, and an error is what turns
                // it back on.
                submitButton.isEnabled = true
                showMessage(messageLayout.container, messageLayout.messageTxt, it)
            }
        }
    }

    private fun onPasswordSet() {
        // The renew type travels as the enum's name, the string that
        // SuccessfulChangePasswordFragmentArgs reads back as renewType.
        findNavController().navigate(
            R.id.actionSetNewPasswordToSuccessfulChangePassword,
            bundleOf("renewType" to RenewPasswordType.Reset.name)
        )
    }

    /** The password's own check, then the repeat's; the first refusal is shown and nothing is sent. */
    private fun onSubmitClick() {
        // Does nothing once the view's binding is gone.
        val b = binding ?: return
        val password = b.newPasswordEdt.text.toString()
        // Keeps the password's own result only when it is invalid, and otherwise uses the repeat
        // check: "abc" stops at the length rule, while "abcd" with a repeat of "abce" passes the
        // first check and fails on the mismatch.
        val check = PasswordValidation().validate(password).takeIf { it is ValidationResult.Invalid }
            ?: RepeatPasswordValidation().validate(password, b.repeatPasswordEdt.text.toString())
        if (check is ValidationResult.Invalid) {
            showMessage(b.messageLayout.container, b.messageLayout.messageTxt, check.message.resolve(requireContext()))
            return
        }
        showMessage(b.messageLayout.container, b.messageLayout.messageTxt, null)
        val request = ResetPasswordFinializeRequest(arguments?.getString("sign").orEmpty(), password)
        // The verifyType string picks the backend call; its values are the reset categories
        // defined on VerifyCodeFragment.
        when (arguments?.getString("verifyType")) {
            VerifyCodeFragment.VERIFICATION_CATEGORY_RESET_BY_PHONE -> accountViewModel.resetPasswordByPhoneFinalize(request)
            VerifyCodeFragment.VERIFICATION_CATEGORY_RESET_BY_EMAIL -> accountViewModel.resetPasswordByEmailFinalize(request)
        }
        // Blocks a second submit while the request runs; success leaves the page and an error
        // turns the button back on.
        b.submitButton.isEnabled = false
    }
}
