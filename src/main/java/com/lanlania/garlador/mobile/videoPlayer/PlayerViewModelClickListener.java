/*
 * Forwards each click on its view to the activity's view model through onPlayerViewClicked,
 * fetching the view model at click time rather than holding it.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

public final class PlayerViewModelClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public PlayerViewModelClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        this.activity.getViewModel().onPlayerViewClicked();
    }
}
