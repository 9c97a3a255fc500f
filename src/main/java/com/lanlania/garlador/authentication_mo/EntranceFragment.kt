/*
 * Entrance screen with sign-up, login and restart actions. Sign-up and login go through
 * AuthNavigator when it is enabled. Otherwise they navigate inside this fragment's nav graph,
 * picking a destination from the stored token and the shared AccountViewModel. Restart finishes
 * the host activity and starts the intent that NavControllerNavigator builds with the "restart"
 * argument.
 */
package com.lanlania.garlador.authentication_mo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.di.contracts.NavControllerNavigator
import app.di.contracts.safeNavigate
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.authentication_mo.databinding.FragmentEntranceBinding
import com.lanlania.garlador.common_app.constant.AuthAction
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EntranceFragment : BaseBindingFragment<FragmentEntranceBinding>() {
    private val restarter by inject<NavControllerNavigator>()
    private val authNavigator by inject<AuthNavigator>()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so hasVerifiedAccount reflects
     * state held for the whole activity rather than just this fragment.
     */
    val accountViewModel: AccountViewModel by sharedViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEntranceBinding
        get() = FragmentEntranceBinding::inflate

    override fun observeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {}

    override fun initListeners() {

        // With a null binding no listener is attached, so the buttons do nothing.
        binding?.apply {
            btnRegister.setOnClickListener { onSignUpClicked(it) }
            btnLogin.setOnClickListener { onLoginClicked(it) }
            tvRestart.setOnClickListener { onRestartClicked(it) }
        }
    }

    override fun executeInitialTasks() {}

    fun isFullScreen() = true

    private fun onSignUpClicked(view: View) {
        startSignUp()
    }

    private fun onLoginClicked(view: View) {
        startLogin()
    }

    private fun onRestartClicked(view: View) {
        // If the fragment is detached, activity is null and the click is ignored; otherwise the
        // current activity is finished and replaced by the restart intent.
        activity?.let {
            it.finish()
            val intent = restarter.createIntent(it, "restart")
            startActivity(intent)
        }
    }

    private fun startLogin() {
        // When enabled, AuthNavigator handles login with AuthAction.Login and the nav graph is not
        // used.
        if (authNavigator.isEnabled())
            authNavigator.navigate(context, AuthNavigator.Params(AuthAction.Login))
        else
            navigateToLogin()
    }

    private fun navigateToLogin() {
        // A stored token is checked first, so a verified account is only consulted when it is false.
        // toDefaultLogin is chosen only when both checks are false.
        val item = when {
            UserDataKeeper.hasToken() -> EntranceFragmentDirections.toLogin()
            accountViewModel.hasVerifiedAccount -> EntranceFragmentDirections.toLogin()
            else -> EntranceFragmentDirections.toDefaultLogin()
        }
        findNavController().safeNavigate(item)
    }

    private fun startSignUp() {
        // Mirrors startLogin, but passes AuthAction.SignUp.
        if (authNavigator.isEnabled())
            authNavigator.navigate(context, AuthNavigator.Params(AuthAction.SignUp))
        else
            navigateToSignUp()
    }

    private fun navigateToSignUp() {
        // The same rule as login applies: a token or a verified account leads to toSignUp, and
        // only when both are false is toDefaultSignUp used.
        val item = when {
            UserDataKeeper.hasToken() -> EntranceFragmentDirections.toSignUp()
            accountViewModel.hasVerifiedAccount -> EntranceFragmentDirections.toSignUp()
            else -> EntranceFragmentDirections.toDefaultSignUp()
        }

        findNavController().safeNavigate(item)
    }
}
