package com.lanlania.garlador.mobile.videoPlayer.utils

import android.os.Handler
import android.os.Looper
import com.lanlania.garlador.mobile.videoPlayer.PipEnabledFlowProvider
import com.lanlania.garlador.mobile.videoPlayer.PlayerStateFlowProvider
import touch.HoldState

class HoldSeekHandler(
    private val host: PlayerStateFlowProvider,
    private val callbacks: PipEnabledFlowProvider
) {
    /**
     * A hold lasts 400 ms, and the movement threshold is 30.
     */
    private val holdDelayMs = 400L
    private val holdThreshold = 30f

    /**
     * Callbacks posted here run on the main thread.
     */
    private val handler = Looper.getMainLooper().let { Handler(it) }
    private var holding = false
    private var holdState: HoldState? = null
}
