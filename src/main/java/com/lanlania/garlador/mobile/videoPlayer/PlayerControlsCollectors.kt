package com.lanlania.garlador.mobile.videoPlayer

import app.player.model.PlayingMediaInfo
import app.ui.binding.PlayerControllerBinding
import com.lanlania.garlador.mobile.videoPlayer.utils.PositionInfo

/**
 * Collectors the activity hangs on the controller's flows.
 */
fun VideoPlayerActivity.positionCollector(binding: PlayerControllerBinding): suspend (PositionInfo) -> Unit =
    { positionInfo -> applyPositionInfo(binding, this, positionInfo) }

/**
 * Once playback starts, the controls shown meanwhile hide again after the usual delay.
 */
fun playingCollector(binding: PlayerControllerBinding): suspend (Boolean) -> Unit =
    { isPlaying -> if (isPlaying) binding.rootView.scheduleAutoHide() }

/**
 * The controller's title follows the playing media's caption.
 */
fun stateCollector(activity: VideoPlayerActivity): suspend (PlayingMediaInfo?) -> Unit =
    { state -> activity.binding?.playerControls?.titleText?.text = state?.mediaCaption.orEmpty() }

/**
 * When the view model's overlay window (next episode, related titles) ends, the pages shown over
 * the player close.
 */
fun eventCollector(activity: VideoPlayerActivity): suspend (Unit) -> Unit =
    { activity.closePlayerOverlays() }
