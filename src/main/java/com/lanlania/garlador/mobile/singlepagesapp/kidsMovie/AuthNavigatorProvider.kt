/*
 * Resolves an AuthNavigator from the Koin container reached through the given ComponentCallbacks.
 * The lookup is deferred until invoke and uses the optional qualifier and parameters.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import android.content.ComponentCallbacks
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AuthNavigatorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthNavigator {
    override fun invoke(): AuthNavigator {
        // Each call does a fresh lookup. Whether the same instance comes back depends on how
        // AuthNavigator is declared in the Koin module.
        return callbacks.getKoin().get(qualifier, parameters)
    }
}
