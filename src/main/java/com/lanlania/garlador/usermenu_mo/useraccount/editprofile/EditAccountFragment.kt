/*
 * The edit page shows the user's first and last name from the view model's userDataFlow. It
 * reports every text change back through updateName and updateFamilyName. The view model decides
 * through saveEnabled whether the save button is on. Messages come as messageFlow values, resolved
 * against the context, or as errorMessage LiveData text. Any successFlow emission closes the page.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.editprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.user_menu_mo.R
import com.lanlania.garlador.user_menu_mo.databinding.FragmentEditProfileBinding
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import zb.resolve

/**
 * The account page's edit page: the user's first and last name as the backend has them; save is
 * on once both are filled and changed, and a saved edit closes the page.
 */
class EditAccountFragment : BaseBindingFragment<FragmentEditProfileBinding>() {

    private val pageViewModel: EditAccountViewModel by viewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditProfileBinding =
        { inflater, container, attach -> FragmentEditProfileBinding.inflate(inflater, container, attach) }

    override fun getViewModel(): EditAccountViewModel = pageViewModel

    override fun showsToolbar(): Boolean = false

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once at creation, so the names reload each time the page comes
        // back to the foreground.
        pageViewModel.refreshUserData()
    }

    override fun initViews() {
        binding?.titleTxt?.text = getString(R.string.edit_profile)
    }

    override fun initListeners() {
        binding?.apply {
            // setText from userDataFlow also fires these watchers, so loaded names reach the view
            // model the same way typed ones do.
            nameEdt.doAfterTextChanged { pageViewModel.updateName(it?.toString()) }
            lastNameEdt.doAfterTextChanged { pageViewModel.updateFamilyName(it?.toString()) }
            saveBtn.setOnClickListener { pageViewModel.saveProfile() }
            arrowBackImg.setOnClickListener { findNavController().navigateUp() }
            closeMessageImg.setOnClickListener { showMessage(messageLayout, messageTxt, null) }
        }
    }

    override fun observeData() {
        collectLatestLifeCycle(pageViewModel.userDataFlow) { user ->
            binding?.apply {
                nameEdt.setText(user.firstName)
                lastNameEdt.setText(user.lastName)
            }
        }
        // The view model owns the enabled rule. The page only mirrors each emitted value onto the
        // button.
        collectLatestLifeCycle(pageViewModel.saveEnabled) { enabled -> binding?.saveBtn?.isEnabled = enabled }
        collectLatestLifeCycle(pageViewModel.messageFlow) { message ->
            binding?.apply { showMessage(messageLayout, messageTxt, message.resolve(requireContext())) }
        }
        // The emitted value is ignored; any emission leaves the page.
        collectLatestLifeCycle(pageViewModel.successFlow) { findNavController().navigateUp() }
        pageViewModel.errorMessage.observe(this) { message ->
            binding?.apply { showMessage(messageLayout, messageTxt, message) }
        }
    }
}
