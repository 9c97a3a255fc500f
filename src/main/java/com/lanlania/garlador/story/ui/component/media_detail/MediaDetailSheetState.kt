/*
 * Sheet state built on MultiAnchorSheetState with exactly two anchors, plus derived progress
 * values toward each anchor.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState
import com.lanlania.garlador.common_app.compose.utils.PeekHeight
import kotlinx.coroutines.Job

// Starts expanded and can move between the minimized and the expanded anchor.
class MediaDetailSheetState(
    val minimizeAnchor: PeekHeight
) : MultiAnchorSheetState(PeekHeight.Expanded.instance, listOf(minimizeAnchor, PeekHeight.Expanded.instance)) {
    /**
     * MediaDetailSheetContent cancels this job on child interaction; null means there is nothing
     * to cancel.
     */
    var job: Job? = null
    val expandAnchor: PeekHeight = PeekHeight.Expanded.instance
    /**
     * derivedStateOf recomputes these values only when the state read inside fractionTowards
     * changes.
     */
    val expandedHeight: State<Float> = derivedStateOf { fractionTowards(expandAnchor) }
    val collapsedHeight: State<Float> = derivedStateOf { fractionTowards(minimizeAnchor) }
}
