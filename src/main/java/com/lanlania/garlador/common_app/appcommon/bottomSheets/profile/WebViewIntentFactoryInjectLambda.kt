/*
 * Each invoke asks the held Koin scope for a WebViewIntentFactory with the stored qualifier and
 * parameter supplier; whether the same instance comes back each time depends on its Koin
 * definition.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import org.koin.core.parameter.ParametersHolder

class WebViewIntentFactoryInjectLambda(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<WebViewIntentFactory> {
    override fun invoke(): WebViewIntentFactory {
        return scope.get(WebViewIntentFactory::class, qualifier, parameters)
    }
}
