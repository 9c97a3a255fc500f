package app.ui.compose

import androidx.compose.runtime.staticCompositionLocalOf

object ColorSchemeSelector {
    /**
     * A static local, so changing the provided scheme recomposes the whole subtree below the
     * provider. Without a provider it yields a fresh LightColorScheme.
     */
    val LocalColorScheme = staticCompositionLocalOf<AppColorScheme> { LightColorScheme() }

    /**
     * Selects ColorScheme based on enable/disable and theme state
     */
    fun select(isEnabled: Boolean, isDark: Boolean): AppColorScheme {
        return if (isEnabled) {
            if (isDark) DarkColorScheme() else LightColorScheme()
        } else {
            if (isDark) DisabledInputColors() else EnabledInputColors()
        }
    }
}
