/*
 * Declares a single no-argument action, perform, with no result.
 */
package app.di.analytics

interface Actionable {
    fun perform()
}
