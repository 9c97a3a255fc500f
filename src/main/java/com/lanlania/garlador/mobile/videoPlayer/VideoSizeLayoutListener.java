/*
 * Publishes the view's size to the view model's videoSize flow after layout, writing only when the
 * width or height differs from the stored WindowSize.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.player.model.WindowSize;

public final class VideoSizeLayoutListener implements View.OnLayoutChangeListener {
    public final VideoPlayerActivity activity;

    public VideoSizeLayoutListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        VideoPlayerViewModel viewModel = this.activity.getViewModel();
        // Reads the size from the view itself, not from the bounds passed to onLayoutChange.
        int width = view.getWidth();
        int height = view.getHeight();
        MutableStateFlow<WindowSize> stateFlowImpl = viewModel.getVideoSize();
        WindowSize windowSize = (WindowSize) stateFlowImpl.getValue();
        Integer storedHeight = null;
        Integer storedWidth = windowSize != null ? windowSize.getWidth() : null;
        WindowSize windowSize2 = (WindowSize) stateFlowImpl.getValue();
        if (windowSize2 != null) {
            storedHeight = windowSize2.getHeight();
        }
        // A null stored size always leads to a write; with 1080 by 1920 stored, a layout at 1080
        // by 1920 writes nothing, while 1920 by 1080 replaces it.
        if (storedWidth == null || storedWidth.intValue() != width || storedHeight == null || storedHeight.intValue() != height) {
            WindowSize currentValue;
            // compareAndSet is retried until the new size is stored, whatever value another writer
            // put in meanwhile.
            do {
                currentValue = stateFlowImpl.getValue();
            } while (!stateFlowImpl.compareAndSet(currentValue, new WindowSize(width, height)));
        }
    }
}
