/*
 * Two compile-time float constants for a default width and height.
 */
package auth.pin

object LayoutDefaults {
    const val DEFAULT_WIDTH = 344.0f
    const val DEFAULT_HEIGHT = 40.0f
}
