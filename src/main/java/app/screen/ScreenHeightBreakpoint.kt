package app.screen

import androidx.compose.ui.unit.dp

/**
 * Height breakpoints as
 * [min(dp)][minimum] <= [compact]
 */
@JvmInline
value class ScreenHeightBreakpoint(val heightDp: Float) : Comparable<ScreenHeightBreakpoint> {

    override fun toString(): String = "ScreenHeight(breakPoint=${heightDp.dp})"

    /**
     * Ordering depends on heightDp alone, using Float comparison.
     */
    override fun compareTo(other: ScreenHeightBreakpoint): Int {
        return this.heightDp.compareTo(other.heightDp)
    }

    companion object {
        const val minimum = 0f
        const val compact = 480f
    }

    object BreakpointLookup {
        fun breakpointFor(height: Float): ScreenHeightBreakpoint {
            // Returns the first breakpoint at or below height: 500 gives compact and 1000 gives
            // the 900 entry. A negative height matches nothing and falls back to minimum.
            return breakpoints
                .firstOrNull { height.compareTo(it.heightDp) >= 0 }
                ?: ScreenHeightBreakpoint(minimum)
        }
    }
}
/**
 * ordered by descending size so that the first match is the largest breakpoint the size reaches
 */
private val breakpoints = listOf(
    ScreenHeightBreakpoint(900f),
    ScreenHeightBreakpoint(ScreenHeightBreakpoint.compact),
    ScreenHeightBreakpoint(ScreenHeightBreakpoint.minimum),
)
