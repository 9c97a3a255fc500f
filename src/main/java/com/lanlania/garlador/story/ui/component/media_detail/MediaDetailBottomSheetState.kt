/*
 * Models a two-anchor bottom sheet that starts expanded, moves between its minimize and expand
 * anchors with animation, and can snap open and then collapse after a timed wait. Progress and
 * content alpha are derived states, so both update as the sheet offset changes.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.runtime.derivedStateOf

import com.lanlania.garlador.common_app.compose.utils.AnchorPoint
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState
import com.lanlania.garlador.utils.extension.clampedFraction
import com.lanlania.garlador.utils.extension.fractionBetween

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MediaDetailBottomSheetState(
    val minimizeAnchor: AnchorPoint,
    val expandAnchor: AnchorPoint = AnchorPoint.Expanded,
) : MultiAnchorSheetState(
            initialAnchor = expandAnchor,
            anchors = listOf(minimizeAnchor, expandAnchor),
) {

    /**
     * Holds only the latest timer, so a new schedule or cancelAutoHide can stop the pending
     * collapse.
     */
    private var autoHideJob: Job? = null

    val sheetProgress = derivedStateOf { calculateSheetProgress(this) }
    val contentAlpha = derivedStateOf { calculateContentAlpha(this) }

    suspend fun expandSheet() {
        animateToAnchor(expandAnchor)
    }

    suspend fun collapseSheet() {
        animateToAnchor(minimizeAnchor)
    }

    /**
     * The join makes this suspend until the collapse finishes or the timer is cancelled;
     * cancelling the caller also cancels the timer, since it runs inside this coroutineScope.
     */
    suspend fun scheduleAutoCollapse() {
        coroutineScope {
            snapTo(expandAnchor)
            // Cancelling before replacing keeps an earlier timer from collapsing the sheet later.
            autoHideJob?.cancel()
            autoHideJob = launch {
                delay(5000)
                collapseSheet()
            }
            autoHideJob?.join()
        }
    }

    fun cancelAutoHide() {
        autoHideJob?.cancel()
    }

    private fun calculateSheetProgress(state: MediaDetailBottomSheetState): Float {
        return state.offset.fractionBetween(
            state.minimizeAnchor.fraction(),
            state.expandAnchor.fraction(),
        )
    }

    private fun calculateContentAlpha(
        state: MediaDetailBottomSheetState,
    ): Float {
        // Reads sheetProgress rather than the offset, so alpha follows the drag through that
        // derived value.
        return state.sheetProgress.value.clampedFraction(
            start = 0.8f,
            end = 0.0f,
        )
    }
}
