/*
 * Holds one registry, built with resets and callback visibility off and configured by
 * PlayerUiLambda(4), on first access.
 */
package app.di5

import app.koin.DefinitionRegistry
import app.compose.screens.PlayerUiLambda

object ConfigHolder {
    val config = DefinitionRegistry(resetDefinitions = false, callbackVisibility = false).apply(PlayerUiLambda(4))
}
