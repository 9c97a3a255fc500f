/*
 * Routes clicks on two player controls by kind: kind 0 calls the view model's onActionButtonClick,
 * and any other kind toggles playback, either on the cast player or through the view model.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

import androidx.media3.cast.CastPlayer;

import player.cast.CastPlayerBridge;

/** @noinspection all*/
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int kind;
    public final VideoPlayerActivity activity;

    public PlayerControlClickListener(VideoPlayerActivity videoPlayerActivity, int kind) {
        this.kind = kind;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        switch (kind) {
            case 0: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                videoPlayerActivity.getViewModel().onActionButtonClick();
                return;
            }
            default: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                // For ads or live streams the cast player is toggled directly; if there is no cast
                // session, or the session has no player, the click does nothing.
                if (videoPlayerActivity.getViewModel().isAdOrLiveStream()) {
                    CastPlayerBridge castPlayerBridge = videoPlayerActivity.getCastSession();
                    if (castPlayerBridge != null) {
                        CastPlayer playerTimeline = castPlayerBridge.getCastPlayer();
                        if (playerTimeline != null) {
                            // Inverts playWhenReady, so true becomes false and false becomes true.
                            playerTimeline.setPlayWhenReady(!playerTimeline.getPlayWhenReady());
                        }
                    }
                } else {
                    videoPlayerActivity.getViewModel().togglePlayback();
                }
                return;
            }
        }
    }
}
