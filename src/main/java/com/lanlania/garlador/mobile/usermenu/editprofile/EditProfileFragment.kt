/*
 * Shows the user's first and last name and saves edits to them. initData asks the activity-shared
 * EditProfileViewModel to load the profile, and the loaded LockSettings fills the two fields. The
 * save button validates both fields and sends an UpdateProfileRequest. Three LiveData streams
 * drive the screen: the loaded profile, a save flag and an error message shown in the message
 * banner. Views come from findViewCached, whose cache is cleared in onDestroyView.
 */
package com.lanlania.garlador.mobile.usermenu.editprofile

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.data.network.api.model.account.request.UpdateProfileRequest
import app.data.network.api.model.user.response.LockSettings
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.checkNetwork
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.usermenu.EditProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class EditProfileFragment : BaseFragment() {
    // viewModel
    private val viewModel by lazy {
        // The view model comes from the activity's store, so fragments of the same activity share
        // one instance. If no activity is attached at first access, a TypeCastException is thrown.
        getSharedViewModel(EditProfileViewModel::class, from = {
            activity ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        })    }

    companion object {
        fun create(): EditProfileFragment {
            val fragment = EditProfileFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_edit_profile
    }

    override fun initViews() {
        setVisibilityForViews(
            View.VISIBLE,
            findViewCached<TextView>(ViewIds.titleTxt),
            findViewCached<ImageButton>(ViewIds.arrowBackImg),
            findViewCached(ViewIds.vLine)
        )
        findViewCached<TextView>(ViewIds.titleTxt).text = getString(R.string.edit_profile)

    }

    override fun initData() {
       // The profile is requested only when checkNetwork runs its block; otherwise the fields stay
       // empty.
       this.activity?.checkNetwork{ viewModel.loadProfile()}

    }

    override fun setupListeners() {
        findViewCached<Button>(ViewIds.saveBtn).setOnClickListener {
            onSubmitClick(
                it
            )
        }
        findViewCached<ImageButton>(ViewIds.arrowBackImg).setOnClickListener {
            onBackClick(
                it
            )
        }
    }

    override fun setupObservers() {
        viewModel.run {
            userProfile().observe(this@EditProfileFragment) { siteComments ->
                onUserLoaded(siteComments)
            }
            profileSaved().observe(this@EditProfileFragment) { isSaveProfile ->
                onSaveResult(
                    isSaveProfile
                )
            }
            // Errors from loading or saving arrive here and are shown as given.
            profileError().observe(this@EditProfileFragment) { message ->
                onErrorMessage(message)
            }
        }


    }

    override fun handleBackPress(): Boolean {
        return false
    }

    private var errorMessage: String? = null
    // call functions
    private fun onUserLoaded(user: LockSettings?) {
        // With a null user, setText receives null and both fields end up empty.
        findViewCached<EditText>(ViewIds.nameEdt).run {
            setText(user?.firstName, TextView.BufferType.EDITABLE)
        }
        findViewCached<EditText>(ViewIds.lastNameEdt).run {
            setText(user?.lastName, TextView.BufferType.EDITABLE)
        }
    }


    private fun onSaveResult(isSaveProfile: Boolean?) {
        // Three cases. Null shows the message held in errorMessage, true calls L().c1(), and false
        // leaves the screen as it is.
        if (isSaveProfile == null)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
        else if (isSaveProfile) L().c1()
    }

    private fun onErrorMessage(message: String?) {
        showMessage(
            findViewCached(ViewIds.messageLayout),
            findViewCached(ViewIds.messageTxt),
            findViewCached(ViewIds.closeMessageImg),
            message
        )
    }

    private fun onSubmitClick(view: View) {
        activity?.let { hideKeyboard(it) }
        // As with loading, validation and the update run only inside checkNetwork's block.
        context?.checkNetwork {
            // When validation fails, the banner is shown again with the errorMessage that
            // validateInputs has just shown.
            if (validateInputs()) {
                // Text is sent as typed, and only emptiness is checked, so a name made only of
                // spaces passes.
                val updateProfileRequest = UpdateProfileRequest(
                    findViewCached<EditText>(ViewIds.nameEdt).text.toString(),
                    findViewCached<EditText>(ViewIds.lastNameEdt).text.toString(),
                )
                viewModel.updateProfile(updateProfileRequest)
            } else
                showMessage(
                    findViewCached(ViewIds.messageLayout),
                    findViewCached(ViewIds.messageTxt),
                    findViewCached(ViewIds.closeMessageImg),
                    errorMessage
                )

        }
    }

    private fun onBackClick(view: View) {
        L().c1()
    }

    /**
     * Checks the first name and then the last name, stopping at the first empty field, which it
     * reports and focuses. For example, with both fields empty only the first-name message appears
     * and the name field gets focus.
     */
    private fun validateInputs(): Boolean {
        val name = findViewCached<EditText>(ViewIds.nameEdt)
        val familyName = findViewCached<EditText>(ViewIds.lastNameEdt)

        if (name.text.isEmpty()) {
           errorMessage = getString(R.string.name_value_is_empty)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
            name.requestFocus()
            return false
        } else if (familyName.text.isEmpty()) {
            errorMessage = getString(R.string.last_name_value_is_empty)

            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
            familyName.requestFocus()
            return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping cached views here keeps views from the destroyed hierarchy out of later
        // lookups.
        clearViewCache()
    }

    /**
     * Keyed by view id; entries stay valid only while the current view hierarchy exists.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it until the view hierarchy is destroyed
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T {
        // Stores only views that are found, so a missing id is searched again on each call. The
        // unchecked cast relies on the caller naming the right view type.
        return (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
