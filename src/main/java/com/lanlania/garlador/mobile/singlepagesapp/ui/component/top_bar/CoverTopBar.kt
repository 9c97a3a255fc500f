/*
 * Builds a top bar that collapses with the scroll state and holds the cover trailer content. One
 * remembered helper is shared by the content, the lifecycle observer and the view update. The view
 * update plays the URL, and the observer starts and stops playback when the screen starts and
 * stops.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lanlania.garlador.common_app.compose.component.topbar.CollapsingTopBar
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarDimens
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.cover_trailer_player.rememberCoverTrailerHelper

@Composable
fun CoverTopBar(
    modifier: Modifier,
    dimens: TopBarDimens,
    scrollState: ScrollState,
    title: String?,
    trailerUrl: String?,
    centerTitle: Boolean,
) {
    // Remembered, so recompositions share one helper rather than each making a new one.
    val helper = rememberCoverTrailerHelper()

    CollapsingTopBar(
        modifier = modifier,
        dimens = dimens,
        scrollState = scrollState,
        content = { CollapsingTopBarContent(trailerUrl, helper, title, dimens, centerTitle) }
    )
}

/**
 * Keyed on both inputs, so it is recomputed only when the state or the orientation changes. It
 * returns the portrait or the landscape field of the state.
 */
@Composable
fun selectTitle(state: CoverTopBarState, isPortrait: Boolean) = remember(state, isPortrait) {
    if (isPortrait) state.backgroundTrailerPortrait else state.backgroundTrailerLandscape
}

@Composable
fun CoverTrailer(modifier: Modifier, trailerUrl: String, helper: CoverTrailerHelper) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the helper, so a new helper removes the old observer and adds a fresh one. Leaving
    // composition also removes the observer.
    DisposableEffect(helper) {
        val observer = TrailerLifecycleObserver(helper)
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Remembered on the helper and the URL, so the same update object is passed until either of
    // them changes.
    val update = remember(helper, trailerUrl) { CoverTrailerUpdate(helper, trailerUrl) }
    AndroidViewBinding(
        factory = CoverTrailerInflater,
        modifier = modifier,
        update = update
    )
}
