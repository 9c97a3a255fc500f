/*
 * Sends the user to login or sign-up when the comment view model emits an authentication
 * destination. The destination's own navigation arguments are passed to the shared auth navigator.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.common_app.navigation.AuthNavigator
import app.auth.destination.AuthDestination
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.android.get

class CommentDestinationCollector(
    private val fragment: MediaDetailKidFragment
) : FlowCollector<AuthDestination> {
    override suspend fun emit(value: AuthDestination) {
        when (value) {
            is AuthDestination.LoginDestination -> {
                // The navigator is looked up through Koin from the fragment on each emission. Both
                // branches make the same call and differ only in the destination type that
                // supplies the arguments.
                val authNavigation = fragment.get<AuthNavigator>()
                authNavigation.navigate(
                    fragment.O(),
                    value.navigation
                )
            }

            is AuthDestination.SignUpDestination -> {
                val authNavigation = fragment.get<AuthNavigator>()
                authNavigation.navigate(
                    fragment.O(),
                    value.navigation
                )
            }
        }
    }
}
