/*
 * Shows an access-denied message passed in through newInstance and offers two ways on: opening the
 * profile list or dismissing. Dismissing first strips the deep-link extras from the host
 * activity's intent, then hands navigation to the activity-shared MultiProfileShareViewModel.
 */
package com.lanlania.garlador.tv_multi_profile.policy

import android.os.Bundle
import android.view.View
import com.lanlania.garlador.tv_multi_profile.databinding.FragmentAccessDeniedTvBinding
import com.lanlania.garlador.common_tv.core.base.BaseBindingFragment
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.profilelist.ProfileListFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccessDeniedFragment : BaseBindingFragment<FragmentAccessDeniedTvBinding>() {
    companion object {
        /**
         * The message travels in the arguments Bundle so it survives fragment re-creation, and
         * initViews reads it back under the same key.
         */
        fun newInstance(message: String): AccessDeniedFragment {
            return AccessDeniedFragment().apply {
                arguments = Bundle().apply {
                    putString("message_access_denied", message)
                }
            }
        }
    }

    /**
     * JvmName stops this property's getter from clashing on the JVM with the getSharedViewModel
     * override. Koin's sharedViewModel supplies the instance scoped to the hosting activity.
     */
    @get:JvmName("sharedViewModelValue") private val sharedViewModel: MultiProfileShareViewModel by sharedViewModel()

    private fun openProfileList(view: View) {
        navigateTo(ProfileListFragment.newInstance())
    }

    private fun onDismissClick(view: View) {
        // Runs before navigateByKidStatus, so the intent no longer holds startPage or deepLinkId
        // when navigation continues.
        clearDeepLinkExtras()
        getSharedViewModel().navigateByKidStatus()
    }

    private fun clearDeepLinkExtras() {
        activity?.intent?.let { intent ->
            intent.removeExtra("startPage")
            intent.removeExtra("deepLinkId")
        }
    }

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> FragmentAccessDeniedTvBinding = FragmentAccessDeniedTvBinding::inflate
    override val keepsState: Boolean = true
    override fun getSharedViewModel(): MultiProfileShareViewModel {
        return sharedViewModel
    }

    override fun setupToolbar() {}

    override fun setupClickListeners() {
        binding?.profileListButton?.setOnClickListener(::openProfileList)
        binding?.dismissButton?.setOnClickListener(::onDismissClick)
    }

    override fun setupObservers() {
    }

    override fun initViews() {
        // Without the argument, the layout's own text stays.
        arguments?.getString("message_access_denied")?.let { message ->
            binding?.messageText?.text = message
        }
        // Gives D-pad focus to the profile list button when the screen opens.
        binding?.profileListButton?.requestFocus()
    }
}
