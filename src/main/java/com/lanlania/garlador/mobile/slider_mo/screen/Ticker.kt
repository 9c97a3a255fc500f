/*
 * Runs a repeating timer that calls onTick with the pager state after each interval, only while
 * the lifecycle is at least resumed and the pager is not scrolling. Losing either condition
 * cancels the loop, and regaining both starts a new loop that waits a full interval again.
 */
package com.lanlania.garlador.mobile.slider_mo.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import com.lanlania.garlador.common_app.compose.common.rememberLifecycleState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

@Composable
internal fun Ticker(state: PagerState, timeMillis: Duration = 7.seconds, onTick: suspend (PagerState) -> Unit) {
    // Holding the latest callback and pager state lets the running loop use new values without
    // restarting the effect.
    val currentOnTick by rememberUpdatedState(onTick)
    val currentState by rememberUpdatedState(state)
    val lifecycleState by rememberLifecycleState()
    // derivedStateOf makes this composable recompose only when the idle flag flips, not on every
    // scroll frame.
    val isIdle by remember { derivedStateOf { !currentState.isScrollInProgress } }
    val isResumed by remember { derivedStateOf { lifecycleState.isAtLeast(Lifecycle.State.RESUMED) } }
    // Ticks only while the screen is resumed and the pager is not being scrolled
    if (isResumed && isIdle) {
        // Keyed on Unit, so the loop is cancelled only when this if branch leaves composition.
        // timeMillis is read when the loop starts, so a changed interval applies only after the
        // next restart.
        LaunchedEffect(Unit) {
            while (true) {
                delay(timeMillis)
                currentOnTick(currentState)
            }
        }
    }
}
