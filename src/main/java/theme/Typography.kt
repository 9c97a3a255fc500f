/*
 * Defines two text styles on the shared secondary font family: a bold 16sp title and a regular,
 * centred 12sp body with a 20sp line height.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.TypographyDefaults

fun titleStyle(): TextStyle = TextStyle(
    fontFamily = TypographyDefaults.secondaryFontFamily,
    fontSize = 16.sp,
    fontWeight = FontWeight(700),
)

fun bodyStyle(): TextStyle = TextStyle(
    fontFamily = TypographyDefaults.secondaryFontFamily,
    fontSize = 12.sp,
    fontWeight = FontWeight(400),
    textAlign = TextAlign.Center,
    lineHeight = 20.sp,
)
