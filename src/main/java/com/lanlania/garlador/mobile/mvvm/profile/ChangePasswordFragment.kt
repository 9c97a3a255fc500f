/*
 * Collects the current and new password, checks the three fields locally and asks the
 * ProfileViewModel shared through Koin to change the password. When that view model's
 * passwordChanged emits, it posts a success text to the shared messageEvent and pops this fragment
 * off the back stack.
 */
package com.lanlania.garlador.mobile.mvvm.profile

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mvvm.MvvmFragment
import kotlinx.android.synthetic.main.fragment_change_password.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ChangePasswordFragment : MvvmFragment() {
    private val viewModel by sharedViewModel<ProfileViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the current and new passwords are sent; the repeat field is just compared against
        // the new one during validation.
        confirmBtn.setOnClickListener { if (validateInputs()) viewModel.changePassword(currentPassEdt.text.toString(), newPassEdt.text.toString()) }
    }

    override fun initialize() {
        with(viewModel) {
            passwordChanged.observe(this@ChangePasswordFragment, Observer {
                messageEvent.value = getString(R.string.change_password_success)
                fragmentManager?.popBackStack()
            })
        }
    }

    private fun validateInputs(): Boolean {
        when {
            // The branches are checked in order and stop at the first failure, so each click marks
            // at most one field; with both current and new blank, only currentPassEdt gets an
            // error.
            currentPassEdt.text.isNullOrBlank() -> currentPassEdt.error = getString(R.string.required_field)
            newPassEdt.text.isNullOrBlank() -> newPassEdt.error = getString(R.string.required_field)
            // A mismatch between the new and repeated password shows the same required-field
            // message as an empty field.
            repeatPassEdt.text.isNullOrBlank() || newPassEdt.text?.toString() != repeatPassEdt.text.toString() -> repeatPassEdt.error = getString(R.string.required_field)
            else -> return true
        }
        // This is reached only when one of the branches above has set an error.
        return false
    }

    companion object
}
