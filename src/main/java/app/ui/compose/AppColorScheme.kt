/*
 * Defines the set of named colors a theme supplies and turns them into a Material 3 ColorScheme.
 * Implementations such as DarkColorScheme and LightColorScheme fill in the values.
 * toMaterialColorScheme reads them when ThemedContentWrapper builds MaterialTheme. Several
 * Material roles share one source color, and the scrim is always black at 32 percent alpha,
 * whatever the scheme.
 */
package app.ui.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

interface AppColorScheme {

    val backgroundColor: Color
    val onSurfaceColor: Color
    val surfaceColor: Color
    val secondaryTextColor: Color
    val primaryColor: Color
    val outlineColor: Color
    val accentColor: Color
    val tertiaryColor: Color
    val onBackgroundColor: Color

    val isDark: Boolean
    val errorColor: Color
    val textColor: Color
    val disabledColor: Color
    val disabledTextColor: Color
    val secondaryColor: Color
    val highlightColor: Color
    val dividerColor: Color
    val shadowColor: Color
    val focusColor: Color
    val overlayColor: Color

    @Composable
    fun toMaterialColorScheme(): ColorScheme {
        // remember(this) keeps the built ColorScheme across recompositions and rebuilds it only
        // when another scheme object arrives. The scheme classes shown don't override equals, so
        // two fresh DarkColorScheme instances count as different keys.
        return remember(this) {
            // Roles are mapped from scheme properties, not by matching names. For example, primary
            // and primaryContainer both take backgroundColor, background takes errorColor, and
            // every surfaceContainer level takes outlineColor.
            ColorScheme(
                primary = backgroundColor,
                onPrimary = textColor,
                primaryContainer = backgroundColor,
                onPrimaryContainer = textColor,
                inversePrimary = secondaryTextColor,
                secondary = tertiaryColor,
                onSecondary = primaryColor,
                secondaryContainer = accentColor,
                onSecondaryContainer = primaryColor,
                tertiary = tertiaryColor,
                onTertiary = primaryColor,
                tertiaryContainer = accentColor,
                onTertiaryContainer = primaryColor,
                background = errorColor,
                onBackground = focusColor,
                surface = outlineColor,
                onSurface = surfaceColor,
                surfaceVariant = outlineColor,
                onSurfaceVariant = surfaceColor,
                surfaceTint = backgroundColor,
                inverseSurface = surfaceColor,
                inverseOnSurface = outlineColor,
                error = highlightColor,
                onError = onBackgroundColor,
                errorContainer = highlightColor,
                onErrorContainer = onBackgroundColor,
                outline = disabledColor,
                outlineVariant = disabledColor,
                scrim = Color.Black.copy(alpha = 0.32f),
                surfaceBright = outlineColor,
                surfaceContainer = outlineColor,
                surfaceContainerHigh = outlineColor,
                surfaceContainerHighest = outlineColor,
                surfaceContainerLow = outlineColor,
                surfaceContainerLowest = outlineColor,
                surfaceDim = outlineColor
            )
        }
    }
}
