package com.garlador.repository.config.model

/**
 * How this start relates to the last recorded app version.
 */
enum class AppStartType {
    FirstTime,
    FirstTimeVersion,
    Normal
}
