/*
 * Each invoke resolves a HomeNavigator from the held Koin scope with the stored qualifier and
 * parameter supplier, and does not cache the result itself.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import app.di.contracts.HomeNavigator
import org.koin.core.parameter.ParametersHolder

class HomeNavigatorInjectLambda(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?
        ) : Function0<HomeNavigator> {
    override fun invoke(): HomeNavigator {
        return scope.get(HomeNavigator::class, qualifier, parameters)
    }
}
