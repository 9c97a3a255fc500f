// Stand-in for the app's backend, used by tests and the start command. It serves the REST paths
// of the app's Retrofit interfaces from in-memory state (Store) and a seeded catalogue (Seed),
// wrapping results in the app's ApiResponse envelope {succeeded, result, error}.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Usage: {@code BackendServer s = BackendServer.start(0); ... s.baseUrl() ... s.stop();}
 * Tests reach the state through {@link #store()} (for example {@code allowPurchases(true)} or
 * {@code lastOtp(user)}); the one-time codes are also readable over HTTP under {@code /__test/otp}.
 */
public final class BackendServer {
    /** A 1x1 PNG served for every /static/ image the catalogue points at (streams and story videos have their own routes). */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store = new Store();
    private final Catalogue catalogue;
    private final Http.Router router = new Http.Router();
    private final boolean log = System.getProperty("backend.log") != null;
    private MqttBroker mqtt;
    private boolean holdFiles;
    private volatile boolean advertiseRanges = true;
    private boolean holdStreams;
    private volatile boolean maintenance;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.catalogue = new Catalogue(baseUrl());
        InteractionRoutes.register(router, store, catalogue);
        AccountRoutes.register(router, store);
        UserRoutes.register(router, store, catalogue);
        MediaRoutes.register(router, store, catalogue);
        CommerceRoutes.register(router, store, catalogue);
        SdkRoutes.register(router, store);
        WebRoutes.register(router);
        router.get("__test/otp", r -> store.lastOtp.get(r.q("userName") == null ? "" : r.q("userName").toLowerCase()));
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        BackendServer server = new BackendServer(http, pool);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** For example "http://127.0.0.1:41234/"; always ends with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (mqtt != null) mqtt.stop();
    }

    /**
     * Publishes a release of the app: the last-version config names it (forced or not) with its
     * release note, and its APK is served at the download address the config gives.
     */
    public void publishRelease(int versionCode, boolean force, String releaseNote) {
        synchronized (store) {
            JsonObject version = catalogue.section("version");
            version.addProperty("latestVersion", String.valueOf(versionCode));
            version.addProperty("forceUpdate", force);
            version.addProperty("downloadUrl", baseUrl() + "files/app/garlador-" + versionCode + ".apk");
            version.addProperty("releaseNote", releaseNote);
        }
    }

    /** The published release's APK, or null when the path names another file. */
    public byte[] releaseApk(String path) {
        synchronized (store) {
            String url = Catalogue.str(catalogue.section("version"), "downloadUrl");
            if (url == null || !url.endsWith(path)) return null;
            return ("release " + Catalogue.str(catalogue.section("version"), "latestVersion") + "\n")
                    .repeat(64).getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * The SDK's MQTT broker stand-in, started on first use on 127.0.0.1, with the SDK settings of
     * the app that the config's inTrack provider names retained on its APP_CONFIG topic.
     */
    public synchronized MqttBroker mqtt() throws IOException {
        if (mqtt == null) {
            mqtt = MqttBroker.start(0);
            for (com.google.gson.JsonElement e : catalogue.section("config").getAsJsonArray("trackingProviders")) {
                String licenseCode = Catalogue.str(e.getAsJsonObject(), "licenseCode");
                if ("Intrack".equals(Catalogue.str(e.getAsJsonObject(), "type")) && licenseCode != null) {
                    synchronized (store) {
                        mqtt.publish("APP_CONFIG/" + SdkRoutes.appId(licenseCode), store.sdkSettings.toString(), true);
                    }
                }
            }
        }
        return mqtt;
    }

    /** The keys of the events the SDK posted, in order. */
    public java.util.List<String> sdkEventKeys() {
        synchronized (store) {
            java.util.List<String> keys = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject e : store.sdkEvents) keys.add(Catalogue.str(e, "key"));
            return keys;
        }
    }

    /** The events of the key the SDK posted, in order. */
    public java.util.List<com.google.gson.JsonObject> sdkEvents(String key) {
        synchronized (store) {
            return store.sdkEvents.stream().filter(e -> key.equals(Catalogue.str(e, "key"))).map(e -> e.deepCopy()).toList();
        }
    }

    /** The contact-us messages the backend took, in order (a comment's report is one). */
    public java.util.List<com.google.gson.JsonObject> contactMessages() {
        synchronized (store) {
            return store.contactMessages.stream().map(e -> e.deepCopy()).toList();
        }
    }

    /** The click log's actions (media-tracker/viewdetail), each with its query fields, in order. */
    public java.util.List<com.google.gson.JsonObject> viewDetails() {
        synchronized (store) {
            return store.viewDetails.stream().map(e -> e.deepCopy()).toList();
        }
    }

    /** The push ids whose delivery the SDK reported. */
    public java.util.List<String> sdkDelivered() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.sdkDelivered);
        }
    }

    // ---- test hooks ----

    /** While false (the default) every purchase, payment or store-order finalisation fails. */
    public void allowPurchases(boolean allow) {
        store.purchasesAllowed = allow;
    }

    /**
     * Makes the backend see every client's address as a VPN exit (the user and play answers report
     * vpnDetected with this message); null, the default, sees none. A test's own call, like allowPurchases.
     */
    public void seeClientsThroughVpn(String message) {
        store.vpnMessage = message;
    }

    /**
     * Makes the backend see every client outside the titles' region (the play answers report aclPlayable
     * false with this message); null, the default, blocks none. A test's own call, like seeClientsThroughVpn.
     */
    public void blockRegion(String message) {
        store.aclMessage = message;
    }

    /**
     * Lets the route (method and path, e.g. "POST api/v1.0/comments") take this many more calls; the
     * calls after them are answered 429 (too many requests). A test's own call, like allowPurchases.
     */
    public void limitRequests(String route, int calls) {
        synchronized (store) {
            store.requestsLeft.put(route, calls);
        }
    }

    /**
     * While on, every API route answers the app's maintenance code 20504 (service unavailable). A test's own
     * call, like limitRequests.
     */
    public void maintenance(boolean on) {
        maintenance = on;
    }

    /**
     * Sets the subscription of the registered user to end in the given days (as if bought earlier);
     * a test's own call, like allowPurchases.
     */
    public void subscriptionEndsIn(String userName, int days) {
        synchronized (store) {
            Store.User u = store.findByName(userName);
            java.time.Instant now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
            u.subscriptionFrom = now.minus(30 - days, java.time.temporal.ChronoUnit.DAYS).toString();
            u.subscriptionTo = now.plus(days, java.time.temporal.ChronoUnit.DAYS).toString();
        }
    }

    /**
     * Announces a pop-up to every user (the home page's users/pop-up): its caption, image and the
     * link its button opens under the button's caption. A test's own call, like allowPurchases.
     */
    public void announcePopUp(String caption, String linkUrl, String linkCaption) {
        synchronized (store) {
            long id = store.nextId();
            store.popUps.add(Http.obj("id", id, "caption", caption, "type", "PopUp", "imageUrl", baseUrl() + "static/popups/" + id + ".png",
                    "linkUrl", linkUrl, "linkCaption", linkCaption, "displayPerMinutes", 0));
        }
    }

    /**
     * Turns the config's taste selection on (userTasteConfig isEnable and showInRegistration), so a
     * profile without picks is asked for them when chosen. A test's own call, like allowPurchases.
     */
    public void askForTaste() {
        synchronized (store) {
            JsonObject taste = catalogue.section("config").getAsJsonObject("userTasteConfig");
            taste.addProperty("isEnable", true);
            taste.addProperty("showInRegistration", true);
        }
    }

    /** Adds count copies of movie 101 (ids from 900), so the title lists run past a page. A test's own call. */
    public void addMovies(int count) {
        synchronized (store) {
            catalogue.addCopies(101, 900, count);
        }
    }

    /**
     * Sets the config's download limit (downloadConfig downloadPermissionCount: how many titles a
     * device may keep). A test's own call, like allowPurchases.
     */
    public void limitDownloads(int count) {
        synchronized (store) {
            catalogue.section("config").getAsJsonObject("downloadConfig").addProperty("downloadPermissionCount", count);
        }
    }

    /**
     * Sets the config's tracker type (trackerType, "None" in the seed; "Adtrace" turns the app's
     * AdTrace tracker on). A test's own call, like allowPurchases.
     */
    public void trackWith(String tracker) {
        synchronized (store) {
            catalogue.section("config").addProperty("trackerType", tracker);
        }
    }

    /**
     * While held, a download file asked for from its start sends its first half and then waits; once
     * released that connection drops (a request with a Range is served whole). A test's own call.
     */
    public synchronized void holdDownloads(boolean hold) {
        holdFiles = hold;
        notifyAll();
    }

    /** The option a profile of the registered user chose for a media question, or null. */
    public Long answer(String userName, long profileId, long questionId) {
        synchronized (store) {
            return store.findByName(userName).profiles.get(profileId).answers.get(questionId);
        }
    }

    /** The last one-time code "sent" to this phone number or e-mail, or null. */
    public String lastOtp(String userName) {
        synchronized (store) {
            return store.lastOtp.get(userName.toLowerCase());
        }
    }

    Store store() {
        return store;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.baseUrl());
        System.out.println(server.mqtt().url());
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            if (log) System.err.println(method + " " + ex.getRequestURI());
            if (path.startsWith("/static/") && !path.startsWith("/static/streams/") && !path.endsWith(".mp4")) {
                send(ex, 200, "image/png", PIXEL);
                return;
            }
            if (path.startsWith("/files/app/")) {
                byte[] apk = releaseApk(path);
                if (apk == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            if (path.startsWith("/files/")) {
                sendFile(ex, method, path);
                return;
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Http.Req req = new Http.Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            Http.Handler handler = router.find(req);
            int status = 200;
            Object out;
            if (handler == null) {
                status = 404;
                out = Http.envelope(false, null, 404, "no route for " + method + " " + path);
            } else {
                try {
                    Object result;
                    synchronized (store) {
                        String route = method + " " + path.substring(1);
                        Integer left = store.requestsLeft.get(route);
                        if (maintenance) throw Http.fail(20504, "the service is under maintenance");
                        if (left != null && left <= 0) throw new Http.ApiError(429, 429, "too many requests");
                        if (left != null) store.requestsLeft.put(route, left - 1);
                        result = handler.handle(req);
                    }
                    if (result instanceof Http.Raw raw) {
                        if ((raw.contentType().startsWith("audio/") || raw.contentType().startsWith("video/")) && streamsHeld()) sendHeld(ex, raw);
                        else send(ex, raw.status(), raw.contentType(), raw.body());
                        return;
                    }
                    out = Http.envelope(true, result, null, null);
                } catch (Http.ApiError e) {
                    status = e.status;
                    out = Http.envelope(false, null, e.code, e.getMessage());
                } catch (RuntimeException e) {
                    status = 500;
                    out = Http.envelope(false, null, 500, e.toString());
                    if (log) e.printStackTrace();
                }
            }
            send(ex, status, "application/json; charset=utf-8",
                    Http.GSON.toJson(Http.tree(out)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A download file /files/{mediaId}/{height}.mp4: its bytes follow from the id and the height
     * (height x 256 bytes, MediaRoutes.downloadFile), with HEAD and "Range: bytes=N-" answered as a file server does.
     */
    private void sendFile(HttpExchange ex, String method, String path) throws IOException {
        String[] parts = path.substring("/files/".length()).split("/");
        long mediaId;
        int height;
        try {
            mediaId = Long.parseLong(parts[0]);
            height = Integer.parseInt(parts[1].replace(".mp4", ""));
        } catch (RuntimeException e) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = MediaRoutes.downloadFile(mediaId, height);
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (from >= file.length) {
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
        }
        int status = range != null ? 206 : 200;
        if (advertiseRanges) ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        if (status == 206) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(file.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, file.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            if (range == null && held()) {
                os.write(file, 0, file.length / 2);
                os.flush();
                synchronized (this) {
                    try {
                        while (holdFiles) wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                throw new IOException("held download dropped");
            }
            os.write(file, from, file.length - from);
        }
    }

    /**
     * While off, download files are sent without an "Accept-Ranges" header, as a file server that does not
     * advertise byte ranges does (a request with a Range is still answered from its offset). A test's own call.
     */
    public void advertiseRanges(boolean advertise) {
        advertiseRanges = advertise;
    }

    private synchronized boolean held() {
        return holdFiles;
    }

    /**
     * While held, a stream (an audio or video route) is sent up to its middle, and the rest once released (a player that
     * gave up meanwhile asks again and is held the same way). A test's own call.
     */
    public synchronized void holdStreams(boolean hold) {
        holdStreams = hold;
        notifyAll();
    }

    private synchronized boolean streamsHeld() {
        return holdStreams;
    }

    private void sendHeld(HttpExchange ex, Http.Raw raw) throws IOException {
        byte[] body = raw.body();
        ex.getResponseHeaders().set("Content-Type", raw.contentType());
        ex.sendResponseHeaders(raw.status(), body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body, 0, body.length / 2);
            os.flush();
            synchronized (this) {
                try {
                    while (holdStreams) wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            os.write(body, body.length / 2, body.length - body.length / 2);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("x-universal-time", Store.universalTime());
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
