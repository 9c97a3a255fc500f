/*
 * Sorts a window size in dp into width and height classes at the library's breakpoints; unlike the
 * library, it offers no calculateWindowSizeClass for an activity and no calculateFromSize taking
 * sets of supported classes.
 */
package androidx.compose.material3.windowsizeclass

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// Stand-in for androidx.compose.material3:material3-window-size-class (not served):
// the members the app calls, with the library's breakpoints.

@RequiresOptIn(message = "This material3-window-size-class API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

@Immutable
class WindowWidthSizeClass private constructor(private val value: Int) {
    override fun toString() = "WindowWidthSizeClass." + when (this) {
        Compact -> "Compact"; Medium -> "Medium"; else -> "Expanded"
    }
    override fun equals(other: Any?) = other is WindowWidthSizeClass && other.value == value
    override fun hashCode() = value

    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        internal fun fromWidth(width: Dp): WindowWidthSizeClass {
            require(width >= 0.dp) { "Width must not be negative" }
            return when {
                width < 600.dp -> Compact
                width < 840.dp -> Medium
                else -> Expanded
            }
        }
    }
}

@Immutable
class WindowHeightSizeClass private constructor(private val value: Int) {
    override fun toString() = "WindowHeightSizeClass." + when (this) {
        Compact -> "Compact"; Medium -> "Medium"; else -> "Expanded"
    }
    override fun equals(other: Any?) = other is WindowHeightSizeClass && other.value == value
    override fun hashCode() = value

    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(1)
        val Expanded = WindowHeightSizeClass(2)

        internal fun fromHeight(height: Dp): WindowHeightSizeClass {
            require(height >= 0.dp) { "Height must not be negative" }
            return when {
                height < 480.dp -> Compact
                height < 900.dp -> Medium
                else -> Expanded
            }
        }
    }
}

@Immutable
class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun equals(other: Any?) = other is WindowSizeClass &&
        other.widthSizeClass == widthSizeClass && other.heightSizeClass == heightSizeClass
    override fun hashCode() = 31 * widthSizeClass.hashCode() + heightSizeClass.hashCode()
    override fun toString() = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        @ExperimentalMaterial3WindowSizeClassApi
        fun calculateFromSize(size: DpSize): WindowSizeClass = WindowSizeClass(
            WindowWidthSizeClass.fromWidth(size.width),
            WindowHeightSizeClass.fromHeight(size.height),
        )
    }
}
