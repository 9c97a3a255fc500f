/*
 * Hosts the LogoutWarning screen inside the app theme and turns its button into a full restart
 * into the home flow. The intent comes from an injected NavControllerNavigator, and the bottom
 * navigation is hidden while this screen is shown.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.logout

import android.content.Intent
import android.view.View
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import app.di.contracts.NavControllerNavigator
import org.koin.android.ext.android.inject

/**
 * View logic for LogoutWarningFragment
 */
class LogoutWarningFragment : BaseFragmentAppCompose() {
    private val homeIntentProvider: NavControllerNavigator by inject()

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            LogoutWarning(
                eventGoToHome = {
                    navigateToHome()
                },
            )
        }
    }

    private fun navigateToHome() {
        // If no context is attached, the click does nothing.
        context?.let {
            val intent = homeIntentProvider.createIntent(it, null)
            // NEW_TASK combined with CLEAR_TASK starts the intent in a fresh task and clears the
            // existing one, so Back cannot return to this warning.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.action = "restart"
            startActivity(intent)
            activity?.finishAfterTransition()
        }
    }

    override fun initData() {
        // The view lookup is null-safe, so a host activity without bottom_nav is left untouched.
        activity?.findViewById<View>(R.id.bottom_nav)?.let { view ->
            view.visibility = View.GONE
        }
    }

    override fun bindEvents() {
    }

    override fun isAuthRequired(): Boolean {
        return true
    }
}
