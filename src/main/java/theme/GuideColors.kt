package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.ui.compose.ColorPalette
import app.ui.compose.TypographyDefaults

/** The app's text font (the primary family). */
val AppFontFamily: FontFamily = TypographyDefaults.primaryFontFamily

/** Accent of outlined buttons on dark overlays. */
val BaseColor: Color = ColorPalette.white

/** Text and icons on dark overlays. */
val ContentColor: Color = ColorPalette.white

/** A card on a dark overlay. */
val CardBackgroundColor: Color = ColorPalette.deepBlue

/** A button's background while focused or pressed. */
val ButtonStateBackgroundColor: Color = ColorPalette.slateBlue
