// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) listener.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
