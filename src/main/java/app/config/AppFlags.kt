package app.config

/**
 * Build-time switches of the app.
 */
object AppFlags {
    /**
     * Chooses the plain restart warning over the dark one in the VPN restart dialog. This build
     * shows the plain one.
     */
    const val useDefaultRestartMessage: Boolean = true
}
