/*
 * Provides a screen that sets a four-character PIN on the profile selected in
 * MultiProfileSharedViewModel. A text listener keeps the confirm button enabled while the PIN
 * field has text. Confirm checks the length and then hands ProfileLockViewModel.activePinCode a
 * request built from the PIN and the shared authentication token. Observers route the outcome: a
 * lock result navigates up and posts a fragment result, an error message fills the error layout,
 * and errorEvent opens authentication. loadData must run after the binding exists, because every
 * view access goes through the nullable binding.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.profilelock

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.ai.a
import com.microsoft.clarity.et.g
import com.microsoft.clarity.fo.e
import com.microsoft.clarity.lo.o
import com.microsoft.clarity.mo.b
import com.microsoft.clarity.ol.j
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.xi.i
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLockActivationFragment : BaseBindingFragment<o>() {

    private val viewModel: ProfileLockViewModel by viewModel()
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()

    private val errorLayout: ConstraintLayout by com.microsoft.clarity.mo.a()

    private val errorMessageTxt: TextView by b()


    override fun getViewModel(): ProfileLockViewModel = viewModel
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> o =
        { layoutInflater, container, attachToParent ->
            o.c(
                layoutInflater, container,
                attachToParent
            )
        }

    override fun getTitleResId(): Int = e.o
    override fun shouldAddPadding(): Boolean = false

    override fun releaseResources() {
    }


    private fun updateConfirmButton() {
        binding?.apply {
            // Only emptiness is checked here, so a PIN of the wrong length still enables the
            // button and is rejected later in onConfirmClicked.
            f.isEnabled = !e_3.text.isNullOrEmpty()
        }
    }

    private fun onConfirmClicked(view: View) {
        // With no binding, the click is ignored.
        val pinCode = binding?.e_3?.text?.toString() ?: return
        // The PIN code must have exactly four characters
        if (pinCode.length == 4) {
            // The call to g.a wraps the view model call, so the request is sent only through that
            // callback.
            activity?.let { com.microsoft.clarity.et.a.a(it) }
            context?.let {
                g.a(it) {
                    viewModel.activePinCode(
                        sharedViewModel.getSelectedProfile()?.profileId.toString(),
                        a(pinCode, sharedViewModel.getAuthenticationToken())
                    )
                }
            }
        } else {
            // Any length other than four, such as "123" or "12345", shows the error without
            // sending a request.
            showErrorMessage(errorLayout, errorMessageTxt, getString(h.A0))
        }
    }

    private fun onCancelClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun bindProfile(profile: i) {
        binding?.h?.text = profile.caption
        binding?.i?.apply {
            // The image is requested at the view's declared layout width and height, and the
            // request uses authorization.
            ImageLoaderHelper.loadImage(
                this@ProfileLockActivationFragment.context,
                profile.avatarDataClass?.picturePath,
                this,
                useAuthorization = true,
                width = layoutParams.width,
                height = layoutParams.height
            )
        }
    }

    private fun onLockResult(isSuccessful: Boolean?) {
        // A null value is ignored. Both true and false show the message, navigate up and pass the
        // boolean under "isLockSuccessful", so the previous screen must check the value itself.
        isSuccessful?.let {
            context?.let { context ->
                g.c(context, getString(h.h))
            }
            findNavController().navigateUp()
            setFragmentResult(
                "requestLockProfile",
                bundleOf("isLockSuccessful" to it)
            )
        }
    }


    override fun setupListeners() {
        // The listener runs on every edit, so the button's state follows the field's text.
        binding?.e_3?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {}


            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}


            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                updateConfirmButton()
            }
        })

        binding?.f?.setOnClickListener {
            onConfirmClicked(it)
        }

        binding?.b_3?.setOnClickListener {
            onCancelClicked(it)
        }
    }

    override fun loadData() {
        // Runs before any typing so the button starts out matching the initial text.
        updateConfirmButton()
        sharedViewModel.getSelectedProfile()?.let {
            bindProfile(it)
        }
    }

    override fun observeViewModel() {
        viewModel.pinCodeResult.observe(this) {
            onLockResult(it)
        }
        viewModel.getErrorMessage().observe(this) {
            showErrorMessage(errorLayout, errorMessageTxt, it)
        }
        // ProfileLockViewModel posts this only for a 406 response, which routes the user to
        // authentication instead of showing a message.
        viewModel.errorEvent.observe(this) {
            j.a(
                findNavController(),
                ProfileLockActivationFragmentDirections.actionToAuthentication(
                    AuthenticationRequestReason.EditProfileSetting
                )
            )
        }
    }
}
