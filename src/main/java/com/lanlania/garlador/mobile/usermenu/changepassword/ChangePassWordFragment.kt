/*
 * Lets the user change their password. The save button hides the keyboard, runs a network check,
 * validates the current, new and repeated password fields locally, and then hands a
 * ChangePasswordRequest to ChangePassWordViewModel. Two LiveData streams, observed in
 * setupObservers, carry the outcome. A new token is stored in AppSession before the success screen
 * is added, and an error message is shown in the message banner. All view access goes through
 * findViewCached, whose entries are dropped in onDestroyView.
 */
package com.lanlania.garlador.mobile.usermenu.changepassword

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.data.network.api.model.account.request.ChangePasswordRequest
import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.checkNetwork
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.login.resetpassword.SuccessfulChangePasswordFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChangePassWordFragment : BaseFragment() {

    // viewModel
    private val viewModel by lazy { getViewModel(ChangePassWordViewModel::class) }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_change_password
    }
    /**
     * Holds the message from the last failed check in validateInputs, which writes it and passes
     * it straight to showMessage.
     */
    private var errorMessage: String? = null

    override fun initViews() {
        // Makes the title, back arrow and divider line visible; the title text is set right after.
        setVisibilityForViews(
            View.VISIBLE,
            findViewCached<TextView>(ViewIds.titleTxt),
            findViewCached<ImageButton>(ViewIds.arrowBackImg),
            findViewCached(ViewIds.vLine)
        )
        findViewCached<TextView>(ViewIds.titleTxt).text = getString(R.string.change_password)
    }

    /**
     * Nothing is loaded up front, so the screen starts with empty fields.
     */
    override fun initData() {

    }

    override fun setupListeners() {
        findViewCached<Button>(ViewIds.saveBtn).setOnClickListener {
            onSubmitClick(it)
        }
        findViewCached<ImageButton>(ViewIds.arrowBackImg).setOnClickListener {
            onBackClick(it)
        }
    }

    override fun setupObservers() {
        viewModel.run{
            // A non-null token means the change was accepted, and onPasswordChanged treats null as
            // a generic failure.
            newToken().observe(this@ChangePassWordFragment) { token ->
                onPasswordChanged(token)
            }
            changePasswordError().observe(this@ChangePassWordFragment) { message ->
                onErrorMessage(message)
            }
        }

    }

    /**
     * Always returns false, so this fragment adds no back-press handling of its own.
     */
    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        s()
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle, because the screen takes no
         * parameters.
         */
        fun create(
        ): ChangePassWordFragment {
            val fragment = ChangePassWordFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    // call functions

    private fun onPasswordChanged(token: String?) {
        // A null token shows a fixed message rather than any text from the view model.
        if(token == null)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                "خطا رخ داد! لطفا دوباره تلاش کنید."
            )
        else {
            // The new token replaces the stored one before the success screen is added.
            AppSession.saveToken(token)
            addFragment(SuccessfulChangePasswordFragment.create(SuccessfulChangePasswordFragment.PasswordType.Change.name))
        }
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
        // Validation and the request run only inside checkNetwork's block, so without a connection
        // no field is checked.
        context?.checkNetwork{
            if (validateInputs()) {
                // Only the current and new passwords are sent; the repeat field serves only the
                // local match check.
                val changePasswordRequest = ChangePasswordRequest(
                    findViewCached<EditText>(ViewIds.currentPasswordEdt).text.toString(),
                    findViewCached<EditText>(ViewIds.newPasswordEdt).text.toString(),
                )
                viewModel.changePassword(changePasswordRequest)
            }
        }
    }

    private fun onBackClick(view: View) {
        L().c1()
    }

    private fun isPasswordMatching(
        etPassword: EditText,
        etPasswordRepeat: EditText
    ): Boolean {
        val password = etPassword.text
        val passwordRepeat = etPasswordRepeat.text
        // Compares the characters rather than the Editable objects, so "abc" against "abc" gives
        // true and "abc" against "abC" gives false.
        return password.toString().contentEquals(passwordRepeat)
    }

    /**
     * Checks run in a fixed order and stop at the first failure: current empty, new empty, repeat
     * empty, then a new-versus-repeat mismatch. Each failure stores a message, shows it and
     * focuses that field. For example, a filled current field with new "a1" and repeat "a2" fails
     * only at the match step and focuses the repeat field. Length and strength are not checked.
     */
    private fun validateInputs(): Boolean {
        val etPassword = findViewCached<EditText>(ViewIds.currentPasswordEdt)
        val etNewPassword =findViewCached<EditText>(ViewIds.newPasswordEdt)
        val etPasswordRepeat = findViewCached<EditText>(ViewIds.repeatPasswordEdt)

        if (etPassword.text.isEmpty()) {
            errorMessage = getString(R.string.password_is_empty)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
            etPassword.requestFocus()
            return false
        } else if (etNewPassword.text.isEmpty()) {
            errorMessage = getString(R.string.new_password_is_empty)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
            etNewPassword.requestFocus()
            return false
        } else if (etPasswordRepeat.text.isEmpty()) {
            errorMessage = getString(R.string.repeat_new_pass_is_empty)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
            etPasswordRepeat.requestFocus()
            return false
        } else if (!isPasswordMatching(etNewPassword, etPasswordRepeat)) {
            errorMessage = getString(R.string.repeat_new_password_is_wrong)
            showMessage(
                findViewCached(ViewIds.messageLayout),
                findViewCached(ViewIds.messageTxt),
                findViewCached(ViewIds.closeMessageImg),
                errorMessage
            )
            etPasswordRepeat.requestFocus()
            return false
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps views from the destroyed hierarchy from being returned
        // after the view is recreated.
        clearViewCache()
    }

    /**
     * Keyed by view id; entries point into the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it until the view hierarchy is destroyed
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T {
        // A cached view is returned directly. Otherwise findViewById is tried and only a found
        // view is stored, so an id that isn't found is looked up again on every call. The cast to
        // T is unchecked, so the caller's type argument must match the real view class.
        return (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
