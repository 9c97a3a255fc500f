/*
 * Observes a String stream and shows each non-null value as an error toast on the activity; a null
 * value shows nothing.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import androidx.lifecycle.Observer;

import com.lanlania.garlador.common_app.extension.ContextExtKt;

public final class ToastMessageObserver implements Observer {
    public final VideoPlayerActivity activity;

    public ToastMessageObserver(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast fails with ClassCastException if a non-String value arrives.
        String message = (String) obj;
        int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
        if (message != null) {
            ContextExtKt.showErrorToast(this.activity, message);
        }
    }
}
