package com.garlador.model.track

/**
 * The tracker types the config can switch on. The stored tracker type is compared with the
 * constant's name, ignoring case.
 */
enum class TrackerStatus {
    Adtrace
}
