/*
 * Sheet state with exactly two anchors, expanded and collapsed, that starts at the expanded
 * anchor.
 */
package com.lanlania.garlador.story.ui.component

import androidx.compose.runtime.derivedStateOf
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetState
import com.lanlania.garlador.common_app.compose.utils.PeekHeight

class StoryExpandableState(
    val expandAnchor: PeekHeight = PeekHeight.Expanded.instance,
    val collapsedAnchor: PeekHeight = PeekHeight.Collapsed.instance
) : MultiAnchorSheetState(
        expandAnchor,
        listOf(
            expandAnchor,
            collapsedAnchor
        )
    ) {
    /**
     * True while currentAnchor equals expandAnchor; derivedStateOf notifies readers only when this
     * boolean flips.
     */
    val stateHolder = derivedStateOf { currentAnchor == expandAnchor }
}
