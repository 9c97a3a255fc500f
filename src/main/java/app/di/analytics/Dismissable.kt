/*
 * Declares a single no-argument dismiss call with no result.
 */
package app.di.analytics

interface Dismissable {
    fun dismiss()
}
