/*
 * Shows the access-denied screen inside AppAdultTheme for the given activity and sends its two
 * button callbacks to lambdas that Koin injects.
 */
package com.lanlania.garlador.mobile.access_denied

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme

class AccessDeniedDelegation(
    val activity: FragmentActivity,
) : KoinComponent {
    /**
     * Koin resolves these lazily on first use, so a missing binding fails when a button is
     * pressed, not when the class is built.
     */
    private val primaryInjection: ChangeProfileLambda by inject()
    private val secondaryInjection: Back by inject()

    @Composable
    fun Content() {
        AppAdultTheme(activity) {
            AccessDeniedScreen(changeProfile = ::changeProfile, back = ::back)
        }
    }

    private fun changeProfile() {
        primaryInjection.invoke()
    }

    private fun back() {
        secondaryInjection.invoke()
    }
}
