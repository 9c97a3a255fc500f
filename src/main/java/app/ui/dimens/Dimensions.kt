package app.ui.dimens

import androidx.compose.ui.graphics.Color

/**
 * The values DefaultDimensions and CompactDimensions set. NavigationMenu reads the bar colours
 * under their own names; each maps to the value of that role: the bar on minSpacing (none), the
 * unselected items on xxLargeSpacing (paleBlue, the bar's content colour), the selected ones on
 * white.
 */
interface Dimensions {
    val minSpacing: Color
    val smallSpacing: Color
    val mediumSpacing: Color
    val largeSpacing: Color
    val xLargeSpacing: Color
    val xxLargeSpacing: Color
    val bigSpacing: Color
    val maxSpacing: Color

    val barBackground: Color get() = minSpacing
    val unselectedColor: Color get() = xxLargeSpacing
    val selectedIconColor: Color get() = smallSpacing
    val selectedTextColor: Color get() = mediumSpacing
}
