/*
 * Labels which of the three sources a ScreenUnion resolved to.
 */
package sdk.main.core

enum class TrackingScreenType {
    Activity,
    Fragment,
    NamedScreen
}
