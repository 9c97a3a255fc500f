/*
 * Base for login screens that, once the view exists, collects three view-model flows while the
 * view lifecycle is at least STARTED. Error resource ids become an error toast, unit events hide
 * that toast, and login requests become a login call when the network is available. Subclasses
 * supply the view model and can launch extra collectors through a hook, while LiveData error
 * messages are observed separately from bindEvents.
 */
package com.lanlania.garlador.authentication_mo.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.compose.common.ErrorToastMessage
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class LoginBaseFragment : BaseFragmentAppCompose() {

    abstract val viewModel: LoginBaseViewModel
    protected val loginBaseViewModel: LoginBaseViewModel get() = viewModel

    private fun CoroutineScope.collectHideErrorLayout() {
        launch {
            loginBaseViewModel.getUnitEventFlow().collect {
                hideErrorLayout()
            }
        }
    }

    private fun CoroutineScope.collectErrorResId() {
        launch {
            // Each emitted value goes to getString, so it must be a valid string resource id.
            loginBaseViewModel.getCodeFlow().collect { errorResId ->
                showErrorLayout(getString(errorResId))
            }
        }
    }

    private fun CoroutineScope.collectLoginRequest() {
        launch {
            loginBaseViewModel.getLoginRequestFlow().collect { loginRequest ->
                context?.takeIf { it.isNetworkAvailable() }?.run {
                    loginBaseViewModel.login(loginRequest)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectUiStates()
    }

    private fun collectUiStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled on stop and relaunched on each restart, so emissions while
            // stopped are not handled here.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFlows()
                // Runs in the same scope after the three collectors launch, so subclass coroutines
                // restart together with them.
                onUiStateCollected()
            }
        }
    }

    private fun CoroutineScope.collectFlows() {
        collectErrorResId()
        collectLoginRequest()
        collectHideErrorLayout()
    }

    // Hook for subclasses to launch extra collectors in the STARTED-bound scope.
    protected open fun CoroutineScope.onUiStateCollected() {}

    override fun initData() {}

    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {
        observeMessages()
    }

    /** The error shows as the app's error toast over the screen; a new attempt hides it. */
    fun showErrorLayout(message: String) {
        showAndHideToastWithDelay({ ErrorToastMessage(message) })
    }

    fun hideErrorLayout() {
        hideToast()
    }

    open fun observeMessages() {
        // Uses the fragment itself as lifecycle owner, not viewLifecycleOwner, and ignores a null
        // message.
        loginBaseViewModel.errorMessage.observe(this) { message ->
            message?.let {
                showErrorLayout(message)
            }
        }
    }
}
