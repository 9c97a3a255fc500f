package sdk.main.core.inappmessaging.display

/**
 * Representing the supported units types of [Dimension]s.
 */
enum class UnitType {
    PX, //px unit type
    DP, //dp unit type
    PERCENT //perc unit type
}
