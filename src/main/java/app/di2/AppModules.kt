package app.di2

import app.koin.DefinitionRegistry

/**
 * App-level module, built once when this object is initialized.
 */
object AppModules {
    @JvmField
    val module: DefinitionRegistry =
        run {
            // Selector 0 picks the declaration that fills this registry.
            val declaration = ModuleDeclaration(0)
            val registry = DefinitionRegistry(false, false)
            // The registry is populated before the run block returns it to the field.
            declaration.invoke(registry)
            registry
        }
}
