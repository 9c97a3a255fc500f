/*
 * Reacts to every layout change of its view, ignoring the new and old bounds, by starting the view
 * model's onSubtitleLayoutChange work.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

public final class SubtitleLayoutChangeListener implements View.OnLayoutChangeListener {
    public final VideoPlayerActivity activity;

    public SubtitleLayoutChangeListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        VideoPlayerViewModel viewModel = this.activity.getViewModel();
        viewModel.getClass();
        // Each change launches a separate coroutine in the view model's scope, so it is cancelled
        // when the view model is cleared.
        kotlinx.coroutines.g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new VideoPlayerViewModel$onSubtitleLayoutChange$1(viewModel, null), 3);
    }
}
