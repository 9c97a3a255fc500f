package app.navigation.helpers

/**
 * The build has one flavour, the primary one.
 */
object BuildFlavor {
    fun isPrimary(): Boolean = true
}
