// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) request. start() downloads the URL
// with OkHttp into dirPath/fileName; listeners are called on the main thread.
package com.downloader.request;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Priority;
import com.downloader.Status;
import com.downloader.internal.DownloadEngine;

import java.util.Map;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Priority priority;
    private final Object tag;
    private final Map<String, String> headers;
    private int downloadId;
    private volatile Status status = Status.UNKNOWN;

    OnStartOrResumeListener onStartOrResumeListener;
    /**
     * Nothing in this stub pauses a download, so the pause listener is stored but never called,
     * unlike PRDownloader, which calls it when a download is paused.
     */
    OnPauseListener onPauseListener;
    OnProgressListener onProgressListener;
    OnCancelListener onCancelListener;
    OnDownloadListener onDownloadListener;

    protected DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.priority = builder.priority;
        this.tag = builder.tag;
        this.headers = builder.headers;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        // Each start takes the next number from a counter, so starting the same URL, folder and
        // file twice gives two different ids, unlike PRDownloader, which derives the id from those
        // three values.
        downloadId = DownloadEngine.get().enqueue(this);
        return downloadId;
    }

    public void cancel() {
        DownloadEngine.get().cancel(downloadId);
    }

    public String getUrl() { return url; }
    public String getDirPath() { return dirPath; }
    public String getFileName() { return fileName; }
    public Priority getPriority() { return priority; }
    public Object getTag() { return tag; }
    public Map<String, String> getHeaders() { return headers; }
    public int getDownloadId() { return downloadId; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }

    public OnStartOrResumeListener getOnStartOrResumeListener() { return onStartOrResumeListener; }
    public OnPauseListener getOnPauseListener() { return onPauseListener; }
    public OnProgressListener getOnProgressListener() { return onProgressListener; }
    public OnCancelListener getOnCancelListener() { return onCancelListener; }
    public OnDownloadListener getOnDownloadListener() { return onDownloadListener; }
}
