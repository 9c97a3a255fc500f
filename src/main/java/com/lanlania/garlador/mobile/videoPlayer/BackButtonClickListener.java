/*
 * Click listener that ignores which view was clicked and calls restoreLauncherTask on the activity
 * it was built with, once per click.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

public final class BackButtonClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public BackButtonClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        this.activity.restoreLauncherTask();
    }
}
