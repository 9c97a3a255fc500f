package app.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.FragmentActivity
import androidx.window.layout.WindowMetricsCalculator

/**
 * This composable returns a [ScreenConfiguration] based on constants provided by [ScreenWidthBreakpoint] and [ScreenHeightBreakpoint].
 */
@Composable
fun rememberScreenConfiguration(activity: FragmentActivity): ScreenConfiguration {
    // read so that the composition follows changes of this local
    LocalConfiguration.current
    // Reading LocalDensity here recomposes the caller when the density changes.
    val density = LocalDensity.current

    // Bounds are in pixels and are computed again on every call, with nothing cached.
    val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
    // Pixels become dp through density, e.g. 1080px at density 2.625 is about 411dp.
    val dpSize = with(density) { windowMetrics.bounds.toComposeRect().size.toDpSize() }

    // Width and height are classified separately, so 411dp by 1000dp gives width minimum and the
    // 900 height breakpoint.
    val widthBreakpoint = ScreenWidthBreakpoint.BreakpointLookup.breakpointFor(dpSize.width.value)
    val heightBreakpoint = ScreenHeightBreakpoint.BreakpointLookup.breakpointFor(dpSize.height.value)

    return ScreenConfiguration(widthBreakpoint, heightBreakpoint)
}
