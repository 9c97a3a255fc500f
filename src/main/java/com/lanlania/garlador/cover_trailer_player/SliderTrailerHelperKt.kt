/*
 * Builds a remembered slider helper and, while the screen is at least resumed, drives its playback
 * from the current page.
 */
package com.lanlania.garlador.cover_trailer_player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.lanlania.garlador.common_app.compose.common.rememberLifecycleState
import kotlinx.coroutines.delay

@Composable
fun sliderTrailerHelper(currentPage: () -> Pair<Int, String>): SliderTrailerHelper {
    val context = LocalContext.current as Context
    val helper = remember { SliderTrailerHelper(context) }
    val data = currentPage()
    val position = data.first
    val category = data.second
    val lifecycleState = rememberLifecycleState()
    val isResume = remember {
        derivedStateOf { lifecycleState.value.isAtLeast(Lifecycle.State.RESUMED) }
    }

    // Dropping below RESUMED removes both effects: the launched block is cancelled and the
    // disposable releases the helper.
    if (isResume.value) {
        LaunchedEffect(key1 = position, key2 = category, block = {
            helper.last().let {
                when {
                    // Keyed on position and category, so each page change restarts this. Nothing
                    // loaded yet waits 100 ms then loads; paused waits 1 s then resumes; otherwise
                    // it plays at once.
                    it == null -> delay(100).also { helper.load(position, category) }
                    !helper.playWhenReady -> delay(1000).also { helper.resume() }
                    else -> {
                        helper.play(position, category)

                    }
                }
            }
        })
        DisposableEffect(key1 = helper, effect = {
            SliderTrailerDisposable(helper)
        })
    }
    return helper
}
