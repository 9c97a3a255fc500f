package com.lanlania.garlador.common.constant

/**
 * Where a live stands for the single live header: playing now, waiting for a known start time,
 * coming at an unknown date, or over.
 */
enum class LivePlayState {
    Playing, Waiting, ComingSoon, End
}
