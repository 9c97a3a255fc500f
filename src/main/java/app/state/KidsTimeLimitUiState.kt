/*
 * Holds the daily limit and the duration limit's start and end as text, each empty by default.
 */
package app.state

data class KidsTimeLimitUiState(
    val dailyLimit: String = "",
    val durationLimitStart: String = "",
    val durationLimitEnd: String = ""
)
