/*
 * Shows story details in a sheet anchored at the bottom of the enclosing Box. Each time the state,
 * the model or the content key changes, the sheet snaps to its minimized anchor. The container is
 * drawn with two gradient shadows driven by the state's derived heights, and its body comes from
 * MediaDetailSheetContent.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetContainer
import com.lanlania.garlador.common_app.compose.utils.gradientShadow
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.StoryUiModel
import app.ui.compose.ColorPalette

@Composable
fun BoxScope.MediaDetailBottomSheet(
    modifier: Modifier = Modifier,
    model: StoryUiModel,
    content: () -> Any?,
    state: MediaDetailSheetState,
    action: StoryActionListener
) {
    // This scope belongs to the composition and is handed down so that a tap can launch the expand
    // animation.
    val coroutineScope = rememberCoroutineScope()
    // Restarts whenever the state, the model or the key returned by content changes.
    LaunchedEffect(state, model, content()) {
        state.snapTo(state.minimizeAnchor)
    }

    // The shadows get property references rather than numbers, so each one reads the current
    // derived height whenever it invokes them.
    MultiAnchorSheetContainer(
        Modifier.matchParentSize()
            .gradientShadow(
                color = ColorPalette.transparent,
                alpha = 0.4f,
                offsetY = 0.6f,
                isGradient = true,
                offsetX = state.expandedHeight::value
            )
            .gradientShadow(
                color = ColorPalette.transparent,
                alpha = 0.2f,
                offsetY = 0.6f,
                isGradient = false,
                offsetX = state.collapsedHeight::value
            )
            .align(Alignment.BottomCenter),
        state
    ) {
        MediaDetailSheetContent(
            state,
            model,
            action,
            coroutineScope
        )
    }
}
