/*
 * Mirrors the touch-exploration state reported by the accessibility manager into the view model's
 * isTouchExplorationEnabled flow whenever it changes.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.view.accessibility.AccessibilityManager;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final VideoPlayerActivity activity;

    public TouchExplorationListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        MutableStateFlow stateFlowImpl = this.activity.getViewModel().isTouchExplorationEnabled();
        Object currentValue;
        // Loops until compareAndSet succeeds, replacing whatever value is held with the reported
        // one; the previous value only has to be a non-null Boolean.
        do {
            currentValue = stateFlowImpl.getValue();
            ((Boolean) currentValue).getClass();
        } while (!stateFlowImpl.compareAndSet(currentValue, Boolean.valueOf(enabled)));
    }
}
