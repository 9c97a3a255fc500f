/*
 * Declares an empty Koin module that registers no definitions.
 */
package app.config

import org.koin.core.module.Module
import org.koin.dsl.module

val defaultConfig: Module = module {

}
