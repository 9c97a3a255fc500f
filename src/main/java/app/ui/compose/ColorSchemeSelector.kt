package app.ui.compose

import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

object ColorSchemeSelector {
    /**
     * The scheme the app's theme provides: the same local as LocalApplicationColors.
     */
    val LocalColorScheme get() = LocalApplicationColors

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
