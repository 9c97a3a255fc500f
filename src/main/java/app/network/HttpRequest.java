/*
 * Builds a URL from a base, a path and query parameters, then runs the request on its own
 * RequestThread, with up to maxRetries retries spaced retryDelayMs apart. execute resets the retry
 * budget and starts a thread. That thread prepares a Looper, performs every attempt synchronously,
 * and then loops so that runnables posted to its Handler run on it. A 2xx or 3xx status reads the
 * headers and body and posts a ResponseNotifier for the success handlers. Any other status or any
 * exception posts a runnable for the failure callbacks and retries by calling performRequest again
 * on the same thread.
 */
package app.network;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.YouboraUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {

    /**
     * Sent only when method is "POST" and the body is non-empty, encoded as UTF-8.
     */
    public String body;
    public String baseUrl;
    /**
     * Created lazily by addParam; while it is null or empty, createUrl adds no query string.
     */
    public HashMap<String, Object> params;

    public String method = "GET";
    public final HashMap<String, String> headers;
    public final ArrayList<RequestCallback> failureCallbacks;
    public final ArrayList<ResponseHandler> successCallbacks;

    /**
     * execute sets retriesLeft to maxRetries + 1, so a request is tried at most 4 times, with a
     * 5000 ms sleep before each retry.
     */
    public final int maxRetries = 3;
    public final int retryDelayMs = 5000;
    public final String path;
    /**
     * Counts the attempts still allowed; it is decremented at the start of each attempt, so 0
     * means the last attempt has begun.
     */
    public int retriesLeft;

    public HttpRequest(String baseUrl, String path) {
        this.successCallbacks = new ArrayList<>(1);
        this.failureCallbacks = new ArrayList<>(1);
        this.baseUrl = baseUrl;
        this.path = path;
        this.headers = new HashMap<>(0);
    }

    /**
     * Concatenates baseUrl, path and an encoded query string, skipping null parts; e.g. base "B",
     * path "/p" and params {a=1, b=""} give "B/p?a=1".
     */
    public String createUrl() {
        StringBuilder sb = new StringBuilder();
        String baseUrl = this.baseUrl;
        if (baseUrl != null) {
            sb.append(baseUrl);
        }
        String path = this.path;
        if (path != null) {
            sb.append(path);
        }
        HashMap<String, Object> map = this.params;
        String uri = "";
        if (map != null && !map.isEmpty()) {
            // Starting from "?" makes the builder's string begin with "?" followed by "&"-joined
            // pairs encoded by Uri.Builder; HashMap iteration leaves their order unspecified.
            Uri.Builder buildUpon = Uri.parse("?").buildUpon();
            for (Map.Entry<String, Object> entry : this.params.entrySet()) {
                String value = null;
                if (entry.getValue() instanceof Map) {
                    value = YouboraUtil.stringifyMap((Map) entry.getValue());
                } else if (entry.getValue() instanceof Bundle) {
                    value = YouboraUtil.stringifyBundle((Bundle) entry.getValue());
                } else if (entry.getValue() != null) {
                    value = entry.getValue().toString();
                }
                // Null or empty values are dropped, and the key "events" never reaches the URL
                // whatever its value.
                if (value != null && value.length() > 0 && !entry.getKey().equals("events")) {
                    buildUpon.appendQueryParameter(entry.getKey(), value);
                }
            }
            uri = buildUpon.toString();
        }
        if (uri != null) {
            sb.append(uri);
        }
        return sb.toString();
    }

    /**
     * Takes the value before the key; a repeated key replaces the earlier value.
     */
    public void addParam(Object value, String key) {
        if (this.params == null) {
            this.params = new HashMap();
        }
        this.params.put(key, value);
    }

    public void execute() {
        this.retriesLeft = this.maxRetries + 1;
        new RequestThread().start();
    }

    public final class RequestThread extends Thread {
        public Handler handler;
        public HttpURLConnection connection;
        public Map<String, java.util.List<String>> responseHeaders;
        public String responseBody;

        @Override
        public void run() {
            // prepare must run before new Handler() so that the handler binds to this thread's
            // looper.
            Looper.prepare();
            this.handler = new Handler();
            // All attempts, including retries and their sleeps, finish before the loop starts, so
            // runnables posted meanwhile stay queued until Looper.loop runs.
            performRequest();
            // Blocks until a posted runnable calls quit on this looper.
            Looper.loop();
        }

        public void performRequest() {
            boolean success;
            // With 4 set by execute, the first attempt leaves 3.
            HttpRequest.this.retriesLeft--;

            try {
                URL url = new URL(HttpRequest.this.createUrl());
                if (YouboraLog.debugLevel().isAtLeast(YouboraLog.Level.VERBOSE)) {
                    YouboraLog.requestLog("XHR Req: " + url.toExternalForm());

                    if (HttpRequest.this.body != null && !HttpRequest.this.body.equals("") && HttpRequest.this.method.equals("POST")) {
                        YouboraLog.debug("Req body: " + HttpRequest.this.body);
                    }
                }
                this.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                this.connection.setRequestMethod(HttpRequest.this.method);
                if (HttpRequest.this.body != null && !HttpRequest.this.body.equals("") && HttpRequest.this.method.equals("POST")) {
                    OutputStream os = this.connection.getOutputStream();
                    os.write(HttpRequest.this.body.getBytes("UTF-8"));
                    os.close();
                }
                int responseStatus = this.connection.getResponseCode();
                YouboraLog.debug("Response code for: " + HttpRequest.this.path + " " + responseStatus);
                // For example, 302 counts as success and 404 as failure.
                success = responseStatus >= 200 && responseStatus < 400;

                if (success) {
                    this.responseHeaders = this.connection.getHeaderFields();
                }

                if (success) {
                    // Lines are rejoined with '\n' and no trailing newline, so "a\r\nb\n" becomes
                    // "a\nb".
                    BufferedReader reader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
                    StringBuilder body = new StringBuilder();
                    boolean firstLine = true;
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (!firstLine) {
                            body.append('\n');
                        }
                        body.append(line);
                        firstLine = false;
                    }
                    reader.close();
                    this.responseBody = body.toString();
                }

                if (success) {
                    this.handler.post(new ResponseNotifier(this));
                } else {
                    // May sleep and retry before returning.
                    notifyCallbacks();
                }

            } catch (UnknownHostException e) {
                // A failed host lookup is logged as a warning, and other exceptions are logged as
                // errors; both take the same retry path.
                notifyCallbacks();
                YouboraLog.warn(e.getMessage());
            } catch (Exception ex) {
                notifyCallbacks();
                YouboraLog.error(ex);
            } finally {
                // Retries run inside the nested calls, so by this point the field holds the latest
                // attempt's connection.
                if (this.connection != null) {
                    this.connection.disconnect();
                }
            }
        }

        /**
         * Queues the failure report, then sleeps and recurses into performRequest if attempts
         * remain, adding one stack frame per retry.
         */
        public void notifyCallbacks() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<RequestCallback> requestCallbacks = RequestThread.this.outerRequest().failureCallbacks;
                    HttpRequest request = RequestThread.this.outerRequest();

                    if (requestCallbacks != null) {
                        for (RequestCallback requestCallback : requestCallbacks) {
                            requestCallback.onAttemptFailed();
                            // retriesLeft is read when the runnable runs, not when it was posted.
                            if (request.retriesLeft <= 0) {
                                requestCallback.onFailure();
                            }
                        }
                    }

                    Looper looper = Looper.myLooper();
                    // The looper quits here only if no response body was read.
                    if (looper != null && RequestThread.this.responseBody == null) {
                        looper.quit();
                    }
                }
            });

            if (HttpRequest.this.retriesLeft > 0) {
                // After the first failure retriesLeft is 3, giving "Retry "1" of 3 in 5000ms.".
                String message = "Request \"" +
                        path +
                        "\" failed. Retry \"" +
                        (HttpRequest.this.maxRetries + 1 - retriesLeft) +
                        "\" of " +
                        maxRetries +
                        " in " +
                        retryDelayMs +
                        "ms.";

                YouboraLog.warn(message);

                try {
                    Thread.sleep(HttpRequest.this.retryDelayMs);
                } catch (InterruptedException ex) {
                    // On interruption the trace is printed and the retry starts at once.
                    ex.printStackTrace();
                }

                this.performRequest();
            }
        }

        final HttpRequest outerRequest() {
            return HttpRequest.this;
        }
    }

    public interface RequestCallback {
        void onAttemptFailed();

        void onFailure();
    }

    public interface ResponseHandler {
        void onResponse(HttpURLConnection connection, String response, Map headers);
    }
}
