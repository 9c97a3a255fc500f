package app.config

import app.koin.DefinitionRegistry

/**
 * The block is empty, so this configuration declares no definitions.
 */
val defaultConfig: DefinitionRegistry = DefinitionRegistry {

}
