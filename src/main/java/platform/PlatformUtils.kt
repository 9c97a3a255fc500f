package platform

/**
 * Build platform checks; the alternative platform is the "altbrand" build, checked the same way
 * as elsewhere in the app.
 */
object PlatformUtils {
    fun isAlternativePlatform(): Boolean = "mainbrand".contains("altbrand")
}
