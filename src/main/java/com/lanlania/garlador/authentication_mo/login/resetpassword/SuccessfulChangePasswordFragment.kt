/*
 * Shows a confirmation screen after a password renewal. When the done button is pressed, it clears
 * the stored user token and relaunches the starting screen in a fresh task. The renew type comes
 * from the navigation arguments in onCreate. initViews uses it to choose the message, and
 * onDoneClick uses it to decide whether the launching intent's extras are forwarded.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.authentication_mo.databinding.FragmentSuccessfulChangePasswordBinding
import com.lanlania.garlador.common_app.model.RenewPasswordType
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import app.di.contracts.StartingPageIntents
import com.lanlania.garlador.authentication_mo.login.resetpassword.SuccessfulChangePasswordFragmentArgs
import org.koin.android.ext.android.inject

class SuccessfulChangePasswordFragment :
    BaseBindingFragment<FragmentSuccessfulChangePasswordBinding>() {

    /**
     * Name of a RenewPasswordType constant, compared as a string in initViews and onDoneClick.
     */
    private var renewType: String? = null

    private val preferences by inject<SharedPreferenceManager>()

    private val startingPageIntents by inject<StartingPageIntents>()

    private val args by navArgs<SuccessfulChangePasswordFragmentArgs>()

    private fun getHelper(): SharedPreferenceManager {
        return preferences
    }

    private fun getRouter(): StartingPageIntents {
        return startingPageIntents
    }

    private fun getNavArgs(): SuccessfulChangePasswordFragmentArgs {
        return args
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSuccessfulChangePasswordBinding
        get() = FragmentSuccessfulChangePasswordBinding::inflate

    override fun setupToolbar() {

    }

    override fun showsToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        renewType = getNavArgs().renewType
    }

    override fun initViews() {
        binding?.also {
            val isResetPassword =
                renewType == RenewPasswordType.Reset.name
            // If renewType matches neither Reset nor Change, the layout's own message text is left
            // in place.
            if(isResetPassword)
                binding?.messageText?.text =
                    context?.getString(R.string.password_reset_successfully)
            else if (renewType == RenewPasswordType.Change.name) {
                binding?.messageText?.text =
                    context?.getString(R.string.password_modified_successfully)
            }
        }
    }

    override fun initListeners() {
        binding?.doneButton?.setOnClickListener {
            onDoneClick(it)
        }
    }

    private fun onDoneClick(view: View) {
        // finish() only schedules teardown, so requireActivity() below still returns this
        // activity.
        activity?.also {
            it.finish()
        }
        // The token is overwritten before the starting screen is built.
        getHelper().setUserToken("")
        val intent = getRouter().createStartingIntent(requireActivity(), null, null).apply {
            // Combined with NEW_TASK, CLEAR_TASK removes every activity already in the task, so
            // back cannot return to this flow.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Only the Reset flow forwards extras; a Change flow starts the new task without them.
            if(renewType ==  RenewPasswordType.Reset.name) {
                // Carry the extras of the launching intent over to the new task
                activity?.intent?.let {
                putExtras(it)
                }
            }
        }
        startActivity(intent)
    }

    override fun observeData() {
    }


}
