package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.player.model.WindowSize;

/**
 * Mirrors the view's size into viewModel.windowSize.
 */
public final class VideoSizeLayoutListener implements View.OnLayoutChangeListener {
    public final VideoPlayerActivity activity;

    public VideoSizeLayoutListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        VideoPlayerViewModel viewModel = this.activity.getViewModel();
        // Uses the view's current size rather than the new bounds passed as arguments.
        int width = view.getWidth();
        int height = view.getHeight();
        MutableStateFlow<WindowSize> stateFlowImpl = viewModel.getVideoSize();
        WindowSize windowSize = (WindowSize) stateFlowImpl.getValue();
        Integer num = null;
        Integer num2 = windowSize != null ? windowSize.getWidth() : null;
        WindowSize windowSize2 = (WindowSize) stateFlowImpl.getValue();
        if (windowSize2 != null) {
            num = windowSize2.getHeight();
        }
        // Writes only when no size is stored yet or the width or height differs, so layout passes
        // without a size change leave the flow untouched.
        if (num2 == null || num2.intValue() != width || num == null || num.intValue() != height) {
            WindowSize currentValue;
            // Retries until compareAndSet succeeds. The new value ignores the old one, so the
            // latest size wins.
            do {
                currentValue = stateFlowImpl.getValue();
            } while (!stateFlowImpl.compareAndSet(currentValue, new WindowSize(width, height)));
        }
    }
}
