// Part of the stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0): runs requests on a
// background pool, streams the body with OkHttp into a temporary file, then renames it into place.
package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadEngine {
    private static volatile DownloadEngine instance;

    public static DownloadEngine get() {
        if (instance == null) {
            synchronized (DownloadEngine.class) {
                if (instance == null) {
                    instance = new DownloadEngine();
                }
            }
        }
        return instance;
    }

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Downloads start in the order they are submitted, three at a time; the request's priority is
     * never read, unlike PRDownloader, whose queue starts higher-priority requests first.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadEngine() {}

    public int enqueue(DownloadRequest request) {
        int id = ids.incrementAndGet();
        Task task = new Task(id, request);
        tasks.put(id, task);
        request.setStatus(Status.QUEUED);
        task.future = executor.submit(task);
        return id;
    }

    public void cancel(int id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.cancel();
        }
    }

    public void cancelAll() {
        for (Integer id : tasks.keySet()) {
            cancel(id);
        }
    }

    public Status getStatus(int id) {
        Task task = tasks.get(id);
        return task == null ? Status.UNKNOWN : task.request.getStatus();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private final class Task implements Runnable {
        final int id;
        final DownloadRequest request;
        volatile boolean cancelled;
        volatile Call call;
        Future<?> future;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
            if (future != null) {
                future.cancel(false);
            }
            request.setStatus(Status.CANCELLED);
            final OnCancelListener listener = request.getOnCancelListener();
            if (listener != null) {
                post(listener::onCancel);
            }
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            request.setStatus(Status.RUNNING);
            final OnStartOrResumeListener startListener = request.getOnStartOrResumeListener();
            if (startListener != null) {
                post(startListener::onStartOrResume);
            }
            File dir = new File(request.getDirPath());
            File target = new File(dir, request.getFileName());
            File temp = new File(dir, request.getFileName() + ".temp");
            Request.Builder builder = new Request.Builder().url(request.getUrl());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            try {
                call = client.newCall(builder.build());
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        fail(Error.server(response.code(), response.message()));
                        return;
                    }
                    ResponseBody body = response.body();
                    long total = body == null ? -1 : body.contentLength();
                    if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
                        throw new IOException("Cannot create folder " + dir);
                    }
                    long done = 0;
                    long lastReport = 0;
                    try (InputStream in = body == null ? null : body.byteStream();
                         FileOutputStream out = new FileOutputStream(temp)) {
                        if (in != null) {
                            byte[] buffer = new byte[16 * 1024];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                if (cancelled) {
                                    return;
                                }
                                out.write(buffer, 0, read);
                                done += read;
                                long now = System.currentTimeMillis();
                                if (now - lastReport >= 100) {
                                    lastReport = now;
                                    progress(done, total);
                                }
                            }
                        }
                    }
                    progress(done, total < 0 ? done : total);
                    if (target.exists() && !target.delete()) {
                        throw new IOException("Cannot replace " + target);
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("Cannot rename " + temp + " to " + target);
                    }
                }
                if (cancelled) {
                    return;
                }
                tasks.remove(id);
                request.setStatus(Status.COMPLETED);
                final OnDownloadListener listener = request.getOnDownloadListener();
                if (listener != null) {
                    post(listener::onDownloadComplete);
                }
            } catch (IOException e) {
                temp.delete();
                if (!cancelled) {
                    fail(Error.connection(e));
                }
            }
        }

        private void progress(long done, long total) {
            final OnProgressListener listener = request.getOnProgressListener();
            if (listener != null) {
                final Progress progress = new Progress(done, total);
                post(() -> listener.onProgress(progress));
            }
        }

        private void fail(final Error error) {
            tasks.remove(id);
            request.setStatus(Status.FAILED);
            final OnDownloadListener listener = request.getOnDownloadListener();
            if (listener != null) {
                post(() -> listener.onError(error));
            }
        }
    }
}
