/*
 * Finishes the activity and removes its task when a delivered intent carries either of two flags;
 * a null intent is ignored.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import android.content.Intent;

import com.lanlania.garlador.common_app.core.IntentListenerRegistry;

public final class TaskRemovalIntentListener implements IntentListenerRegistry.IntentListener {
    public final VideoPlayerActivity activity;

    public TaskRemovalIntentListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onIntent(Intent intent) {
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        if (intent != null) {
            // Each test masks one bit of the flags, so an intent with both bits set, or with only
            // one of them, ends the task.
            boolean newTask = (intent.getFlags() & 268435456) != 0;
            boolean clearTask = (intent.getFlags() & 32768) != 0;
            if (newTask || clearTask) {
                this.activity.finishAndRemoveTask();
            }
        }
    }
}
