package com.lanlania.garlador.mobile.videoPlayer;

import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerUiDelegation;
import com.lanlania.garlador.utils.extension.ContextExtKtKt;

import kotlin.jvm.functions.Function0;

/** @noinspection all*/
public final class VideoPlayerActivityProvider implements Function0<Object> {
    public final int kind;
    public final VideoPlayerActivity activity;

    public VideoPlayerActivityProvider(VideoPlayerActivity videoPlayerActivity, int kind) {
        this.kind = kind;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final Object invoke() {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // Kind 0 builds a new MiniPlayerUiDelegation per call and kind 1 checks network
        // availability at call time. Any other kind returns the activity's injected dependency.
        switch (kind) {
            case 0: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                return new MiniPlayerUiDelegation(videoPlayerActivity, videoPlayerActivity.getViewModel());
            }
            case 1: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                return ContextExtKtKt.isNetworkAvailable(videoPlayerActivity);
            }
            default: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                // The activity's one injected dependency.
                return videoPlayerActivity.getAuthNavigator();
            }
        }
    }
}
