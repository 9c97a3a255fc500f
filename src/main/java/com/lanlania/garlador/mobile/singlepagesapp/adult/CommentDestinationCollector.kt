/*
 * Routes each auth destination the comment section emits to the injected AuthNavigator, which gets
 * the fragment's O() and that destination's navigation value.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.navigation.AuthNavigator
import app.auth.destination.AuthDestination
import kotlinx.coroutines.flow.FlowCollector
import org.koin.android.ext.android.get

// Opens the auth screen requested by the comment section.
class CommentDestinationCollector<T>(private val fragment: MediaDetailFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if the flow ever emits something other than an
        // AuthDestination.
        val destination = value as AuthDestination
        // The when is returned as a value, so it must be exhaustive, and a new AuthDestination
        // subtype needs its own branch here.
        return when (destination) {
            is AuthDestination.Login -> fragment.get<AuthNavigator>().navigate(fragment.O(), destination.navigation)
            is AuthDestination.Signup -> fragment.get<AuthNavigator>().navigate(fragment.O(), destination.navigation)
        }
    }
}
