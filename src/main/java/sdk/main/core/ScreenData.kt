package sdk.main.core

import androidx.lifecycle.Lifecycle
import sdk.main.core.ext.nowMs

/**
 * Screen data structure
 */
data class ScreenData(
    var timeSpentOn: Double = 0.0,
    var lastTimeCheck: Long = nowMs,
    var state: Lifecycle.State = Lifecycle.State.INITIALIZED,
    var count: Int = screenDataCounter++,
    var screenData: Map<String, Any?>? = null
) {
    // screenData is left out of the string form
    override fun toString(): String =
        "ScreenData(timeSpentOn=$timeSpentOn, lastTimeCheck=$lastTimeCheck, state=$state, count=$count)"
}
