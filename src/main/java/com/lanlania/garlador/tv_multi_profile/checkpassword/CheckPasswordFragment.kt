/*
 * Asks the user for their account password before a profile is added or edited, and skips the
 * prompt when the shared view model already holds a sign. readArguments reads the mode flags from
 * the bundle that newInstance or newDirectEdit built, and bindListeners wires the form so that
 * submit sends the password to CheckPasswordViewModel. observeData takes the returned sign and
 * stores it in the shared view model. It then either posts a result under "profileListRq" and
 * closes, or opens EditProfileFragment for a direct edit. Error messages from the view model are
 * shown as toasts.
 */
package com.lanlania.garlador.tv_multi_profile.checkpassword

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lanlania.garlador.common_tv.utils.hideKeyboard
import com.lanlania.garlador.common_tv.utils.setPasswordVisible
import com.lanlania.garlador.common_tv.utils.showToast
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.lanlania.garlador.common.constant.AccountActivityAction
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.R
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentCheckPasswordBinding
import com.lanlania.garlador.tv_multi_profile.editprofile.EditProfileFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckPasswordFragment :
    BaseBindingFragment<FragmentCheckPasswordBinding>() {

    private var isAdd = false
    private var isEdit = false
    /**
     * After readArguments this holds 0 rather than null when no id was passed, so the null check
     * in openEditProfile only matters before arguments are read.
     */
    private var profileId: Long? = null
    private var isDirectEdit = false

    override val viewModel: CheckPasswordViewModel by viewModel()
    private val shareViewModel: MultiProfileShareViewModel by sharedViewModel()

    companion object {
        // With both flags false, a successful check only stores the sign; nothing is posted and
        // the screen stays open.
        fun newInstance(isAdd: Boolean = false, isEdit: Boolean = false) = CheckPasswordFragment().apply {
            arguments = bundleOf("isAdd" to isAdd, "isEdit" to isEdit)
        }

        // This bundle carries no "isAdd" or "isEdit" keys, so both read as false and the held-sign
        // shortcut in readArguments never applies; the password is always asked.
        fun newDirectEdit(isDirectEdit: Boolean, profileId: Long) =
            CheckPasswordFragment().apply {
                arguments = bundleOf("profile_id" to profileId, "direct_edit" to isDirectEdit)
            }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCheckPasswordBinding =
        FragmentCheckPasswordBinding::inflate

    override fun shouldShowToolbar() = false

    override fun readArguments() {
        isAdd = arguments?.getBoolean("isAdd") ?: false
        isEdit = arguments?.getBoolean("isEdit") ?: false
        isDirectEdit = arguments?.getBoolean("direct_edit") ?: false
        // getLong yields 0 for a missing key, and the elvis also gives 0 when there are no
        // arguments.
        profileId = arguments?.getLong("profile_id") ?: 0

        // A sign is already held, so the password does not have to be asked again
        if (!shareViewModel.getSign().isNullOrBlank()) {
            // Only the first matching branch runs, so if both flags were true, only the add result
            // would be sent.
            when {
                isAdd -> {
                    sendAddProfileResult()
                    closeScreen()
                }

                isEdit -> {
                    sendEditProfileResult()
                    closeScreen()
                }
            }
        }
    }

    override fun initViews() {

    }

    override fun bindListeners() {
        binding?.apply {
            backButton.setOnClickListener(::onBackClick)
            submitButton.setOnClickListener {
                onSubmitClick(this, it)
            }
            forgotPasswordText.setOnClickListener(::onForgotPasswordClick)
            showPasswordCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onShowPasswordToggled(this, buttonView, isChecked)
            }
            checkPasswordEdt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The button stays disabled while the field is empty; onSubmitClick still
                    // checks for an empty password on its own.
                    submitButton.isEnabled = !s?.toString().isNullOrEmpty()
                }
            })
        }
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClick(binding: FragmentCheckPasswordBinding, view: View) {
        val password = binding.checkPasswordEdt.text.toString()
        if (password.isNotEmpty()) {
            viewModel.checkPassword(CheckPasswordRequest(password))
        } else {
            activity?.showToast(getString(R.string.password_is_required))
        }
    }

    private fun onForgotPasswordClick(view: View) {
        // A null userData or an empty registration phone falls through to the email recovery flow.
        if (UserDataKeeper.userData?.registrationPhone.isNullOrEmpty().not()) {
            openAccountActivity(AccountActivityAction.ForgotMobileAccountPassword)
        } else {
            openAccountActivity(AccountActivityAction.ForgotEmailAccountPassword)
        }
    }

    private fun onShowPasswordToggled(
        binding: FragmentCheckPasswordBinding,
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        binding.checkPasswordEdt.setPasswordVisible(isChecked)
    }

    private fun closeScreen() {
        activity?.hideKeyboard()
        // Direct edit leaves through the activity's back handling; the other modes pop this
        // fragment off the parent manager's back stack.
        if (isDirectEdit) activity?.onBackPressed() else parentFragmentManager.popBackStack()
    }

    private fun openEditProfile() {
        profileId?.let { navigateTo(EditProfileFragment.newInstance(it, true)) }
    }

    private fun openAccountActivity(action: AccountActivityAction) =
        startActivity(
            Intent(
                activity,
                Class.forName("com.lanlania.garlador.authentication.AccountActivity"),
            ).apply {
                // The enum constant's name becomes the intent action, which tells the account
                // screen which recovery flow to show.
                this.action = action.name
            },
        )

    private fun sendAddProfileResult() {
        // Add and edit share one request key, so the listener tells them apart by the boolean key
        // in the bundle.
        setFragmentResult(
            requestKey = "profileListRq",
            result = bundleOf("addProfileRequested" to true),
        )
    }

    private fun sendEditProfileResult() {
        setFragmentResult(
            requestKey = "profileListRq",
            result = bundleOf("editProfileRequested" to true),
        )
    }

    override fun onResume() {
        super.onResume()
        binding?.checkPasswordEdt?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    private fun showMessage(msg: String) {
        activity?.showToast(msg)
    }

    private fun handleSignResult(result: CheckPasswordDataModel) {
        // A response without a sign is ignored: nothing is stored, posted or closed.
        val sign = result.sign ?: return
        // A missing timeout is passed on as 0 seconds.
        shareViewModel.setSignAndCheckExpire(sign, result.signTimeOutInSecond ?: 0)

        if(isAdd) {
            sendAddProfileResult()

            closeScreen()
        }

        if(isEdit) {
            sendEditProfileResult()

            closeScreen()
        }

        // Unlike add and edit, a direct edit navigates on without calling closeScreen.
        if(isDirectEdit) {
            openEditProfile()
        }
    }

    override fun observeData() {
        viewModel.checkPasswordResult.observe(this, ::handleSignResult)

        viewModel.errorMessage.observe(this, ::showMessage)
    }
}
