/*
 * Shows a player view whose visibility and player follow caller lambdas, using a kind-0
 * CoverTrailerCallback as the binding's update block.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.media3.common.Player
import player.ui.PlayerBinding

@Composable
fun CoverTrailer(
    isPlaying: () -> Boolean,
    playerInstance: () -> Player?,
    modifier: Modifier,
) {
    // In preview or inspection mode nothing is composed, so no player layout is inflated.
    if (LocalInspectionMode.current) {
        return
    }


    // Keep latest lambdas from caller (no effects restart).
    val lambdaIsPlaying = rememberUpdatedState(newValue = isPlaying)
    val lambdaPlayer = rememberUpdatedState(newValue = playerInstance)
    // Derived from the latest isPlaying lambda, so the update block rereads it and reruns only
    // when its result changes.
    val isPlayer = remember {
        derivedStateOf { lambdaIsPlaying.value() }
    }

    AndroidViewBinding(
        factory = PlayerBinding::inflate,
        modifier = modifier.fillMaxSize(),
        onRelease = {},
        update = CoverTrailerCallback(
            target = isPlayer,
            kind = 0,
            extra = lambdaPlayer
        ),
    )
}
