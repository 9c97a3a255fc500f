/*
 * Shows the story guide full screen behind a fade that is driven by one visibility state. The
 * state is set visible once, when the composable enters composition. The system back press and the
 * start button both run close(), which hides the state and then calls onExit, in that order,
 * inside one coroutine.
 */
package com.lanlania.garlador.story

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass as LocalWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.animateVisibility
import com.lanlania.garlador.common_app.compose.utils.rememberVisibilityState
import kotlinx.coroutines.launch

@Composable
internal fun GestureGuideContent(
    modifier: Modifier,
    onExit: () -> Unit
) {
    val fullScreenFadeVisible = rememberVisibilityState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        fullScreenFadeVisible.setIsVisible(true)
    }

    fun close() {
        scope.launch {
            fullScreenFadeVisible.setIsVisible(false)
            onExit()
        }
    }
    // Back is intercepted only while the state is visible. Before the first show, or once close
    // has hidden it, back presses fall through to other handlers.
    BackHandler(enabled = fullScreenFadeVisible.isVisible(), onBack = ::close)
    val widthSizeClass = LocalWindowSizeClass.current.widthSizeClass
    StoryByWindowSize(
        modifier = modifier.animateVisibility(fullScreenFadeVisible) { fullScreenFadeVisible.isVisible() },
        windowWidthSizeClass = widthSizeClass,
        onStartClick = ::close
    )
}
