// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) request status.
package com.downloader;

public enum Status {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
