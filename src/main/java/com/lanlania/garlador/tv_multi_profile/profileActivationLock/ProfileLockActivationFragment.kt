/*
 * Lets the user set a PIN lock on one profile, whose id comes from the arguments that newInstance
 * writes. A text watcher enables the confirm button only while the PIN field holds exactly four
 * characters. On confirm, the PIN and the shared view model's sign go to ProfileLockViewModel. Its
 * LiveData then drive the screen: a true result pops it and posts "lockRequest", a password
 * request opens CheckPasswordFragment, and an error message shows a toast.
 */
package com.lanlania.garlador.tv_multi_profile.profileActivationLock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentProfileLockActivationTvBinding
import com.garlador.repository.account.model.ActivePinCodeRequest
import com.lanlania.garlador.common_tv.utils.showToast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLockActivationFragment :
    BaseBindingFragment<FragmentProfileLockActivationTvBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileLockActivationTvBinding = FragmentProfileLockActivationTvBinding::inflate

    override val viewModel: ProfileLockViewModel by viewModel()

    private val shareViewModel: MultiProfileShareViewModel by sharedViewModel()

    /**
     * Stays null when the fragment is built without newInstance, and then the confirm click does
     * nothing.
     */
    private var profileId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same "profileId" key that newInstance writes.
        arguments?.let { bundle ->
            profileId = bundle.getString("profileId")
        }
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun initializeViews() {}

    /**
     * Making the button non-focusable as well as disabled keeps D-pad focus from landing on it.
     */
    private fun disableConfirmButton() {
        binding?.confirmButton?.apply {
            isEnabled = false
            isFocusable = false
        }
    }

    private fun enableConfirmButton() {
        binding?.confirmButton?.apply {
            isEnabled = true
            isFocusable = true
        }
        binding?.numberKeyboard?.clearFocus()
    }

    override fun setupListeners() {
        // The PIN is not checked here; the four-character rule is enforced only through the text
        // watcher enabling this button.
        binding?.confirmButton?.setOnClickListener {
            profileId?.let { id ->
                binding?.pinEdt?.let { pinInput ->
                    val signing = ActivePinCodeRequest(pinInput.text.toString(), shareViewModel.getSign())
                    viewModel.activePinCode(id, signing)
                }
            }
        }

        binding?.backButton?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // The keyboard's special key goes through the activity's back handling, while backButton
        // pops the back stack directly.
        binding?.numberKeyboard?.setKeySpecialListener {
            activity?.onBackPressed()
        }
    }

    override fun setupTextWatcher() {
        val pin = binding?.pinEdt
        // If the binding is gone, no watcher is attached and the button's enabled state never
        // changes.
        val edt = pin ?: return
        // The confirm button is only usable once a 4-digit PIN has been entered
        edt.addTextChangedListener(PinTextWatcher(edt) { it?.let {
            it.length == 4
        } ?: false }.apply {
            // The callbacks are set inside apply, so they are in place before the watcher is
            // registered and before any text change.
            onPinLength(
                isCompletePin = { enableConfirmButton() },
                isNotCompletePin = { disableConfirmButton() }
            )
        })
    }

    override fun observeViewModel() {
        viewModel.apply {
            // Only a true result shows the message, pops this screen and posts "lockResult". False
            // or null is ignored and leaves the screen as it is.
            pinResult.observe(this@ProfileLockActivationFragment) { result ->
                if (result == true) {
                    context?.let { ctx -> ctx.showToast(getString(R.string.tv_profile_lock_set)) }
                    parentFragmentManager.popBackStack()
                    // The result is posted after the pop, under "lockRequest", with "lockResult"
                    // always true on this path.
                    setFragmentResult("lockRequest", bundleOf("lockResult" to result))
                }
            }
            passwordRequest.observe(this@ProfileLockActivationFragment) {
                // Fires when the activation call answers 406, and opens the password check.
                navigateTo(CheckPasswordFragment.newInstance())
            }
            errorMessage.observe(this@ProfileLockActivationFragment) {
                activity?.let { fragmentActivity -> fragmentActivity.showToast(it) }
            }
        }
    }

    /**
     * Checks the predicate on every text change and calls one of two nullable callbacks; until
     * onPinLength is called, both are null and a change has no effect.
     */
    inner class PinTextWatcher(
        private val editText: EditText,
        private val isCompletePin: (String?) -> Boolean
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Tests the edit text's whole current content rather than only the changed range.
            if (isCompletePin(editText.text.toString())) {
                onPinComplete?.invoke()
            } else {
                onPinIncomplete?.invoke()
            }
        }

        override fun afterTextChanged(s: Editable?) {}

        var onPinComplete: (() -> Unit)? = null
        var onPinIncomplete: (() -> Unit)? = null

        /**
         * These parameters shadow the constructor's isCompletePin predicate, so inside this method
         * that name means the enable callback.
         */
        fun onPinLength(
            isCompletePin: () -> Unit,
            isNotCompletePin: () -> Unit
        ) {
            this.onPinComplete = isCompletePin
            this.onPinIncomplete = isNotCompletePin
        }
    }

    companion object {
        /**
         * Use this factory so that profileId is set; otherwise confirm is a no-op.
         */
        fun newInstance(profileId: String) = ProfileLockActivationFragment().apply {
            arguments = bundleOf("profileId" to profileId)
        }
    }
}
