/*
 * Shows the profiles in a horizontal list and routes each pick. The trailing add entry goes to a
 * password check, a profile in edit mode goes to its editor, and any other profile goes to a PIN
 * screen if it is locked or else is saved and navigated through the shared view model. The view
 * model's editMode flag is read by the list observer, the click handlers and back handling, so it
 * must change before each reload. Results posted under "profileListRq" can trigger a reload, the
 * add screen or edit mode. Back leaves edit mode first; otherwise, when allowed, a second press
 * within two seconds finishes the activities.
 */
package com.lanlania.garlador.tv_multi_profile.profilelist

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlania.garlador.common_tv.utils.showToast
import com.lanlania.garlador.common_tv.navigation.HelpVideoNavigator
import com.lanlania.garlador.mobile.R
import com.garlador.repository.user.model.MultiProfileDataModel
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.addprofile.AddProfileFragment
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordFragment
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentProfileListBinding
import com.lanlania.garlador.tv_multi_profile.editprofile.EditProfileFragment
import com.lanlania.garlador.tv_multi_profile.profilepincode.ProfilePinCodeFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileListFragment : BaseBindingFragment<FragmentProfileListBinding>() {

    private var profileAdapter: ProfileAdapter? = null

    override val viewModel: ProfileListViewModel by viewModel()

    private val shareViewModel: MultiProfileShareViewModel by sharedViewModel()

    companion object {
        fun newInstance() = ProfileListFragment()
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileListBinding =
        FragmentProfileListBinding::inflate

    /**
     * Set by the first allowed back press and cleared by a delayed post 2000 ms later; a second
     * press while it is true calls finishAffinity.
     */
    private var exitPending = false
    private val exitHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun subscribeViews() {
        viewModel.profileListLiveData.observe(this) { resultWrapper ->
            resultWrapper?.let {
                // The add entry is appended only when the response reports room for more profiles
                // and edit mode is off, so it is always last in the list. If the list is not a
                // MutableList at runtime, the safe cast gives null and nothing is added.
                if ((it.insertableProfileCount ?: 0) > 0 && !viewModel.editMode) {
                    (it.profileList as? MutableList<MultiProfileDataModel>)?.add(
                        MultiProfileDataModel(
                            getString(R.string.tv_add_profile),
                            true
                        )
                    )
                }
                // A null list leaves the adapter showing its previous items.
                it.profileList?.let { profileList -> profileAdapter?.setItems(profileList) }
            }
        }
        viewModel.errorMessage.observe(this) {
            it?.let { message ->
                context?.showToast(message)
            }
        }
    }

    override fun setupClickListeners() {
        binding?.mainButton?.setOnClickListener {
            // In edit mode the button acts as Done, the same as a back press. Otherwise, an empty
            // sign sends the user to the password check with isEdit, and a present sign enters
            // edit mode directly.
            if (viewModel.editMode) onBackPressed()
            else if (shareViewModel.getSign().isEmpty()) {
                navigateTo(CheckPasswordFragment.newInstance(isEdit = true))
            } else {
                enterEditMode()
            }
        }

        // مدیریت دکمه راهنما
        binding?.helpView?.setOnClickListener {
            // The navigator is resolved from Koin on each click, and nothing opens while the
            // fragment is detached from an activity.
            activity?.let { hostActivity ->
                getKoin()
                    .get<HelpVideoNavigator>()
                    .openHelpVideo(
                        hostActivity,
                        shareViewModel.getHelpVideoUrl().orEmpty()
                    )
            }
        }
    }

    override fun initView() {
        // اعمال وضعیت اولیه UI
        updateFooterVisibility()
        setUpRecyclerView()

        // Each flag in the result bundle is checked on its own, so one result can reload the list,
        // open the add screen and enter edit mode together.
        setFragmentResultListener("profileListRq") { _, bundle ->
            if (bundle.getBoolean("isSuccessful")) {
                viewModel.fetchProfileList()
            }
            if (bundle.getBoolean("addProfileRequested")) {
                navigateTo(AddProfileFragment.newInstance())
            }
            if (bundle.getBoolean("editProfileRequested")) {
                enterEditMode()
            }
        }
    }
    override fun loadProfiles() {
        viewModel.fetchProfileList()
    }
    private fun updateFooterVisibility() {
        // The help button is shown only when the shared help URL is non-null and not blank.
        binding?.helpView?.isVisible =
            shareViewModel.getHelpVideoUrl().isNullOrBlank().not()
    }
    private fun setUpRecyclerView() {
        // The add entry is checked first, so it opens the password check with isAdd whatever the
        // mode. In edit mode, a profile without an id does nothing.
        profileAdapter = ProfileAdapter { profile ->
            when {
                profile.isNew == true -> {
                    navigateTo(CheckPasswordFragment.newInstance(isAdd = true))
                }
                viewModel.editMode -> {
                    profile.profileId?.let {
                        navigateTo(EditProfileFragment.newInstance(it.toLong()))
                    }
                }
                else -> {
                    // The current profile is set before either branch, so the PIN screen and the
                    // save step both act on this selection.
                    shareViewModel.setCurrentProfile(profile)
                    if (profile.isLock == true) navigateTo(ProfilePinCodeFragment.newInstance())
                    else shareViewModel.saveProfileAndNavigate()
                }
            }
        }
        binding?.recyclerView?.apply {
            adapter = profileAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun canHandleBack(): Boolean {
        // Back is taken over only during a pending exit or when the sign is empty; returning false
        // lets the caller handle it. For example, with a sign present and no pending exit, this
        // gives false.
        return exitPending || shareViewModel.isSignEmpty()
    }

    private fun enterEditMode() {
        // The flag is set before the reload, so the observer leaves the add entry out of the
        // refreshed list.
        viewModel.editMode = true
        profileAdapter?.setEditMode(true)

        binding?.let {
            it.titleView.text = getString(R.string.tv_edit_profiles_title)
            it.helpView.visibility = View.INVISIBLE
            it.editIcon.visibility = View.INVISIBLE
        }

        viewModel.fetchProfileList()
        // Badges are toggled right after the fetch is launched, without waiting for its result.
        profileAdapter?.showEditBadges(viewModel.editMode)

        binding?.mainButton?.apply {
            text = getString(R.string.tv_done)

            // Edit mode drops the button icon and uses the wide horizontal padding instead of the
            // icon padding.
            setCompoundDrawables(null, null, null, null)
            val hPadding = resources.getDimensionPixelOffset(R.dimen.tv_button_padding_wide)
            val vPadding = resources.getDimensionPixelOffset(R.dimen.tv_button_padding_vertical)
            setPadding(hPadding, vPadding, hPadding, vPadding)
        }
    }

    private fun exitEditMode() {
        // The flag is cleared before the reload, so the add entry can return when there is room
        // for more profiles.
        viewModel.editMode = false
        profileAdapter?.setEditMode(false)

        binding?.titleView?.text = getString(R.string.tv_choose_profile_title)
        // The help button comes back only if a URL exists, rather than being made visible without
        // a check.
        updateFooterVisibility()

        binding?.editIcon?.visibility = View.VISIBLE
        viewModel.fetchProfileList()
        profileAdapter?.showEditBadges(viewModel.editMode)

        binding?.mainButton?.apply {
            text = getString(R.string.tv_edit_profiles)

            setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.tv_ic_edit),
                null
            )
            val hPadding = resources.getDimensionPixelOffset(R.dimen.tv_button_padding_icon)
            val vPadding = resources.getDimensionPixelOffset(R.dimen.tv_button_padding_vertical)
            setPadding(hPadding, vPadding, hPadding, vPadding)
        }
    }

    private fun handleExitPress() {
        // Without a host activity the press is ignored, and exitPending stays as it was.
        val activity = activity ?:
        return
        if (exitPending) {
            activity.finishAffinity()
        } else {
            // نمایش Hint و منتظر ماندن 2 ثانیه
            exitPending = true
            activity.showToast(
                activity.getString(R.string.tv_press_back_again),
                Toast.LENGTH_SHORT
            )
            // The handler runs on the main looper, so the flag is reset on the same thread that
            // reads it.
            exitHandler.postDelayed({ exitPending = false }, 2000L)
        }
    }

    override fun onBackPressed(): Boolean {
        // Leaving edit mode takes priority and always consumes the press, even when the sign is
        // present.
        if (viewModel.editMode) {
            exitEditMode()
            return true
        }
        val handled = canHandleBack()
        if (handled) {
            handleExitPress()
        }
        return handled
    }
}
