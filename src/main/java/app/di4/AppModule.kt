/*
 * Builds the app's definition registry once, with both defaults false, by running ModuleLambda(1)
 * on it.
 */
package app.di4

import app.koin.DefinitionRegistry
import app.di.ModuleLambda

object AppModule {
    @JvmField
    val module: DefinitionRegistry

    init {
        val declaration = ModuleLambda(1)
        val registry = DefinitionRegistry(false, false)
        declaration.invoke(registry)
        module = registry
    }
}
