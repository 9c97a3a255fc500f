/*
 * Wraps a width in dp as an ordered breakpoint and maps a measured width to the largest listed
 * breakpoint it reaches.
 */
package app.screen

import androidx.compose.ui.unit.dp

/**
 * Width breakpoints as
 * [min(dp)][minimum] <= [small] <= [medium] <= [large] <= [extraLarge]
 */
@JvmInline
value class ScreenWidthBreakpoint(val widthDp: Float) : Comparable<ScreenWidthBreakpoint> {

    override fun toString(): String = "ScreenWidth(breakPoint=${widthDp.dp})"

    override fun compareTo(other: ScreenWidthBreakpoint): Int {
        return this.widthDp.compareTo(other.widthDp)
    }
    companion object {
        const val minimum = 0f
        const val small = 600f
        const val medium = 800f
        const val large = 1024f
        const val extraLarge = 1280f
    }

    object BreakpointLookup {
        /**
         * Returns the first breakpoint not above width: 900 passes neither 1280 nor 1024 but
         * reaches 800, giving 800, while a negative width matches nothing and falls back to
         * minimum.
         */
        fun breakpointFor(width: Float): ScreenWidthBreakpoint {
            return breakpoints
                .firstOrNull { width.compareTo(it.widthDp) >= 0 }
                ?: ScreenWidthBreakpoint(minimum)
        }
    }
}

/**
 * Kept in descending order, which breakpointFor needs in order to return the largest match.
 */
private val breakpoints = listOf(
    ScreenWidthBreakpoint(ScreenWidthBreakpoint.extraLarge),
    ScreenWidthBreakpoint(ScreenWidthBreakpoint.large),
    ScreenWidthBreakpoint(ScreenWidthBreakpoint.medium),
    ScreenWidthBreakpoint(ScreenWidthBreakpoint.small),
    ScreenWidthBreakpoint(ScreenWidthBreakpoint.minimum),
)
