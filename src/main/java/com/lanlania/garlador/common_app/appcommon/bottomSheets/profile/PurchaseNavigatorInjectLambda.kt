/*
 * Each invoke resolves a PurchaseNavigator from the held Koin scope, passing the stored qualifier
 * and parameter supplier, and keeps no reference to the result.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import app.di.contracts.PurchaseNavigator
import org.koin.core.parameter.ParametersHolder

class PurchaseNavigatorInjectLambda(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?
        ) : Function0<PurchaseNavigator> {
    override fun invoke(): PurchaseNavigator {
        return scope.get(PurchaseNavigator::class, qualifier, parameters)
    }
}
