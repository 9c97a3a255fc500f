/*
 * Handles a click by calling the held activity's restoreLauncherTask; the clicked view is not
 * read, so any view may share one instance.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

public final class CloseButtonClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public CloseButtonClickListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        this.activity.restoreLauncherTask();
    }
}
