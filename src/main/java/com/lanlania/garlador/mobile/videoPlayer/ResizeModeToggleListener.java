/*
 * On click, stores into the view model's isZoomEnabled flow whether the player view's resize mode
 * is not 4, reading the mode from the binding at click time.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

import app.ui.binding.PlayerLayoutBinding;

import kotlinx.coroutines.flow.StateFlowImpl;

/** @noinspection all*/
public final class ResizeModeToggleListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final PlayerLayoutBinding binding;

    public ResizeModeToggleListener(VideoPlayerActivity activity, PlayerLayoutBinding videoPlayerBinding) {
        this.activity = activity;
        this.binding = videoPlayerBinding;
    }

    @Override
    public final void onClick(View view) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        StateFlowImpl stateFlowImpl = this.activity.getViewModel().isZoomEnabled;
        Object currentValue;
        // Retries until compareAndSet succeeds; the new value does not depend on the old one, so
        // resize mode 0 stores true and mode 4 stores false.
        do {
            currentValue = stateFlowImpl.getValue();
            ((Boolean) currentValue).getClass();
        } while (!stateFlowImpl.compareAndSet(currentValue, Boolean.valueOf(!(this.binding.playerView.getResizeMode() == 4))));
    }
}
