/*
 * Runs a TV screen for editing one profile's name, avatar, lock state and deletion, and for
 * opening the screens that set up a lock or pick an avatar. The profile is loaded through the view
 * model and bound to the views, and the view model's LiveData streams then turn the save button on
 * or off and react to update, removal and PIN results. Child screens report back through fragment
 * results keyed "avatarRq" and "lockRequest". Changes of any kind are announced to the profile
 * list under "profileListRq". The lock switch only settles into its locked or unlocked look after
 * the matching confirmation arrives.
 */
package com.lanlania.garlador.tv_multi_profile.editprofile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentEditProfileTvBinding
import com.garlador.repository.account.model.DeActivePinCodeRequest
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.garlador.repository.user.model.EditProfileNameDataModel
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.SignDataModel
import com.lanlania.garlador.common_tv.utils.hideKeyboard
import com.lanlania.garlador.common_tv.utils.showToast
import com.lanlania.garlador.common_tv.ui.dialog.ConfirmDialog
import com.lanlania.garlador.common.utils.ImageLoaderHelper as AppImageLoader
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_tv.utils.ImageLoaderHelper
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.ChooseAvatarFragment
import com.lanlania.garlador.tv_multi_profile.profileActivationLock.ProfileLockActivationFragment
import com.lanlania.garlador.tv_multi_profile.profilelist.ProfileListFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileFragment :
    BaseBindingFragment<FragmentEditProfileTvBinding>() {


    private val sharedViewModel by sharedViewModel<MultiProfileShareViewModel>()
    override val viewModel: EditProfileViewModel by viewModel()

    /**
     * Set from the arguments in onCreate, so it is never null afterwards; a missing argument gives
     * 0.
     */
    var profileId: Long? = null
        private set
    /**
     * Chooses which back path handleBack takes.
     */
    private var directEdit = false
    /**
     * Filled only by bindProfileModel; until a profile with an age range is bound, the save button
     * does nothing.
     */
    private var mediaAgeRangeId: Int? = null
    /**
     * Null means the avatar is unchanged; otherwise it holds the newly chosen avatar id sent with
     * the save request.
     */
    var avatarId: Long? = null
    /**
     * Last loaded profile, kept so a returned avatar choice can be compared with the original one.
     */
    var profileModel: MultiProfileDataModel? = null

    /**
     * The switch never stays where the user moved it. Switching off redraws the locked look and
     * asks the view model to drop the PIN, and only pinCodeDeactivated later shows it unlocked.
     * Switching on redraws the unlocked look and opens lock activation, and only a true
     * "lockRequest" result shows it locked.
     */
    private val lockCheckedListener =
        CompoundButton.OnCheckedChangeListener { v, isChecked ->
        if (!isChecked) {
            showLockedState()
            profileId?.let {
                viewModel.deactivatePinCode(it.toString(), DeActivePinCodeRequest("", sharedViewModel.getSign()))
            }
        }else {
            showUnlockedState()
            profileId?.let { addFragment(ProfileLockActivationFragment.newInstance(it.toString())) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong yields 0 when the key is absent, and the elvis covers absent arguments, so both
        // cases end at 0.
        profileId = arguments?.getLong("profileId") ?: 0L
        directEdit = arguments?.getBoolean("direct_edit") ?: false
    }

    /**
     * Every observer uses the fragment itself as lifecycle owner, so it is attached once per
     * fragment instance and not per view.
     */
    override fun observeViewModel() {
        // Observe profile info
        viewModel.profileInfo.observe(this) { profileInfo ->
            profileModel = profileInfo
            bindProfileModel(profileInfo)
        }

        // Observe has changes
        viewModel.hasChanges.observe(this) { hasChanges ->
            if (hasChanges) {
                enableSaveButton()
            } else {
                disableSaveButton()
            }
        }

        // Observe profile updated
        viewModel.profileUpdated.observe(this) { updated ->
            if (updated) {
                // The list is told before leaving, so it can refresh once this screen is gone.
                sendResultToProfileList()
                handleBack()
            }
        }

        // Observe profile removed
        viewModel.profileRemoved.observe(this) { isSuccessful ->
            if (isSuccessful == true) {
                sendResultToProfileList()
                handleBack()
            }
        }

        // Observe PIN code deactivated
        viewModel.pinCodeDeactivated.observe(this) { deactivated ->
            if (deactivated) {
                showUnlockedState()
                activity?.let { ctx ->
                    showToast(ctx, getString(R.string.tv_profile_lock_removed))
                }
                sendResultToProfileList()
            }
        }

        // Observe toast messages
        viewModel.errorMessage.observe(this) { message ->
            activity?.let { ctx ->
                showToast(ctx, message)
            }
        }

        // Observe error events (signOut handling)
        viewModel.errorEvent.observe(this) {
            // Any error event sends the user to re-enter the password in edit mode rather than
            // showing a message.
            addFragment(CheckPasswordFragment.newInstance(isEdit = true))
        }
    }

    // ==================== UI Update Methods ====================

    /**
     * Show locked state — sets binding and matching text/color.
     */
    private fun showLockedState() {
        // The listener is detached first, because setting isChecked would otherwise fire
        // lockCheckedListener and start a deactivation or open the activation screen again.
        binding?.lockSwitch?.setOnCheckedChangeListener(null)
        binding?.lockSwitch?.isChecked = true
        binding?.lockStatusText?.text =
            context?.getString(R.string.tv_profile_locked)
        context?.let { ctx ->
            binding?.lockStatusText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.tv_lock_on
                    )
                )
            }
        }
        // Reattached last, so only user toggles reach the listener.
        binding?.lockSwitch?.setOnCheckedChangeListener(lockCheckedListener)
    }

    /**
     * Show unlocked state — sets binding and matching text/color.
     */
    private fun showUnlockedState() {
        // Detached for the same reason as in showLockedState: the programmatic uncheck must not
        // count as a user action.
        binding?.lockSwitch?.setOnCheckedChangeListener(null)
        binding?.lockSwitch?.isChecked = false
        binding?.lockStatusText?.text =
            context?.getString(R.string.tv_profile_unlocked)
        context?.let { ctx ->
            binding?.lockStatusText?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.tv_lock_off
                    )
                )
            }
        }
        binding?.lockSwitch?.setOnCheckedChangeListener(lockCheckedListener)
    }

    /**
     * Enable save button when changes detected
     */
    private fun enableSaveButton() {
        binding?.saveButton?.isEnabled = true
        // Focusability follows the enabled flag, so D-pad navigation skips the button while there
        // is nothing to save.
        binding?.saveButton?.isFocusable = true
    }

    /**
     * Disable save button when no changes
     */
    private fun disableSaveButton() {
        binding?.saveButton?.isEnabled = false
        binding?.saveButton?.isFocusable = false
    }

    /**
     * Handle back navigation
     */
    private fun handleBack() {
        val activity = activity
        activity?.let { it.hideKeyboard() }
        // If opened directly with an empty sign, go to the profile list;
        // if opened directly otherwise, let the activity handle back;
        // else go back to previous fragment on stack
        when {
            // With direct editing and an empty sign, there is no list on the stack to go back to,
            // so the list screen replaces this one. With direct editing and a sign present, the
            // activity's dispatcher handles back. Otherwise this fragment is popped.
            directEdit && sharedViewModel.isSignEmpty() ->
                replaceFragment(ProfileListFragment.newInstance())
            directEdit ->
                activity?.onBackPressedDispatcher?.onBackPressed()
            else ->
                parentFragmentManager.popBackStack()
        }
    }

    /**
     * Helper method to send result to ProfileListFragment
     */
    private fun sendResultToProfileList() {
        // The bundle always carries true, whatever triggered it, so the listener only learns that
        // something may have changed.
        setFragmentResult(
            "profileListRq",
            bundleOf(
                "isSuccessful" to true
            )
        )
    }

    /**
     * Bind profile model to UI
     */
    private fun bindProfileModel(response: MultiProfileDataModel) {
        // Kept so the save request can resend the current age range unchanged.
        mediaAgeRangeId = response.ageRangeDataModel?.mediaAgeRangeId

        // Binding avatar image
        binding?.avatarImage?.let { avatarImage ->
            ImageLoaderHelper.loadImage(
                context = context,
                picturePath = response.avatarDataClass?.picturePath,
                imageView = avatarImage,
                isMemoryCache = true,
                width = avatarImage.layoutParams.width,
                height = avatarImage.layoutParams.height
            )
        }

        // Binding lock switch and text and color
        response.isLock?.let { isLock ->
            if (isLock) {
                showLockedState()
            } else {
                showUnlockedState()
            }
        }

        // Binding delete profile
        response.isDefault?.let { isDefault ->
            if (isDefault) {
                // Only ever hidden here, never shown again, so a view reused for a non-default
                // profile keeps whatever visibility it had.
                binding?.deleteButton?.visibility = View.GONE
            }

            // Disable name edit for default kid profiles
            if (isDefault && (response.isKid == true)) {
                binding?.nameEdt?.isEnabled = false
                binding?.nameEdt?.isFocusable = false
            }
        }

        // Binding name edit text
        binding?.nameEdt?.setText(response.caption)
    }

    // ==================== Lifecycle Methods ====================

    override fun loadProfile() {
        // Load profile using ViewModel
        profileId.let {
            // The return@let skips loading when profileId is null; after onCreate this only
            // happens if the field was cleared, so an id of 0 is still requested.
            viewModel.loadSingleProfileInfo(it ?: return@let)
        }
    }

    override fun setupClickListeners() {
        // setup click listeners for buttons
        with(binding) {


            this?.backButton?.setOnClickListener {
                // Back always tells the list to refresh, even when nothing was saved.
                sendResultToProfileList()
                handleBack()
            }

            this?.deleteButton?.setOnClickListener {
                activity?.let { ctx ->
                    ConfirmDialog(ctx) {
                        profileId?.let {
                            viewModel.removeProfile(it, SignDataModel(sharedViewModel.getSign()))
                        }
                    }.show()
                }
            }

            this?.changeAvatarButton?.setOnClickListener {
                addFragment(ChooseAvatarFragment.newInstance())
            }

            this?.saveButton?.setOnClickListener {
                activity?.let { it.hideKeyboard() }
                // Saving needs the profile id, an age range and the name field. If any is missing,
                // the click does nothing and no message appears.
                profileId?.let { id ->
                    mediaAgeRangeId?.let { ageId ->
                        binding?.nameEdt?.let {
                            // The name is read from the field at click time. avatarId is null when
                            // no new avatar was picked.
                            viewModel.updateProfile(
                                profileId = id,
                                request = EditProfileNameDataModel(
                                    it.text.toString(),
                                    avatarId,
                                    ageId,
                                    sharedViewModel.getSign()
                                )
                            )
                        }
                    }
                }
            }

            // The switch is wired here and again by each showLocked/UnlockedState call, which swap
            // it off and back on around their own changes.
            this?.lockSwitch?.setOnCheckedChangeListener(lockCheckedListener)
        }

    }

    override fun initView() {
        // Load background image
        binding?.backgroundImage?.let { imageView ->
            val url = AppImageLoader.buildImageUrl("profile/static")
            // The background is requested as an SVG cached on disk, with a local drawable shown
            // until it loads.
            ImageLoaderHelper.loadImage(
                context = context,
                picturePath = url,
                imageView = imageView,
                isSvg = true,
                isDiskCache = true,
                placeholderResId = R.drawable.tv_profile_background,
            )
        }

        // Name text change listener - tracks when user modifies name
        binding?.nameEdt?.let { editText ->
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Called on every keystroke with the whole current text. The view model's
                        // hasChanges answer then drives the save button.
                        viewModel.checkNameChanged(editText.text.toString())
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
            }


        // Register for choose avatar request result
        setFragmentResultListener("avatarRq") { _, bundle ->
            val resultAvatarProfileId = bundle.getLong("avatarResultId")

            // Update avatar image
            binding?.avatarImage?.let { imageView ->
                bundle.getString("avatarResultPic")?.let {
                    // The picture is reloaded only when the result carries a path; the id
                    // comparison below runs either way.
                    ImageLoaderHelper.loadImage(
                        context = context,
                        picturePath = it,
                        imageView = imageView,
                        isMemoryCache = true,
                        width = imageView.layoutParams.width,
                        height = imageView.layoutParams.height
                    )
                }
            }

            // Check if avatar changed - tracks when user selects new avatar
            val isDefaultAvatar =
                profileModel?.avatarDataClass?.profileAvatarId == resultAvatarProfileId
            // For example, if the loaded avatar id is 5: picking 7 stores 7 and calls
            // setPinEnabled(true), and picking 5 again clears avatarId and calls
            // setPinEnabled(false). Before any profile loads, the comparison is null == id and
            // therefore false, so every pick counts as a change. A missing id reads as 0.
            if (!isDefaultAvatar) {
                avatarId = resultAvatarProfileId
                viewModel.setPinEnabled(true)
            } else {
                // Avatar reverted to original
                viewModel.setPinEnabled(false)
                avatarId = null
            }
        }

        // Listening to the result of the profile lock activation
        setFragmentResultListener(
            "lockRequest"
        ) { _, bundle ->
            val result = bundle.getBoolean("lockResult")
            // A false or missing result leaves the switch unlocked, as lockCheckedListener left
            // it.
            if (result) {
                showLockedState()
                sendResultToProfileList()
                // Focus returns to the switch after the activation screen closes, so the D-pad
                // user lands where they started.
                binding?.lockSwitch?.requestFocus()
            }
        }
    }

    companion object {
        fun newInstance(profileId: Long, isDirectEdit: Boolean = false): EditProfileFragment =
            EditProfileFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putLong("profileId", profileId)
                    putBoolean("direct_edit", isDirectEdit)
                }
            }
    }

    // ==================== Abstract Method Implementations ====================

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditProfileTvBinding =
        { inflater, container, attachToParent ->
            FragmentEditProfileTvBinding.inflate(inflater, container, attachToParent)
        }

    /**
     * Every back press notifies the list. It then returns false, so the press is not reported as
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        // Send result to ProfileListFragment
        sendResultToProfileList()
        return false
    }

}
