/*
 * Lets the user remove the current profile's lock by re-entering the account password. Submit
 * sends the typed text to the view model's password check. A successful check's sign is passed
 * straight into the deactivation call for the current profile, which comes from the shared view
 * model. The deactivation result then updates the shared lock state. A 406 from deactivation
 * arrives as navigateBackEvent and pops this screen, and the submit button is enabled only while
 * the field holds text.
 */
package com.lanlania.garlador.tv_multi_profile.deactiveProfileLock

import android.text.TextWatcher
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.lanlania.garlador.common_tv.utils.setPasswordVisible
import com.lanlania.garlador.common_tv.utils.hideKeyboard
import com.lanlania.garlador.common_tv.utils.showToast
import com.lanlania.garlador.common_tv.navigation.AccountActionNavigator
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentDeActiveProfileLockBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeActiveProfileLockFragment : BaseBindingFragment<FragmentDeActiveProfileLockBinding>() {

    override val viewModel: DeActiveProfileLockViewModel by viewModel()
    private val profileShareViewModel: MultiProfileShareViewModel by sharedViewModel()

    private val navigator: AccountActionNavigator by inject()

    /**
     * Holds the text captured at the last submit; it is set just before the check call.
     */
    private var password: String? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeActiveProfileLockBinding =
        FragmentDeActiveProfileLockBinding::inflate

    companion object {

        fun newInstance() = DeActiveProfileLockFragment()
    }

    override fun setupBinding() {}

    override fun initViews() {
        findBinding()?.let { }
    }

    override fun isFullScreen(): Boolean = false

    override fun subscribeViews() {
        // This is the second step of the chain: a non-null check result starts deactivation with
        // its sign and the shared view model's current profile id, while a null result starts
        // nothing.
        viewModel.passwordCheckResult.observe(this) { response ->
            response?.let {
                viewModel.deactivateProfileLock(
                    profileShareViewModel.getCurrentProfile()?.profileId.toString(),
                    DeActivePinCodeRequest("", it.sign)
                )
            }
        }

        // Every error message is shown as the same wrong-password toast, whatever its text, and
        // nothing shows once activity is null.
        viewModel.errorMessage.observe(this) {
            activity?.let { context ->
                context.showToast(getString(R.string.tv_wrong_password))
            }
        }

        // Any published deactivation result, true or false, makes the shared view model update the
        // lock state.
        viewModel.deactivateResult.observe(this) { result ->
            result?.let {
                profileShareViewModel.setProfileLockState()
            }
        }

        // Pops the top entry of the activity's fragment manager back stack.
        viewModel.navigateBackEvent.observe(this) { result ->
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun setListeners() {

        findBinding()?.let { binding ->
            binding.backButton.setOnClickListener { onBackClick(it) }
            binding.submitButton.setOnClickListener { onSubmitClick(binding, it) }
            binding.showPasswordCheckBox.setOnCheckedChangeListener { button, isChecked ->
                onPasswordVisibilityChanged(binding, button, isChecked)
            }
            // Keeps submit disabled while the field is empty, so a blank password is normally not
            // sent.
            binding.checkPasswordEdt.addTextChangedListener(PasswordTextWatcher(binding))
            binding.forgotPasswordButton.setOnClickListener { onForgotPasswordClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClick(binding: FragmentDeActiveProfileLockBinding, view: View) {
        view.hideKeyboard()

        // The text can be null, so password is nullable; only null reaches the toast branch,
        // because an empty string counts as non-null.
        password = binding.checkPasswordEdt.text?.toString()

        if (password != null) {
            viewModel.checkPassword(CheckPasswordRequest(password))
        } else {
            activity?.let { it.showToast(getString(R.string.tv_wrong_password)) }
        }
    }

    private fun onPasswordVisibilityChanged(
        binding: FragmentDeActiveProfileLockBinding,
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        binding.checkPasswordEdt.setPasswordVisible(isChecked)
    }

    private fun onForgotPasswordClick(it: View?) {
        // The view model picks email or mobile recovery from the stored user's phone, and the
        // navigator receives the current activity, which is null once detached.
        navigator.openAccount(
            activity,
            viewModel.getForgotPasswordAction()
        )
    }

    private class PasswordTextWatcher(
        private val binding: FragmentDeActiveProfileLockBinding
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Runs after each edit: for example "" disables submit and "a" enables it.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString()
            binding.submitButton.isEnabled = !text.isNullOrEmpty()
        }
    }
}
