/*
 * Pairs width and height breakpoints; isUnspecified is true when either sits at its minimum, so
 * the default, whose width is minimum, counts as unspecified.
 */
package app.screen

data class ScreenConfiguration(
    val screenWidth: ScreenWidthBreakpoint = ScreenWidthBreakpoint(ScreenWidthBreakpoint.minimum),
    val screenHeight: ScreenHeightBreakpoint = ScreenHeightBreakpoint(ScreenHeightBreakpoint.compact)
) {
    val isUnspecified: Boolean
        get() = screenWidth == ScreenWidthBreakpoint(ScreenWidthBreakpoint.minimum) ||
                screenHeight == ScreenHeightBreakpoint(ScreenHeightBreakpoint.minimum)
}
