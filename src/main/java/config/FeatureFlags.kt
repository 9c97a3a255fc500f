package config

/**
 * Reads a feature switch from the config; a missing value counts as off.
 */
object FeatureFlags {
    fun isEnabled(flag: Boolean?): Boolean = flag == true
}
