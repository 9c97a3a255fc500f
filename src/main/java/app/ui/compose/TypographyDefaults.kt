/*
 * Builds the app's fonts and Material 3 Typography values from fixed font numbers.
 * secondaryFontFamily bundles a bold and a medium font with defaultFont. Both typography and
 * altTypography copy all fifteen Material default styles with only the family swapped, so sizes,
 * weights, line heights and spacing stay Material's. defaultTextStyle gives the same family to
 * text drawn outside those styles.
 */
package app.ui.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection

object TypographyDefaults {

    /**
     * No weight is given, so Compose treats this font as normal weight, both as the sole font of
     * primaryFontFamily and inside secondaryFontFamily.
     */
    val defaultFont = Font(2131296256)

    val primaryFontFamily = FontFamily(defaultFont)

    /**
     * The family picks a font by the weight a style asks for. A Medium-weight style such as
     * titleMedium gets the Medium font, and normal-weight body styles get defaultFont.
     */
    val secondaryFontFamily = FontFamily(
        Font(2131296257, weight = FontWeight.Bold),
        Font(2131296258, weight = FontWeight.Medium),
        defaultFont
    )

    // Material default text styles that the app styles are derived from
    private val baseTypography = Typography()

    val typography = Typography(displayLarge = baseTypography.displayLarge.copy(fontFamily = secondaryFontFamily),
        displayMedium = baseTypography.displayMedium.copy(fontFamily = secondaryFontFamily),
        displaySmall = baseTypography.displaySmall.copy(fontFamily = secondaryFontFamily),
        headlineLarge = baseTypography.headlineLarge.copy(fontFamily = secondaryFontFamily),
        headlineMedium = baseTypography.headlineMedium.copy(fontFamily = secondaryFontFamily),
        headlineSmall = baseTypography.headlineSmall.copy(fontFamily = secondaryFontFamily),
        titleLarge = baseTypography.titleLarge.copy(fontFamily = secondaryFontFamily),
        titleMedium = baseTypography.titleMedium.copy(fontFamily = secondaryFontFamily),
        titleSmall = baseTypography.titleSmall.copy(fontFamily = secondaryFontFamily),
        bodyLarge = baseTypography.bodyLarge.copy(fontFamily = secondaryFontFamily),
        bodyMedium = baseTypography.bodyMedium.copy(fontFamily = secondaryFontFamily),
        bodySmall = baseTypography.bodySmall.copy(fontFamily = secondaryFontFamily),
        labelLarge = baseTypography.labelLarge.copy(fontFamily = secondaryFontFamily),
        labelMedium = baseTypography.labelMedium.copy(fontFamily = secondaryFontFamily),
        labelSmall = baseTypography.labelSmall.copy(fontFamily = secondaryFontFamily))

    /**
     * Built role by role exactly like typography, so as written both give the same text. A change
     * meant for just one of them must be made there alone.
     */
    val altTypography = Typography(displayLarge = baseTypography.displayLarge.copy(fontFamily = secondaryFontFamily),
        displayMedium = baseTypography.displayMedium.copy(fontFamily = secondaryFontFamily),
        displaySmall = baseTypography.displaySmall.copy(fontFamily = secondaryFontFamily),
        headlineLarge = baseTypography.headlineLarge.copy(fontFamily = secondaryFontFamily),
        headlineMedium = baseTypography.headlineMedium.copy(fontFamily = secondaryFontFamily),
        headlineSmall = baseTypography.headlineSmall.copy(fontFamily = secondaryFontFamily),
        titleLarge = baseTypography.titleLarge.copy(fontFamily = secondaryFontFamily),
        titleMedium = baseTypography.titleMedium.copy(fontFamily = secondaryFontFamily),
        titleSmall = baseTypography.titleSmall.copy(fontFamily = secondaryFontFamily),
        bodyLarge = baseTypography.bodyLarge.copy(fontFamily = secondaryFontFamily),
        bodyMedium = baseTypography.bodyMedium.copy(fontFamily = secondaryFontFamily),
        bodySmall = baseTypography.bodySmall.copy(fontFamily = secondaryFontFamily),
        labelLarge = baseTypography.labelLarge.copy(fontFamily = secondaryFontFamily),
        labelMedium = baseTypography.labelMedium.copy(fontFamily = secondaryFontFamily),
        labelSmall = baseTypography.labelSmall.copy(fontFamily = secondaryFontFamily))

    /**
     * TextDirection.Content takes direction from the first strong directional character in the
     * text, so a string starting with right-to-left letters lays out right to left. Layout
     * direction is used only when no such character exists.
     */
    val defaultTextStyle = TextStyle(fontFamily = secondaryFontFamily, textDirection = TextDirection.Content)
}
