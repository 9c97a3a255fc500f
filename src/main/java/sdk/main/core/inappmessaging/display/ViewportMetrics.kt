package sdk.main.core.inappmessaging.display

/**
 * Represents the viewport metrics for the in-app message. These metrics define the layout and positioning
 * of the in-app message using vertical, horizontal and breakpoint properties.
 *
 * @property breakpointWidth Defines the breakpoint width for responsive layout based on act width.
 * @property top The top edge of the viewport.
 * @property bottom The bottom edge of the viewport.
 * @property start The start (left) edge of the viewport.
 * @property end The end (right) edge of the viewport.
 * @property width The width of the viewport.
 * @property height The height of the viewport.
 * @constructor Creates an instance of [ViewportMetrics] with specified layout properties.
 * If not specified, the edges default to 0dp and the other properties to null.
 */
data class ViewportMetrics(
    var breakpointWidth: Dimension? = null,
    var top: Dimension? = Dimension(0f, UnitType.DP),
    var bottom: Dimension? = Dimension(0f, UnitType.DP),
    var start: Dimension? = Dimension(0f, UnitType.DP),
    var end: Dimension? = Dimension(0f, UnitType.DP),
    var width: Dimension? = null,
    var height: Dimension? = null
)
