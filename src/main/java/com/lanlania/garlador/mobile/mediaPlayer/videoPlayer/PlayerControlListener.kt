/*
 * Handles the ad and playback callbacks of an AdPlayerController for VideoPlayerActivity.
 * onAdEnded clears the ad views, sets the pinch button, reports the ad state and records the
 * content id in UserSession. The next onPositionChanged saves the position and resets the pinch
 * button. When that id equals the movie id, it also re-binds the player to resume the content,
 * then clears the id.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.app.common.data.local.UserSession
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.framework.b
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.ads.controller.AdPlayerController
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.model.PlayerState
import h.d.a.c.h4.o0
import h.d.a.c.i2

/**
 * The three views are cast with as, so a null or differently typed view makes construction throw.
 */
class PlayerControlListener(
    private val activity: VideoPlayerActivity,
    private val player: i2,
    private val mediaSource: o0,
    castContext: b?,
    playControllerView: View?,
    playerView: View?,
    imgCover: View?,
    playerState: PlayerState?,
) : AdPlayerController(
    castContext,
    playControllerView as StyledPlayerControlView,
    player,
    playerView as StyledPlayerView,
    mediaSource,
    imgCover as ImageView,
    playerState
) {
    override fun onAdEnded() {
        activity.viewModel.getAdTimerJob()?.cancel()
        activity.findViewById<TextView>(ViewIds.adTime).text = ""
        activity.findViewById<TextView>(ViewIds.adSkipButton).text = ""
        activity.findViewById<View>(ViewIds.adLayout).visibility = View.GONE

        // Hide the pinch button when the finished ad belongs to the content being played
        if (
            activity.viewModel.getPlayerState() is PlayerState.Movie &&
            UserSession.getAdContentId() == activity.movieId.toString()
            || activity.viewModel.getPlayerState() is PlayerState.Trailer &&
            UserSession.getAdContentId() == activity.trailerUrl
            || activity.viewModel.getPlayerState() is PlayerState.Episode &&
            UserSession.getAdContentId() == activity.movieId.toString()
        ) {
            activity.findViewById<AppCompatImageButton>(ViewIds.ibPinch).visibility =
                View.GONE
        } else {
            activity.findViewById<AppCompatImageButton>(ViewIds.ibPinch).visibility =
                View.VISIBLE
        }
        // This runs after the pinch check and before the id is stored below. Storing first would
        // make the check match for every Movie, Trailer or Episode state.
        activity.viewModel.updateAdState(false, playerState = activity.viewModel.getPlayerState())
        // Remember which content the finished ad was shown for
        activity.viewModel.getPlayerState().apply {

            // Movie and Episode both store movieId as a string, while Trailer stores trailerUrl;
            // any other state leaves the stored id unchanged.
            if (this is PlayerState.Trailer) {
                UserSession.setAdContentId(activity.trailerUrl)
            } else if (this is PlayerState.Movie) {
                UserSession.setAdContentId(activity.movieId.toString())


            } else if (this is PlayerState.Episode) {
                UserSession.setAdContentId(activity.movieId.toString())

            }
        }
    }

    override fun onPositionChanged(position: Long, fromUser: Boolean) {
        // Only positions not caused by the user are saved to the view model.
        if (fromUser != true) {
            activity.viewModel.setPlaybackPosition(position)

        }
        // This runs on every position change, so it overrides the pinch visibility that onAdEnded
        // set.
        if (activity.isLandscapeWide() && !player.f()) {
            activity.findViewById<AppCompatImageButton>(ViewIds.ibPinch).visibility =
                View.VISIBLE
        } else {
            activity.findViewById<AppCompatImageButton>(ViewIds.ibPinch).visibility =
                View.GONE
        }
        // Resume the content after its ad has finished
        if (UserSession.getAdContentId() == activity.movieId.toString()) {
            // Example: with movieId 42 and stored id "42", the control view is re-attached, u gets
            // mediaSource, o and H(true) run, and x is called only for a positive position, so
            // position 0 skips it.
            val c = activity.findViewById<StyledPlayerControlView>(ViewIds.playControllerView)
            c.setPlayer(player)
            player.u(mediaSource)
            player.o()
            player.H(true)
            if (position > 0)
                player.x(position)
        }
        // Clearing the id on every call means the resume block runs at most once after each time
        // the id is stored.
        UserSession.setAdContentId("")
    }
}
