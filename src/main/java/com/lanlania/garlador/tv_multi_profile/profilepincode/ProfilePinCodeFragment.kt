/*
 * Shows the current profile's name and round avatar and checks a typed pin for it. When the pin
 * text reaches four characters, the text and the current profile's id go to
 * ProfilePinCodeViewModel. A true result makes the shared view model save the profile and
 * navigate, and a false result shows a wrong-pin toast. Repository errors are shown as toasts too.
 * Other controls lead to the lock deactivation screen or back through the activity.
 */
package com.lanlania.garlador.tv_multi_profile.profilepincode

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentProfilePinCodeBinding
import com.lanlania.garlador.common_tv.utils.showToast
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ValidateProfilePasswordRequestModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_tv.utils.ImageLoaderHelper
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.deactiveProfileLock.DeActiveProfileLockFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePinCodeFragment : BaseBindingFragment<FragmentProfilePinCodeBinding>() {

    /**
     * Koin's viewModel scopes this instance to the fragment, so the pin state is dropped with it.
     */
    private val pinViewModel: ProfilePinCodeViewModel by viewModel<ProfilePinCodeViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfilePinCodeBinding =
        FragmentProfilePinCodeBinding::inflate

    /**
     * sharedViewModel is scoped to the host activity, so the current profile and the
     * save-and-navigate step are shared with the other multi-profile screens.
     */
    private val sharedViewModel: MultiProfileShareViewModel by sharedViewModel<MultiProfileShareViewModel>()

    companion object Factory {

        fun newInstance() = ProfilePinCodeFragment()
    }

    /**
     * Hands out the same inflater reference that the base fragment uses.
     */
    fun getInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfilePinCodeBinding {
        return bindingInflater
    }

    override fun showsBackButton(): Boolean {
        return false
    }

    /**
     * When there is no current profile nothing is bound, and the name and avatar keep their layout
     * defaults.
     */
    override fun bindProfile() {
        sharedViewModel.getCurrentProfile()?.let { profile ->
            showProfile(profile)
        }
    }

    private fun showProfile(profile: MultiProfileDataModel) {
        binding?.profileNameTextView?.text = profile.caption
        binding?.profileAvatarImageView?.apply {
            val avatar = profile.avatarDataClass
            // The avatar is requested at the view's layout-param size, and a null avatar gives a
            // null picture path.
            ImageLoaderHelper.loadImage(
                context = this@ProfilePinCodeFragment.context,
                picturePath = avatar?.picturePath,
                imageView = this,
                isCircular = true,
                width = this.layoutParams.width,
                height = this.layoutParams.height
            )
        }
    }

    /**
     * Gives the base fragment the pin view model, whose inherited errorMessage is observed below.
     */
    override val viewModel get() = pinViewModel

    override fun releaseViews() {
    }

    override fun setupViews() {
        // The keyboard's special key acts as back, through the activity's back handling.
        binding?.numberKeyboard?.setKeySpecialListener(this::onBackClicked)
        binding?.pinCodeTextView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Validate as soon as the four-digit pin is complete
                    if (s.length == 4) {
                        // The check fires on every change that leaves exactly four characters. For
                        // example, typing 1234 fires once, and deleting to 123 and typing 5 fires
                        // again with 1235. The profile id is null when the shared view model has
                        // no current profile.
                        pinViewModel.validateProfilePassword(
                            ValidateProfilePasswordRequestModel(
                                it.toString(),
                                sharedViewModel.getCurrentProfile()?.profileId
                            )
                        )
                    }
                }
            }
        })
        binding?.deactivateLockButton?.setOnClickListener { onDeactivateClicked(it) }
    }

    override fun subscribeViews() {
        // True continues to saveProfileAndNavigate and false shows the wrong-pin toast. A null
        // result is ignored.
        pinViewModel.pinResult.observe(this) { it ->
            it?.let {
                if (it) {
                    sharedViewModel.saveProfileAndNavigate()
                } else {
                    context?.let {
                        showToast(
                            it,
                            requireContext().getString(R.string.wrong_pin_code)
                        )
                    }
                }
            }
        }
        // The view model fills this from the exception message when the repository returns an
        // error. A null message shows nothing.
        pinViewModel.errorMessage.observe(this) { it ->
            it?.let { errorMessage ->
                context?.let {
                    showToast(
                        it,
                        errorMessage
                    )
                }
            }
        }
    }

    /**
     * Opens the lock deactivation screen through the base fragment's navigateTo.
     */
    private fun onDeactivateClicked(view: View) {
        navigateTo(
            DeActiveProfileLockFragment.newInstance()
        )
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }
}
