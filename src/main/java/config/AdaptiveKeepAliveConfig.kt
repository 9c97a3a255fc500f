/*
 * Groups adaptive keep-alive bounds and step in minutes, plus a reset limit.
 */
package config

data class AdaptiveKeepAliveConfig(
    val lowerBoundMinutes: Int = 1,
    val upperBoundMinutes: Int = 9,
    val stepMinutes: Int = 2,
    val optimalKeepAliveResetLimit: Int = 10
)
