// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) entry point. Downloads run for real,
// with OkHttp, into the given folder and file name.
package com.downloader;

import android.content.Context;

import com.downloader.internal.DownloadEngine;
import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {}

    /** Optional: nothing needs setting up in this stand-in. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        DownloadEngine.get().cancel(downloadId);
    }

    public static void cancelAll() {
        DownloadEngine.get().cancelAll();
    }

    public static Status getStatus(int downloadId) {
        return DownloadEngine.get().getStatus(downloadId);
    }
}
