/*
 * Runs the phone-login screen: it draws the Compose screen with two view models and reacts to
 * their events. The account view model is shared with the host activity, and the login view model
 * belongs to this fragment. A country-selection event from the login view model opens a
 * country-code bottom sheet. A country code arriving in the account view model's input is copied
 * into the login state. A login token is passed on to the account view model, and a missing token
 * shows a generic error. Rate-limit events reuse the account view model's timer.
 */
package com.lanlania.garlador.authentication_mo.login.byphone

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.authentication_mo.login.LoginBaseFragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginByPhoneFragment : LoginBaseFragment() {

    /**
     * Koin scopes this to the host activity, so the account screens of that activity share one
     * instance, which carries the country code in and the token out.
     */
    private val accountViewModel: AccountViewModel by sharedViewModel()
    private val loginViewModel: LoginByPhoneViewModel by viewModel()

    /**
     * Exposes the fragment-scoped login view model through the base class's viewModel property.
     */
    override val viewModel: LoginByPhoneViewModel
        get() = loginViewModel

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            LoginByPhoneScreen(findNavController(), accountViewModel, viewModel)
        }
    }

    override fun CoroutineScope.onUiStateCollected() {
        collectSelectCountryCode()
    }

    private fun CoroutineScope.collectSelectCountryCode() {
        launch {
            // The shared flow has no replay, so only selections made while this collector runs
            // open the sheet, and false values are ignored.
            viewModel.countryCodeSelectedFlow.collect {
                if (it) {
                    showCounties()
                }
            }
        }
    }

    private fun showCounties() {
        val countryCodeBottomSheetFragment = CountryCodeBottomSheetFragment {
        }

        countryCodeBottomSheetFragment.show(
            parentFragmentManager,
            countryCodeBottomSheetFragment.tag
        )
    }

    fun onLoginCompleted() {
    }

    fun shouldShowRegisterButton() = false

    override fun observeMessages() {
        super.observeMessages()
        // A null input is skipped, so the login state keeps its previous country code.
        this.accountViewModel.input.observe(this) {
            if (it != null) {
                viewModel.updateLoginCountryCode(it)
            }
        }

        // A null token counts as a failed login and shows the generic error layout instead of
        // passing anything on.
        viewModel.getLoginToken().observe(this) { token ->
            if (token != null) {
                this.accountViewModel.setMessage(token)
            } else {
                val message = getString(R.string.login_error_generic)
                showErrorLayout(message)
            }
        }
        // Hides the spinner, then gives the account view model a callback that shows loading and
        // calls start when its timer finishes; reset is called only after the callback is
        // registered.
        viewModel.rateLimitEvent.observe(this, { _: Void? ->
            viewModel.hideLoading()
            this.accountViewModel.setOnTimerFinished {
                viewModel.showLoading()
                this.accountViewModel.start()
            }
            this.accountViewModel.reset()
        })
    }
}
