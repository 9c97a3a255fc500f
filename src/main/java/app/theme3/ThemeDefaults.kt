package app.theme3

/** Default [ThemeRegistry], populated by [theme3Defaults]. */
object ThemeDefaults {

    /**
     * theme3Defaults() returns a function, invoked on the registry when ThemeDefaults is first
     * accessed.
     */
    val defaults: ThemeRegistry = ThemeRegistry(false, false).apply { theme3Defaults()() }
}
