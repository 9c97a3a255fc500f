/*
 * Hosts the email login Compose screen in the app theme, giving it the nav controller, an
 * activity-shared account view model and a fragment-scoped email view model. Login token values
 * from the email view model go to the account view model as its message, or show a generic error
 * when null. A rate limit event hides loading and resets the account view model.
 */
package com.lanlania.garlador.authentication_mo.login.byemail

import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.LoginBaseFragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginByEmailFragment : LoginBaseFragment() {
    fun shouldShowToolbar(): Boolean {
        return false
    }

    fun initViews() {
    }

    private val emailViewModel by viewModel<LoginByEmailViewModel>()

    /**
     * Scoped to the activity by Koin, so this instance is shared with other fragments of that
     * activity.
     */
    private val accountViewModel by sharedViewModel<AccountViewModel>()

    override val viewModel: LoginByEmailViewModel
        get() = emailViewModel

    override fun observeMessages() {
        super.observeMessages()
        with(viewModel) {
            getLoginToken().observe(this@LoginByEmailFragment, Observer { onEmailChanged(it) })
            rateLimitEvent.observe(this@LoginByEmailFragment, Observer<Void?> { onLoginEvent() })
        }
    }


    private fun onLoginEvent() {
        viewModel.hideLoading()
        with(accountViewModel) {
            // When the account view model's timer finishes, loading is shown again and the account
            // view model is started.
            setOnTimerFinished { onLoginCancelled() }
            reset()
        }
    }

    private fun onLoginCancelled() {
        viewModel.showLoading()
        accountViewModel.start()
    }

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            LoginByEmailScreen(findNavController(), accountViewModel, viewModel)
        }
    }

    private fun onEmailChanged(value: String?) {
        // A null token is treated as a failed login.
        if (value != null)
            accountViewModel.setMessage(value)
        else showErrorLayout(getString(R.string.login_error_generic))
    }
}
