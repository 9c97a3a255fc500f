// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) request priority.
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
