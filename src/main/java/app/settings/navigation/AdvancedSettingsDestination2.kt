/*
 * Holds a route and renders it as AdvancedSettingsDestinations/ followed by that route.
 */
package app.settings.navigation

data class AdvancedSettingsDestination(
    val route: String) {
    override fun toString(): String {
        return "AdvancedSettingsDestinations/$route"
    }
}
