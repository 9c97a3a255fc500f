/*
 * Composable that clears focus and then renders one detail tab inside a full-size Box, passing
 * each DetailTab value to the matching composable on MediaDetailFragment. The episodes and
 * comments tabs receive the shared scroll state, a full-size modifier and the spacing. The related
 * tab gets only the scroll state, and the details tab gets no arguments.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.Dp
import app.download.state.DetailTab

// Content of the selected detail tab.
class MediaDetailComposable(
    private val focusManager: FocusManager,
    private val fragment: MediaDetailFragment,
    private val scrollState: ScrollState,
    private val spacing: Dp,
) {
    @Composable
    operator fun invoke(type: DetailTab) {
        // This runs on every composition of this call, not only when the tab changes. Passing
        // false clears focus without forcing it.
        focusManager.clearFocus(false)
        Box(modifier = Modifier.fillMaxSize()) {
            when (type) {
                DetailTab.EpisodesTab -> {
                    fragment.EpisodesTab(scrollState, Modifier.fillMaxSize(), spacing)
                }

                DetailTab.DetailsTab -> {
                    fragment.DetailTab()
                }

                DetailTab.CommentsTab -> {
                    fragment.CommentsTab(scrollState, Modifier.fillMaxSize(), spacing)
                }

                DetailTab.RelatedTab -> {
                    fragment.RelatedTab(scrollState)
                }
            }
        }
    }
}
