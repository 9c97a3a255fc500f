/*
 * The change-password page checks the current password and the new one entered twice, then passes
 * a ChangePasswordDataModel to the page's view model. The view model answers through two LiveData
 * streams. passwordResult carries a token. The page stores that token in the shared preferences
 * and then opens the success page with the renew type "Change". errorMessage carries text, which
 * appears in the page's message area. The other members override the hooks of BaseBindingFragment.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.changepassword

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.garlador.repository.account.model.ChangePasswordDataModel
import com.lanlania.garlador.common_app.model.RenewPasswordType
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.user_menu_mo.R
import com.lanlania.garlador.user_menu_mo.databinding.FragmentChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The account page's change-password page: the current password, the new one twice; the backend's
 * new token is kept and the success page opens, a refusal shows its message.
 */
class ChangePasswordFragment : BaseBindingFragment<FragmentChangePasswordBinding>() {

    private val pageViewModel: ChangePasswordViewModel by viewModel()

    /**
     * Inflates the page's view binding, passing the three arguments straight to the generated
     * inflate method.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangePasswordBinding =
        { inflater, container, attach -> FragmentChangePasswordBinding.inflate(inflater, container, attach) }

    override fun getViewModel(): ChangePasswordViewModel = pageViewModel

    override fun showsToolbar(): Boolean = false

    override fun initViews() {
        binding?.titleTxt?.text = getString(R.string.change_password)
    }

    override fun initListeners() {
        binding?.apply {
            saveBtn.setOnClickListener { onSaveClick() }
            arrowBackImg.setOnClickListener { findNavController().navigateUp() }
            // The close icon calls showMessage with null text. The save path makes the same call
            // to clear an earlier message.
            closeMessageImg.setOnClickListener { showMessage(messageLayout, messageTxt, null) }
        }
    }

    override fun observeData() {
        // The new token is stored before navigating away. The success page gets the enum name of
        // RenewPasswordType.Change under the key "renewType".
        pageViewModel.passwordResult.observe(this) { token ->
            pageViewModel.sharedPreferenceManager.setUserToken(token)
            findNavController().navigate(
                R.id.changePasswordToSuccessfulChangePassword,
                bundleOf("renewType" to RenewPasswordType.Change.name)
            )
        }
        pageViewModel.errorMessage.observe(this) { message ->
            binding?.apply { showMessage(messageLayout, messageTxt, message) }
        }
    }

    /** The checks run in order and the first that fails is shown; then the request goes out. */
    private fun onSaveClick() {
        // When the binding is gone, a save click does nothing.
        val b = binding ?: return
        val current = b.currentPasswordEdt.text.toString()
        val new = b.newPasswordEdt.text.toString()
        val repeat = b.repeatPasswordEdt.text.toString()
        // The when takes the first matching branch, so empty fields are reported before a
        // mismatch. For example, current "a", new "b" and repeat "" gives
        // repeat_new_pass_is_empty, not repeat_new_password_is_wrong.
        val error = when {
            current.isEmpty() -> R.string.password_is_empty
            new.isEmpty() -> R.string.new_password_is_empty
            repeat.isEmpty() -> R.string.repeat_new_pass_is_empty
            new != repeat -> R.string.repeat_new_password_is_wrong
            else -> null
        }
        if (error != null) {
            showMessage(b.messageLayout, b.messageTxt, getString(error))
        } else {
            // Clears any earlier error before the request goes out, so a stale message does not
            // stay up while the view model works.
            showMessage(b.messageLayout, b.messageTxt, null)
            pageViewModel.changePassword(ChangePasswordDataModel(current, new))
        }
    }
}
