/*
 * Shows one story highlight pager with a back button behind a multi-anchor sheet, and puts the
 * pager itself inside that sheet through HighlightSheetContent. One StoryExpandableState connects
 * the parts. Its value keys a side effect, it feeds a muted flag together with the pager's scroll
 * state, and it drives the sheet container. The pager's interaction source feeds a horizontal
 * overscroll detector that reports overscroll start and end to the action listener.
 */
package com.lanlania.garlador.story.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.MultiAnchorSheetContainer
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.util.rememberHorizontalOverScrollDetector
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.ui.component.StoryExpandableState
import com.lanlania.garlador.story.ui.component.storyButton
import container.ScreenContainer
import modifiers.border

@SuppressLint("UnusedBoxWithConstraintsScope")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HighlightPagerScreen(
    state: PagerState,
    modifier: Modifier,
    action: StoryActionListener,
    isEnabled: () -> Boolean,
    highlightUiModel: (Int) -> ImmutableHighlightUiModel,
    getKey: (Int) -> String
) {
    val windowSize = WindowSizeClassLocal.current
    // Padding is rebuilt only when the window size class changes. Other recompositions reuse the
    // same HighlightScreenPadding.
    val paddingConfig = remember(windowSize) {
        HighlightScreenPadding(windowSize)
    }
    ScreenContainer {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

            // Box draws its children in order, so this button sits under the sheet container
            // declared later.
            storyButton(
                Modifier
                    .padding(paddingConfig.pagePadding)
                    .align(Alignment.Center)
                    .border(2.0.dp),
                action::onBack
            )
            // This state is created once and kept across recompositions, so the effect, the muted
            // flag and the sheet all share the same instance.
            val expandState: StoryExpandableState = remember { StoryExpandableState() }
            // Reading the value here makes it a key of the effect below. Each change of expansion,
            // or a new action instance, cancels the running highlightPagerExpandedEffect and
            // starts it again.
            val expanded = expandState.stateHolder.value
            LaunchedEffect(expanded, action) {
                highlightPagerExpandedEffect(expandState, action)
            }
            // The result is true while the sheet is expanded or the pager is scrolling.
            // derivedStateOf notifies readers only when this combined boolean flips. The derived
            // state is rebuilt when a different PagerState is passed.
            val isMuted = remember(state) {
                derivedStateOf { expandState.stateHolder.value || state.isScrollInProgress }
            }
            val overscrollEffect = ScrollableDefaults.overscrollEffect()
            val interactionSource = state.interactionSource

            // The detector watches the pager's own interaction source. It is given the listener's
            // overscroll end and start handlers, a no-op for the third callback, and the isEnabled
            // check.
            val overScrollDetector = rememberHorizontalOverScrollDetector(
                interactionSource,
                action::onOverScrollEnd,
                action::onOverScrollStart,
                {},
                isEnabled
            )
            MultiAnchorSheetContainer(modifier = Modifier.fillMaxSize(), state = expandState) {
                HighlightSheetContent(
                    paddingConfig = paddingConfig,
                    horizontalOverScroll = overscrollEffect,
                    window = overScrollDetector,
                    expandState = expandState,
                    pagerState = state,
                    isMuted = isMuted,
                    action = action,
                    highlightUiModel = highlightUiModel,
                    getKey = getKey
                )
            }
        }
    }
}
