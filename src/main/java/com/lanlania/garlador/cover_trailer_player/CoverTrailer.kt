/*
 * Embeds a Media3 player view in Compose and attaches the supplied player only while the playing
 * callback returns true, hiding the view otherwise. The newest lambdas are held through
 * rememberUpdatedState, and a derived state wraps the playing check so the view's update block
 * reruns when it changes.
 */
package com.lanlania.garlador.cover_trailer_player

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.lanlania.garlador.cover_trailer_player.databinding.VideoPlayerBinding

@UnstableApi
@Composable
fun CoverTrailer(
    modifier: Modifier = Modifier,
    isPlaying: () -> Boolean,
    playerInstance: () -> Player?
) {
    // In preview or inspection mode nothing is drawn, so the view binding is never inflated.
    if (LocalInspectionMode.current) {
        return
    }
    val isPlayingUpdated by rememberUpdatedState(isPlaying)
    val playerInstanceUpdated by rememberUpdatedState(playerInstance)
    // Reading this value inside update lets state read by isPlaying trigger update again.
    val isPlayingState = remember { derivedStateOf { isPlayingUpdated.invoke() } }
    // Update detaches the player when not playing, and onRelease detaches it when the view is
    // released, so the player is not left bound to a discarded view.
    AndroidViewBinding(
        factory = VideoPlayerBinding::inflate,
        modifier = modifier.fillMaxSize(),
        onRelease = {
            this.playerView.player = null
        },
        update = {
            this.root.visibility = if (isPlayingState.value) View.VISIBLE else View.GONE
            this.playerView.player = if (isPlayingState.value) playerInstanceUpdated.invoke() else null
        },
    )
}
