/*
 * Contributes an empty Koin module that registers no definitions.
 */
package app.config.items

import org.koin.dsl.module

object DefaultItem {
    val item = module {
    }
}
