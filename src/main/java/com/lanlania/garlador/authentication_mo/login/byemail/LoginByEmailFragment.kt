package com.lanlania.garlador.authentication_mo.login.byemail

import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.bk.g
import com.microsoft.clarity.tk.h
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.LoginBaseFragment
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginByEmailFragment : LoginBaseFragment() {
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun initViews() {
    }

    private val emailViewModel by viewModel<g>()

    private val accountViewModel by sharedViewModel<AccountViewModel>()

    /**
     * Returns the Koin-created instance, so every read gets the same object that Content() hands
     * to the screen.
     */
    override val viewModel: g
        get() = emailViewModel

    override fun observeMessages() {
        super.observeMessages()
        with(viewModel) {
            // Both observers use the fragment itself as lifecycle owner, so they stay active until
            // the fragment is destroyed.
            M().observe(this@LoginByEmailFragment, Observer { onEmailChanged(it) })
            B().observe(this@LoginByEmailFragment, Observer { onLoginEvent() })
        }
    }


    private fun onLoginEvent() {
        viewModel.V()
        with(accountViewModel) {
            // When the account timer finishes, onLoginCancelled() calls start() again, so the
            // timer restarts.
            setOnTimerFinished { onLoginCancelled() }
            reset()
        }
    }

    private fun onLoginCancelled() {
        viewModel.W()
        accountViewModel.start()
    }

    @Composable
    override fun Content() {
        AppTheme(true) {
            LoginByEmailScreen(findNavController(), accountViewModel, viewModel)
        }
    }

    /**
     * A null email shows the fixed error text; accountViewModel.message is then left unchanged.
     */
    private fun onEmailChanged(value: String?) {
        if (value != null)
            accountViewModel.message = value
        else showMessage(getString(h.l0))
    }
}
