package app.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

object ColorPalette {
    // Basic colors
    val transparent = Color(0)
    /**
     * Hex literals are 0xAARRGGBB; the top byte is alpha, so 0xFF means fully opaque.
     */
    val black = Color(0xFF000000)
    val white = Color(0xFFFFFFFF)
    /**
     * Alpha 0x33 = 51/255, about 20% white.
     */
    val scrim = Color(0x33FFFFFF)
    /**
     * Alpha 0x80 = 128/255, about 50% white.
     */
    val lightGray = Color(0x80FFFFFF)
    val border = lightGray
    /** Text on the dark pages: the main line and the one under it. */
    val primaryText = white
    val secondaryText = lightGray

    val paleRose = Color(0xFFF2F2F2)
    val softRed = Color(0xFFCCCCCC)
    val paleBlue = Color(0xFFAAAAAA)
    val blueGray = Color(0xFF666666)
    val slateBlue = Color(0xFF37383E)
    /** Lines between list rows and under top bars. */
    val divider = slateBlue
    val deepBlue = Color(0xFF222327)
    val navy = Color(0xFF1A1A1A)
    val indigo = Color(0xFF121212)
    // 40% blend of blueGray towards black
    val mutedBlue = Color(ColorUtils.blendARGB(blueGray.toArgb(), black.toArgb(), 0.4f))
    val steelBlue = Color(0xFF424242)
    val paleSlate = Color(0xFFAB4848)
    val lightSlate = Color(0xFFD95C5C)
    // 40% blend of lightSlate towards black
    val mutedSlate = Color(ColorUtils.blendARGB(lightSlate.toArgb(), black.toArgb(), 0.4f))
    val paleBlueWhite = Color(0xFFE48C8C)

    val teal = Color(0xFF005FB4)
    val cyan = Color(0xFF1993FF)
    val pastelBlue = Color(0xFF6EB8FF)

    private val darkAmber = Color(0xFFDEAB00)
    val dyAmber = Color(0xFFFFC400)
    val warmOrange = Color(0xFFFFD54C)
    private val deprecatedYellow = Color(0xFF73913A)
    val grayPurple = Color(0xFF99C14D)
    val lavender = Color(0xFFB7D382)
    private val deprecatedCoral = Color(0xFFBA6640)
    val peach = Color(0xFFF08453)
    val paleCoral = Color(0xFFFFD12D)
    private val lightCoral = Color(0xFFF4A886)
    private val watermelonRed = Color(0xFFFC3D39)
    val darkTeal = Color(0xFF222328)
    private val extraNone = Color(0x2222374D)
    val none = extraNone
    val badgeBackground = watermelonRed
    /** The live dot of the player's menu header. */
    val red = watermelonRed
    /** Text of the video quality badge on its white fill. */
    val paleYellow = darkAmber
    /** Tint of an icon in its on state, such as the shuffle icon while shuffling is offered. */
    val iconTintActive = white
    /** Tint of the same icon in its off state. */
    val iconTintInactive = lightGray
    /** Background of a modal bottom sheet over the dark pages. */
    val bottomSheetBackground = deepBlue
    /** Behind screens and their title bars. */
    val background = indigo
    /** Tint of the delete icons of the advanced settings' rows. */
    val iconTint = paleBlue.value
    /** Background and text of a time-limit button of the advanced settings. */
    val limitButtonBackground = deepBlue
    val limitButtonText = white
    /** Background of the remove button of the advanced settings. */
    val removeActionBackground = slateBlue
}
