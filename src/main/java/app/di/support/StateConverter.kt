/*
 * Converts an Original value into a non-null Saveable within a ComposeScope.
 */
package app.di.support

interface StateConverter<Original, Saveable : Any> {
    fun convert(scope: ComposeScope, value: Original): Saveable
}
