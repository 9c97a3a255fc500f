/*
 * Holds the styling of the age-restriction card, where every field has a default so callers
 * override only what they need.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

/**
 * The text color and the button colors are composable lambdas, not values, so they can read
 * composition locals at the point where the card calls them.
 */
internal data class AgeRestrictionCardConfig(
    val backgroundColor: Color = ColorPalette.deepBlue,
    val borderColor: Color = ColorPalette.lightGray,
    val shape: Shape = ShapeFactory.rounded(12),
    val ageTextColor: @Composable () -> Color = ThemeColorComposable,
    val ageTextFont: FontFamily = TypographyDefaults.primaryFontFamily,
    val ageTextFontSize: TextUnit = 12.sp,
    val buttonFontSize: TextUnit = 12.sp,
    val buttonTextStyle: TextStyle = ResourceTextStyles.primaryTextStyle,
    val buttonColors: @Composable () -> ButtonColors = ButtonColorsComposable,
)
