/*
 * Creates a MediaDetailSheetState whose minimized anchor is a PercentPeek, kept across
 * recompositions by remember.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.utils.PeekHeight

@Composable
fun rememberMediaDetailSheetState(): MediaDetailSheetState {
    val peekHeight = PeekHeight.PercentPeek()
    // A new state is built whenever peekHeight is unequal to the previous one.
    return remember(peekHeight) {
        MediaDetailSheetState(peekHeight)
    }
}
