/*
 * Shows an edit form prefilled with a first and last name taken from the fragment arguments
 * "f_name" and "l_name", validates that neither is blank and sends them to the shared
 * ProfileViewModel. When profileSaved emits, it posts a success text to messageEvent, pops back
 * and stores the names through AccountManager. Arguments are read in onCreate into fields and
 * copied into the views in onViewCreated, because the views do not exist yet when the arguments
 * are read.
 */
package com.lanlania.garlador.mobile.mvvm.profile

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlania.garlador.common.repository.account.AccountManager
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mvvm.MvvmFragment
import kotlinx.android.synthetic.main.fragment_edit_profile.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class EditProfileFragment : MvvmFragment() {
    private val viewModel by sharedViewModel<ProfileViewModel>()
    /**
     * These stay null when there are no arguments or a key is absent, and the matching field then
     * starts empty.
     */
    private var firstName: String? = null
    private var lastName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            firstName = getString("f_name")
            lastName = getString("l_name")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameEdt.setText(firstName)
        lastNameEdt.setText(lastName)
        confirmBtn.setOnClickListener { if (validateInputs()) viewModel.updateProfile(nameEdt.text.toString(), lastNameEdt.text.toString()) }
    }

    override fun initialize() {
        with(viewModel) {
            profileSaved.observe(this@EditProfileFragment, Observer {
                messageEvent.value = getString(R.string.edit_profile_success)
                fragmentManager?.popBackStack()

                // popBackStack only enqueues the pop, so the edit fields can still be read here.
                // The names stored are the ones in the fields at this moment.
                AccountManager.getInstance(context).updateName(nameEdt.text.toString(), lastNameEdt.text.toString())
            })
        }
    }

    private fun validateInputs(): Boolean {
        when {
            // Only the first blank field gets an error per click, and the last name is not checked
            // while the first name is blank.
            nameEdt.text.isNullOrBlank() -> nameEdt.error = getString(R.string.required_field)
            lastNameEdt.text.isNullOrBlank() -> lastNameEdt.error = getString(R.string.required_field)
            else -> return true
        }
        return false
    }

    companion object
}
