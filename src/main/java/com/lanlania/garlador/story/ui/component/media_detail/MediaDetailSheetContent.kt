/*
 * Builds the sheet body: detailBody gets a modifier that expands the sheet on tap, and any child
 * interaction cancels the job held in the sheet state.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.common.onChildInteraction
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.StoryUiModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun MediaDetailSheetContent(
    mediaDetailSheetState: MediaDetailSheetState,
    mediaDetailSheetModel: StoryUiModel,
    storyActionListener: StoryActionListener,
    coroutineScope: CoroutineScope
) {
    val item = Modifier.composedModifier(mediaDetailSheetState, coroutineScope)
    // Because of the safe call, nothing happens when no job is stored.
    detailBody(
        modifier = item.onChildInteraction { mediaDetailSheetState.job?.cancel() },
        model = mediaDetailSheetModel,
        onAction = storyActionListener
    )
}
