/*
 * Builds rules once from a non-standalone registry with overriding disabled, after
 * DispatchLambda.dispatchModules fills it.
 */
package app.zenrivel

import app.collections.createRules
import app.di.modules.DispatchLambda
import app.koin.DefinitionRegistry

object DefaultZenriVel {

    val rules = createRules(
        DefinitionRegistry(
            enableOverride = false,
            isStandalone = false
        ).also(DispatchLambda::dispatchModules)
    )

}
