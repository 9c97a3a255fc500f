package flags

/**
 * Switches fixed for this build.
 */
object BuildFlags {
    /**
     * True when the config may turn the download feature off.
     */
    fun isDownloadConfigurable(): Boolean = true
}
