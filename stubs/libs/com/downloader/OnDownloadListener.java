// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) completion listener.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
