package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

/**
 * The app's named text styles; each name stands for an existing TypographyDefaults or
 * ResourceTextStyles style.
 */
object AppTypography {
    val title: TextStyle get() = TypographyDefaults.typography.titleMedium
    val body: TextStyle get() = TypographyDefaults.typography.bodyMedium
    val bodySmall: TextStyle get() = TypographyDefaults.typography.bodySmall
    val caption: TextStyle get() = TypographyDefaults.typography.bodySmall
    val caption2: TextStyle get() = TypographyDefaults.typography.labelSmall
    val label: TextStyle get() = TypographyDefaults.typography.labelMedium
    val description: TextStyle get() = TypographyDefaults.typography.bodyMedium
    val defaultTextStyle: TextStyle get() = TypographyDefaults.defaultTextStyle
    val titleStyle: TextStyle get() = titleStyle()
    val bodyStyle: TextStyle get() = bodyStyle()

    @Composable
    fun labelTextStyle(): TextStyle = ResourceTextStyles.labelTextStyle()

    @Composable
    fun captionTextStyle(): TextStyle = ResourceTextStyles.captionTextStyle()

    @Composable
    fun subtitleTextStyle(): TextStyle = ResourceTextStyles.subtitleTextStyle()
}
