package com.lanlania.garlador.mobile.videoPlayer.utils

import android.os.Handler
import android.os.Looper
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection
import com.lanlania.garlador.mobile.videoPlayer.PlayerStateFlowProvider
import sourcecheck.PlayerSourceChecks
import touch.HoldState
import kotlin.math.abs

class HoldSeekHandler(
    private val host: PlayerStateFlowProvider,
    private val callbacks: () -> Boolean
) {
    /**
     * A hold lasts 400 ms, and the movement threshold is 30.
     */
    private val holdDelayMs = 400L
    private val holdThreshold = 30f

    /**
     * Callbacks posted here run on the main thread.
     */
    val handler = Looper.getMainLooper().let { Handler(it) }
    private var holding = false
    private var holdState: HoldState? = null

    var isHolding: Boolean
        get() = holding
        set(value) {
            holding = value
        }

    /** The side of the screen the press is held on: right seeks forward, left backward. */
    var activeDirection: SeekDirection? = null
    var onHoldStep: (SeekDirection) -> Unit = {}
    var onHoldEnd: () -> Unit = {}

    // Once the press has been held for holdDelayMs, steps the seek every holdDelayMs until it ends.
    private val holdStep = object : Runnable {
        override fun run() {
            val direction = activeDirection ?: return
            holding = true
            onHoldStep(direction)
            handler.postDelayed(this, holdDelayMs)
        }
    }

    /** No hold seek in picture in picture or on a live stream. */
    fun onDown(x: Float, y: Float, width: Int) {
        cancel()
        if (callbacks() || PlayerSourceChecks.isLiveStream(host.invoke())) return
        holdState = HoldState(x, y)
        activeDirection = if (x > width / 2f) SeekDirection.Forward else SeekDirection.Backward
        handler.postDelayed(holdStep, holdDelayMs)
    }

    /** A press that moves more than holdThreshold before the hold starts is no hold. */
    fun onMove(x: Float, y: Float) {
        val state = holdState ?: return
        if (!holding && (abs(x - state.x) > holdThreshold || abs(y - state.y) > holdThreshold)) cancel()
    }

    /** Ends the press and returns whether it was a hold. */
    fun onUp(): Boolean {
        val wasHolding = holding
        if (wasHolding) onHoldEnd()
        cancel()
        return wasHolding
    }

    fun cancel() {
        handler.removeCallbacks(holdStep)
        holding = false
        activeDirection = null
        holdState = null
    }
}
