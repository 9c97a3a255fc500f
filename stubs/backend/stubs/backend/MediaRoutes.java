// Stand-in for the app's backend, used by tests and the start command: config, menus, MediaApi
// lists and details, CategoryGroupApi, PostGroupApi, SearchApi, comments, casts, area lists, and the
// click log's MediaTrackerService, whose actions it keeps.
// Lists come from the seeded catalogue, filtered by the query and by the caller's profile.
package stubs.backend;

import static stubs.backend.Catalogue.id;
import static stubs.backend.Catalogue.str;
import static stubs.backend.Http.fail;
import static stubs.backend.Http.obj;
import static stubs.backend.Http.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import stubs.backend.Store.Comment;
import stubs.backend.Store.History;
import stubs.backend.Store.Profile;
import stubs.backend.Store.Session;

final class MediaRoutes {
    private static final String M = "api/v1.0/medias/";
    /** The end of a rent as the app reads it. */
    private static final java.time.format.DateTimeFormatter RENT_END =
            java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssSSS'Z'").withZone(java.time.ZoneOffset.UTC);

    private MediaRoutes() {}

    /** A title's own 16-byte AES key (part 0) or IV (part 1) for its download files. */
    static byte[] secret(long mediaId, int part) {
        byte[] b = new byte[16];
        new java.util.Random(mediaId * 2 + part).nextBytes(b);
        return b;
    }

    static String b64(byte[] b) {
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    /**
     * A title's download file of height x 256 bytes: the streams' MP4 of its tone and picture, as many whole seconds
     * as fit (a second is 18,880 bytes), padded with a free box; its first MiB (whole 16-byte blocks, at most the file)
     * AES/CBC-encrypted with the title's key and IV, as its download info gives them.
     */
    static byte[] downloadFile(long mediaId, int height) {
        byte[] mp4 = Impl.mp4(mediaId, "", false, (height * 256 - 2048) / 18880);
        byte[] file = Arrays.copyOf(mp4, height * 256);
        java.nio.ByteBuffer.wrap(file, mp4.length, 8).putInt(file.length - mp4.length).put("free".getBytes());
        try {
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(secret(mediaId, 0), "AES"),
                    new javax.crypto.spec.IvParameterSpec(secret(mediaId, 1)));
            aes.doFinal(file, 0, Math.min(1 << 20, file.length) / 16 * 16, file, 0);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    static void register(Http.Router r, Store s, Catalogue c) {
        new Impl(s, c).register(r);
    }

    private record Impl(Store s, Catalogue c) {
        void register(Http.Router r) {
            // ---- config (AppConfigApi) and menus (MenuService) ----
            r.get("api/v1.0/base-config", req -> Http.Raw.json(obj("apiBaseUrl", c.base)));
            r.get("api/v1.0/configs", req -> c.section("config"));
            r.get("api/v1.0/configs/last-version", req -> {
                req.qInt("versionCode", 0);
                return c.section("version");
            });
            r.get("api/v4.0/menus", req -> c.menus());
            r.get("media-tracker/viewdetail", req -> {
                s.viewDetails.add(Http.tree(req.query).getAsJsonObject());
                return null;
            });
            r.get("api/v1.0/area/states", req -> c.list("states").stream().map(st -> {
                JsonObject o = st.deepCopy();
                o.add("imageUrl", null);
                o.add("fullDescription", null);
                o.add("shortDescription", null);
                return o;
            }).toList());
            r.get("api/v1.0/applications/countries", req -> c.list("countries"));

            // ---- live channels: the latest and the playing ones, and one channel's page ----
            r.get(M + "live/latest", req -> page(c.lives(visible(req)).stream().map(this::live).toList(),
                    req.qInt("pi", 1), req.qInt("ps", 20)));
            r.get(M + "live/playing", req -> page(c.lives(visible(req).and(m -> "Playing".equals(liveState(m))))
                    .stream().map(this::live).toList(), req.qInt("pi", 1), req.qInt("ps", 20)));
            r.get(M + "{liveId}/single-live", req -> {
                JsonObject m = c.live(req.varLong("liveId"));
                if (m == null || !visible(req).test(m)) throw Http.notFound("live " + req.var("liveId"));
                JsonObject o = live(m);
                o.addProperty("coverPortrait", c.image(id(m), "cover-portrait"));
                o.addProperty("logoImageUrl", c.image(id(m), "logo"));
                o.addProperty("shortDescription", str(m, "teaser"));
                o.addProperty("fullDescription", str(m, "story"));
                o.addProperty("playingState", liveState(m));
                o.addProperty("showTime", o.get("publishDate").getAsString());
                return o;
            });

            // ---- paged media lists ----
            list(r, M + "latest", req -> c.titles(visible(req)));
            list(r, M + "latest-movies", req -> c.titles(visible(req).and(Catalogue.ofType("Movie"))));
            list(r, M + "latest-series", req -> c.titles(visible(req).and(Catalogue.ofType("Series"))));
            list(r, M + "most-popular", req -> byPopularity(c.titles(visible(req))));
            list(r, M + "latest-episods", req -> c.episodes(visible(req)));
            list(r, M + "exclusive-dubs", req -> c.titles(visible(req).and(Impl::exclusiveDub)));
            list(r, M + "exclusive-dubs-movies", req -> c.titles(visible(req).and(Impl::exclusiveDub).and(Catalogue.ofType("Movie"))));
            list(r, M + "exclusive-dubs-series", req -> c.titles(visible(req).and(Impl::exclusiveDub).and(Catalogue.ofType("Series"))));
            list(r, M + "trailers", req -> c.titles(visible(req)));
            list(r, M + "android-tv-launcher-recommendation", req -> byPopularity(c.titles(visible(req))));
            list(r, M + "{mediaId}/related", req -> related(req));

            String cg = "api/v1.0/category-groups/{slug}/";
            list(r, cg + "latest-medias", req -> c.titles(visible(req).and(group(req))));
            list(r, cg + "latest-series", req -> c.titles(visible(req).and(group(req)).and(Catalogue.ofType("Series"))));
            list(r, cg + "latest-movies", req -> c.titles(visible(req).and(group(req)).and(Catalogue.ofType("Movie"))));
            list(r, cg + "latest-episodes", req -> c.episodes(visible(req).and(group(req))));
            list(r, cg + "exclusive-dubs-medias", req -> c.titles(visible(req).and(group(req)).and(Impl::exclusiveDub)));
            list(r, cg + "tags/{tag}/latest-medias",
                    req -> c.titles(visible(req).and(group(req)).and(Catalogue.withTag(req.var("tag")))));

            r.get("api/v1.0/post-groups/{id}", req -> {
                JsonObject g = postGroup(req.var("id"));
                return obj("id", str(g, "id"), "postGroupId", str(g, "id"), "caption", str(g, "caption"),
                        "title", str(g, "caption"), "slug", Catalogue.slug(str(g, "caption")), "description", str(g, "description"), "shortDescription", str(g, "description"),
                        "imageUrl", c.base + "static/post-groups/" + str(g, "id") + ".jpg",
                        "itemsCount", g.getAsJsonArray("items").size());
            });
            list(r, "api/v2.0/post-groups/{id}/medias", req -> {
                List<JsonObject> out = new ArrayList<>();
                postGroup(req.var("id")).getAsJsonArray("items").forEach(e -> out.add(c.media(e.getAsLong())));
                return out.stream().filter(visible(req)).toList();
            });
            // ---- highlights (stories): a group's highlights, one highlight with its stories and neighbours ----
            r.get("api/v1.0/post-groups/{id}/highlights", req -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : highlightGroup(req.var("id")).getAsJsonArray("highlights")) {
                    JsonObject h = e.getAsJsonObject();
                    out.add(obj("id", id(h), "caption", str(h, "caption"), "type", "Highlight",
                            "imageUrl", c.base + "static/highlights/" + id(h) + ".jpg"));
                }
                return page(out, req.qInt("pi", 1), req.qInt("ps", 20));
            });
            r.get("api/v1.0/highlights/{highlightId}/single", req -> highlight(req.varLong("highlightId"), req.q("highlightGroupId")));
            r.get(M + "{mediaId}/post-groups", req -> {
                long mediaId = req.varLong("mediaId");
                List<JsonObject> groups = c.list("postGroups");
                List<JsonObject> out = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    JsonObject g = groups.get(i);
                    if (!Catalogue.has(g.getAsJsonArray("items"), mediaId)) continue;
                    out.add(obj("entityGroupId", i + 1, "name", str(g, "caption"), "slug", str(g, "id"),
                            "landscapeCoverImageUrl", c.base + "static/post-groups/" + str(g, "id") + "-l.jpg",
                            "portraitCoverImageUrl", c.base + "static/post-groups/" + str(g, "id") + "-p.jpg"));
                }
                return out;
            });
            r.get(M + "banners/{groupId}", req -> {
                JsonArray banners = c.section("banners").getAsJsonArray(req.var("groupId"));
                if (banners == null) throw Http.notFound("banner group " + req.var("groupId"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : banners) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("slug", Catalogue.slug(str(b, "caption")));
                    b.addProperty("imageUrl", c.base + "static/banners/" + id(b) + ".jpg");
                    b.addProperty("horizontalPosterImageUrl", c.base + "static/banners/" + id(b) + "-h.jpg");
                    out.add(b);
                }
                return page(out, req.qInt("pi", 1), req.qInt("ps", 20));
            });

            // ---- sliders, previews, details ----
            r.get("api/v3.0/medias/sliders/{sliderId}", req -> {
                JsonArray ids = c.section("sliders").getAsJsonArray(req.var("sliderId"));
                if (ids == null) throw Http.notFound("slider " + req.var("sliderId"));
                List<JsonObject> out = new ArrayList<>();
                ids.forEach(e -> out.add(c.media(e.getAsLong())));
                return out.stream().filter(visible(req)).map(c::slide).toList();
            });
            r.get(M + "screen-saver", req -> {
                List<JsonObject> out = new ArrayList<>();
                c.section("sliders").getAsJsonArray("1").forEach(e -> {
                    JsonObject i = c.item(c.media(e.getAsLong()));
                    out.add(obj("mediaId", i.get("id"), "caption", i.get("caption"), "imageUrl", i.get("imageUrl"),
                            "coverLandscape", i.get("coverLandscape"), "coverPortrait", i.get("coverPortrait"),
                            "logoImageUrl", i.get("logoImageUrl")));
                });
                return out;
            });
            r.get(M + "{mediaId}/preview", req -> c.item(c.media(req.varLong("mediaId"))));
            r.get(M + "{mediaId}/series-preview", req -> {
                JsonObject series = typed(req.varLong("mediaId"), "Series");
                JsonObject o = c.detail(series);
                // The episodes of every season (the app picks each season's by its seasonId), in season order.
                o.add("episodes", Http.arr(c.episodes(e -> e.get("seriesId").getAsLong() == id(series)).stream()
                        .sorted(Comparator.comparingInt((JsonObject e) -> e.get("seasonOrder").getAsInt())
                                .thenComparingInt(e -> e.get("order").getAsInt())).map(c::item).toList()));
                return o;
            });
            // A media the catalogue does not hold: the detail answers with no data (the app's not-found page).
            r.get("api/v2.0/medias/{mediaId}/single-movie", req -> held(req) ? personal(req, c.detail(typed(req.varLong("mediaId"), "Movie", "PurchasableMovie"))) : null);
            r.get("api/v2.0/medias/{mediaId}/single-series", req -> held(req) ? personal(req, c.detail(typed(req.varLong("mediaId"), "Series"))) : null);
            r.get("api/v2.0/medias/episodes/{mediaId}", req -> held(req) ? personal(req, c.detail(typed(req.varLong("mediaId"), "Episode"))) : null);
            r.get("api/v2.0/medias/seasons/{seasonId}/episodes", req -> {
                List<JsonObject> out = new ArrayList<>();
                c.season(req.varLong("seasonId")).getAsJsonArray("episodes")
                        .forEach(e -> out.add(personal(req, c.item(c.media(id(e.getAsJsonObject()))))));
                return out;
            });
            r.get("api2/movie/{id}", req -> Http.Raw.json(c.detail(c.media(req.varLong("id")))));
            r.get("api/v2.0/medias/{mediaId}/play", req -> {
                JsonObject live = c.live(req.varLong("mediaId"));
                JsonObject m = live != null ? live : c.media(req.varLong("mediaId"));
                JsonObject access = access(req, m);
                // Only a play the caller may start points at the stream.
                boolean plays = access.remove("plays").getAsBoolean();
                if (live != null) {
                    // A channel plays as a live stream (the player's live source) of its tone, its media in the live rows' form.
                    String tone = plays ? c.base + "static/streams/" + id(m) + "/stream.wav" : null;
                    JsonObject o = obj("mediaId", id(m), "absolutePath", tone, "excludeAudioAbsolutePath", null, "streamIndex", 0,
                            "streams", List.of(obj("absolutePath", tone, "excludeAudioAbsolutePath", null, "isDefault", true)),
                            "tracks", List.of(), "streamType", "Live", "media", live(m), "interactivePlayer", null);
                    access.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                    return o;
                }
                String url = plays ? c.base + "static/streams/" + id(m) + "/stream.mp4" : null;
                // A dubbed title's stream carries its own language and the Persian dub; the streams name them (the player's audio choice).
                List<JsonObject> streams = new ArrayList<>(List.of(obj("absolutePath", url, "excludeAudioAbsolutePath", null, "isDefault", true, "caption", str(m, "language"))));
                if (dubbed(m)) streams.add(obj("absolutePath", url, "excludeAudioAbsolutePath", null, "isDefault", false, "caption", "Persian"));
                // A title with subtitles has Persian captions (WebVTT, from its story).
                String vtt = c.base + "static/streams/" + id(m) + "/fa.vtt";
                List<JsonObject> tracks = !m.get("subtitle").getAsBoolean() ? List.of() : List.of(obj("kind", "captions", "label", "Persian",
                        "language", "Persian", "languageCode", "per-fa", "src", vtt, "absolutePath", vtt, "default", false));
                JsonObject o = obj("mediaId", id(m), "absolutePath", url, "excludeAudioAbsolutePath", null, "streamIndex", 0,
                        "streams", streams, "tracks", tracks, "duration", m.get("duration").getAsLong(), "position", position(req, id(m)),
                        // The served stream lasts 30 s; its last 5 s count as the end credits.
                        "movieEndTime", 25,
                        // The player titles the stream, keys its watch history and finds an episode's series by it.
                        "media", c.item(m), "interactivePlayer", campaignOf(id(m)));
                // The title starts with the profile's default subtitle (its playback settings).
                Session ses = s.session(req);
                if (ses != null) o.getAsJsonObject("media").addProperty("defaultSubtitle", ses.profile().defaultSubtitle);
                access.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                return o;
            });
            // Thirty seconds of a tone whose pitch follows the media id (long enough for a resumed position in whole
            // seconds and a question a few seconds in); the play answer points at the MP4 that also holds a video track,
            // a live channel's at the tone.
            r.get("static/streams/{mediaId}/stream.wav", req -> new Http.Raw(200, "audio/wav",
                    wav(id(c.live(req.varLong("mediaId")) != null ? c.live(req.varLong("mediaId")) : c.media(req.varLong("mediaId"))))));
            r.get("static/streams/{mediaId}/stream.mp4", req -> {
                JsonObject m = c.media(req.varLong("mediaId"));
                return new Http.Raw(200, "video/mp4", mp4(id(m), str(m, "language"), dubbed(m), 30));
            });
            // A story's video (its highlight's videoUrl; the .jpg cover beside it is the static pixel): the streams' MP4, keyed by the story.
            r.get("static/highlights/stories/{video}", req -> new Http.Raw(200, "video/mp4",
                    mp4(Long.parseLong(req.var("video").replace(".mp4", "")), "", false, 30)));
            r.get("static/streams/{mediaId}/fa.vtt", req -> new Http.Raw(200, "text/vtt",
                    ("WEBVTT\n\n00:00.000 --> 00:30.000\n" + story(c.media(req.varLong("mediaId"))) + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            r.get(M + "{mediaId}/play-info", req -> {
                JsonObject live = c.live(req.varLong("mediaId"));
                JsonObject m = live != null ? live : c.media(req.varLong("mediaId"));
                Session ses = s.session(req);
                boolean free = m.get("free").getAsBoolean();
                // A title sold by ticket plays while the account's ticket for it runs; a subscription does not open it.
                boolean ticket = m.has("price");
                boolean paid = ses != null && (ticket ? ses.user().hasTicket(id(m)) : ses.user().subscriptionTo != null);
                boolean allowed = c.visibleTo(ses == null ? null : ses.profile(), null).test(m);
                // Outside the profile's watch hours nothing of its plays.
                boolean inTime = ses == null || ses.profile().inWatchTime();
                JsonObject o = obj("mediaId", id(m), "type", str(m, "type"), "playable", allowed && inTime && (free || paid),
                        "hasSubscription", paid, "contentPlayAccessType", free ? "Free" : "None",
                        "isLogin", ses != null && !ses.user().anonymous, "profilePolicyPlayable", allowed && inTime,
                        // The refusal's kind (the texts below tell every refusal of the profile as its age range).
                        "profilePolicyRestrictionType", !allowed ? "AgeRange" : inTime ? "None" : "WatchTime",
                        // What the app's play button decides by: a registered account, access to play,
                        // and a regional (ACL) block while a test set one (blockRegion).
                        "isRegistered", ses != null && !ses.user().anonymous, "loginRequired", ses == null || ses.user().anonymous,
                        "hasBillingAccess", free || paid, "aclPlayable", s.aclMessage == null, "vpnDetected", s.vpnMessage != null,
                        // Downloadable as download-info grants it: billing access (no regional block here).
                        "downloadable", free || paid,
                        "profilePolicyTitle", !allowed ? "Not for this profile" : inTime ? null : "Outside watch time",
                        "profilePolicyMessage", !allowed ? "This title is outside the profile's age range."
                                : inTime ? null : "Watching is allowed " + ses.profile().watchStartTime + "-" + ses.profile().watchEndTime,
                        "vpnMessage", s.vpnMessage, "aclMessage", s.aclMessage, "position", position(req, id(m)),
                        "rentExpirationDate", ticket && paid ? RENT_END.format(ses.user().tickets.get(id(m))) : null);
                if ("Series".equals(str(m, "type"))) o.add("nextEpisode", nextEpisode(ses, m));
                return o;
            });

            // ---- downloads: the qualities of a title and the files behind them (BackendServer serves /files/) ----
            r.get(M + "{mediaId}/download-info", req -> {
                JsonObject m = c.media(req.varLong("mediaId"));
                Session ses = s.session(req);
                boolean free = m.get("free").getAsBoolean();
                boolean paid = ses != null && ses.user().subscriptionTo != null;
                boolean registered = ses != null && !ses.user().anonymous;
                List<JsonObject> videos = new ArrayList<>();
                for (int height : new int[] {360, 720}) {
                    videos.add(obj("width", height * 16 / 9, "height", height,
                            "absolutePath", c.base + "files/" + id(m) + "/" + height + ".mp4", "fileSize", null, "totalSize", 0));
                }
                return obj("media", obj("id", id(m), "type", str(m, "type"), "caption", str(m, "caption"),
                                "imageUrl", c.base + "static/media/" + id(m) + "-poster.jpg", "mediaDuration", m.get("duration").getAsLong(),
                                "seriesId", m.has("seriesId") ? m.get("seriesId").getAsLong() : null, "seriesCaption", str(m, "seriesCaption")),
                        "hasBillingAccess", free || paid, "aclDownloadable", true, "aclMessage", null,
                        "isRegistered", registered, "loginRequired", !free && !registered,
                        "videos", videos, "audios", List.of(), "tracks", List.of(),
                        "encryption", obj("encryptionKey", b64(secret(id(m), 0)), "encryptionIV", b64(secret(id(m), 1))),
                        "vpnDetected", s.vpnMessage != null, "vpnMessage", s.vpnMessage);
            });

            // ---- recommendations ----
            r.get(M + "{mediaId}/recommend-items", req -> recommend(req, similarTo(c.media(req.varLong("mediaId"))), "Similar titles"));
            r.get(M + "{mediaId}/recommend-items-anonymous-user",
                    req -> recommend(req, similarTo(c.media(req.varLong("mediaId"))), "Similar titles"));
            r.get("api/v2.0/medias/{mediaId}/recommend-items-anonymous-user",
                    req -> recommend(req, similarTo(c.media(req.varLong("mediaId"))), "Similar titles"));
            r.get(M + "{rate}/user-recommend-items", req -> recommend(req, forProfile(req), "For you"));
            r.get("api/v1.0/recommend/{scenario}/media-items", req -> recommend(req, forProfile(req), "For you"));

            // ---- casts ----
            r.get("api/v1.0/casts/{castId}", req -> {
                long castId = req.varLong("castId");
                JsonObject cast = c.list("casts").stream().filter(x -> id(x) == castId).findFirst()
                        .orElseThrow(() -> Http.notFound("cast " + castId));
                return obj("castId", castId, "castName", str(cast, "name"), "slug", Catalogue.slug(str(cast, "name")),
                        "imageUrl", c.base + "static/casts/" + castId + ".jpg", "fullDescription", str(cast, "role"),
                        "medias", c.titles(visible(req).and(m -> Catalogue.has(m.getAsJsonArray("casts"), castId))).stream()
                                .map(m -> obj("mediaId", id(m), "type", str(m, "type"), "caption", str(m, "caption"),
                                        "slug", Catalogue.slug(m), "imageUrl", c.image(id(m), "poster"),
                                        "contentPlayAccessType", m.get("free").getAsBoolean() ? "Free" : "None")).toList());
            });

            // ---- comments ----
            r.get("api/v1.0/comments", req -> {
                long mediaId = Long.parseLong(req.q("mediaId") == null ? "0" : req.q("mediaId"));
                Session ses = s.session(req);
                List<JsonObject> out = s.comments.stream().filter(x -> x.mediaId == mediaId)
                        .sorted(Comparator.comparing((Comment x) -> x.created).reversed())
                        .map(x -> comment(x, ses)).toList();
                return page(out, req.qInt("pi", 1), req.qInt("ps", 20));
            });
            r.post("api/v1.0/comments", req -> {
                Session ses = s.registered(req);
                Comment x = new Comment();
                x.mediaId = c.exists(req.num("mediaId") == null ? -1 : req.num("mediaId")) ? req.num("mediaId") : -1;
                if (x.mediaId < 0) throw Http.notFound("media " + req.str("mediaId"));
                x.body = req.need("rawBody");
                if (x.body.length() > 1000) throw fail(10508, "comment too long");
                x.mediaType = str(c.media(x.mediaId), "type");
                x.flag = req.num("flag") == null ? 0 : req.num("flag").intValue();
                x.userId = ses.user().id;
                x.profileId = ses.profile().id;
                x.profileCaption = ses.profile().caption;
                x.created = Store.now();
                s.comments.add(x);
                return x.id;
            });
            for (String state : new String[] {"Like", "Dislike"}) {
                r.post("api/v1.0/comments/{id}/" + state.toLowerCase(Locale.ROOT), req -> {
                    comment(req.var("id")).reactions.put(s.auth(req).profile().id, state);
                    return true;
                });
            }
            r.delete("api/v1.0/comments/{id}/like-state",
                    req -> comment(req.var("id")).reactions.remove(s.auth(req).profile().id) != null);

            // ---- contact us (a comment's report comes this way); the answer is the message's tracking code ----
            r.post("api/v1.0/messages/contact-us", req -> {
                if (req.num("subjectTypeId") == null) throw fail(10601, "subjectTypeId is empty");
                String code = "R-" + s.nextId();
                s.contactMessages.add(obj("trackingCode", code, "email", req.need("email"), "phoneNumber", req.str("phoneNumber"),
                        "fullName", req.str("fullName"), "userSubject", req.str("userSubject"), "description", req.need("description")));
                return code;
            });

            // ---- search ----
            r.get("api/v5.0/search/advance", this::search);
            r.get("api/v4.0/search/advance", req -> {
                int age = req.qInt("ageRangeValue", 18);
                List<JsonObject> hits = c.titles(matches(req.q("query")).and(type(req.q("type")))
                        .and(m -> m.get("age").getAsInt() <= age)).stream().map(c::searchHit).toList();
                List<JsonObject> pageItems = page(hits, req.qInt("page", 1), req.qInt("count", 20));
                return obj("is_succeed", true, "total", hits.size(), "page", req.qInt("page", 1), "result_items",
                        List.of(obj("total", hits.size(), "items", pageItems,
                                "groups", obj("Media", obj("total", hits.size(), "items", pageItems)))));
            });
            r.get("api/v1.0/search-dependency/category", req -> c.list("categories").stream().map(x -> str(x, "name")).toList());
            r.post("api/v1.0/search/search-log", req -> {
                remember(req, req.need("Query"));
                return true;
            });
            r.get("api/v1.0/search/suggest/{query}", req -> obj("QueryId", "q-" + s.nextId(), "SuggestList",
                    c.titles(visible(req).and(matches(req.var("query")))).stream().limit(10).map(m -> obj(
                            "id", String.valueOf(id(m)), "name", str(m, "caption"), "imageUrl", c.image(id(m), "poster"),
                            "_click", m.get("hit").getAsInt(), "description", str(m, "teaser"), "entityType", "Media",
                            "slug", Catalogue.slug(m), "type", str(m, "type"))).toList()));
            r.get("api/v1.0/search/history", req -> {
                List<String> out = new ArrayList<>(s.auth(req).profile().searches);
                java.util.Collections.reverse(out);
                return out;
            });
            r.get("api/v1.0/search/trends", req -> {
                String cat = req.q("category");
                Predicate<JsonObject> f = cat == null || cat.isBlank() || cat.equalsIgnoreCase("all") ? m -> true
                        : Catalogue.ofType(cat).or(Catalogue.inGroup(cat)).or(Catalogue.withTag(cat));
                // SearchApi reads trends as search hits (SearchModel).
                return page(c.titles(visible(req).and(f)).stream()
                                .sorted(Comparator.comparingInt((JsonObject m) -> m.get("hit").getAsInt()).reversed())
                                .map(c::searchHit).toList(),
                        req.qInt("pageIndex", 1), req.qInt("pageCount", 20));
            });
        }

        // ---- helpers ----

        /** Registers a GET list paged by pi/ps and answered as media row items. */
        /** A live channel as the live rows carry it; its times in the app's compact UTC form. */
        JsonObject live(JsonObject m) {
            long id = id(m);
            java.time.Instant start = java.time.Instant.parse(str(m, "start"));
            return obj("id", id, "type", "Live", "caption", str(m, "caption"), "slug", Catalogue.slug(m),
                    "imageUrl", c.image(id, "poster"), "horizontalPosterImageUrl", c.image(id, "landscape"),
                    "coverLandscape", c.image(id, "cover-landscape"),
                    "contentPlayAccessType", m.get("free").getAsBoolean() ? "Free" : "None",
                    "startTime", RENT_END.format(start), "endTime", RENT_END.format(java.time.Instant.parse(str(m, "end"))),
                    "teaserText", str(m, "teaser"), "publishDate", RENT_END.format(start),
                    "unknownDatePublish", false, "publishInFuture", java.time.Instant.now().isBefore(start));
        }

        /** Waiting before the start, Playing until the end, then End. */
        static String liveState(JsonObject m) {
            java.time.Instant now = java.time.Instant.now();
            if (now.isBefore(java.time.Instant.parse(str(m, "start")))) return "Waiting";
            return now.isBefore(java.time.Instant.parse(str(m, "end"))) ? "Playing" : "End";
        }

        void list(Http.Router r, String path, Function<Http.Req, List<JsonObject>> source) {
            r.get(path, req -> page(c.items(source.apply(req)), req.qInt("pi", 1), req.qInt("ps", 20)));
        }

        Profile profile(Http.Req req) {
            Session ses = s.session(req);
            return ses == null ? null : ses.profile();
        }

        Predicate<JsonObject> visible(Http.Req req) {
            return c.visibleTo(profile(req), req.qBool("isKid"));
        }

        Predicate<JsonObject> group(Http.Req req) {
            String slug = req.var("slug");
            if (c.list("categoryGroups").stream().noneMatch(g -> slug.equals(str(g, "slug")))) {
                throw Http.notFound("category group " + slug);
            }
            return Catalogue.inGroup(slug);
        }

        /** A title dubbed into Persian from another language. */
        static boolean dubbed(JsonObject m) {
            return !"None".equals(str(m, "dubs")) && !"Persian".equals(str(m, "language"));
        }

        /** What a title's captions say: its story, else its caption. */
        static String story(JsonObject m) {
            return str(m, "story") != null ? str(m, "story") : str(m, "caption");
        }

        static boolean exclusiveDub(JsonObject m) {
            return "ExclusiveDubs".equals(str(m, "dubs"));
        }

        static List<JsonObject> byPopularity(List<JsonObject> list) {
            return list.stream().sorted(Comparator.comparingInt((JsonObject m) -> m.get("popularity").getAsInt()).reversed()).toList();
        }

        JsonObject highlightGroup(String groupId) {
            return c.list("highlightGroups").stream().filter(g -> groupId.equals(str(g, "id"))).findFirst()
                    .orElseThrow(() -> Http.notFound("highlight group " + groupId));
        }

        /** The highlight with its stories; its neighbours are those of the named group, else of the group holding it. */
        JsonObject highlight(long highlightId, String groupId) {
            for (JsonObject g : c.list("highlightGroups")) {
                if (groupId != null && !groupId.isBlank() && !groupId.equals(str(g, "id"))) continue;
                JsonArray all = g.getAsJsonArray("highlights");
                for (int i = 0; i < all.size(); i++) {
                    JsonObject h = all.get(i).getAsJsonObject();
                    if (id(h) != highlightId) continue;
                    JsonArray stories = new JsonArray();
                    for (JsonElement e : h.getAsJsonArray("stories")) {
                        JsonObject st = e.getAsJsonObject();
                        long ref = st.get("referenceId").getAsLong();
                        stories.add(obj("storyId", id(st), "highlightId", highlightId, "displayTitle", str(st, "caption"),
                                "storyShortDescription", str(st, "description"),
                                "videoUrl", c.base + "static/highlights/stories/" + id(st) + ".mp4",
                                "storyImageUrl", c.base + "static/highlights/stories/" + id(st) + ".jpg",
                                "logoImageUrl", c.base + "static/media/" + ref + "-logo.png",
                                "referenceId", String.valueOf(c.media(ref).get("id").getAsLong()),
                                "referenceType", str(st, "referenceType")));
                    }
                    JsonObject out = obj("id", highlightId, "caption", str(h, "caption"),
                            "nextHighlightId", i + 1 < all.size() ? id(all.get(i + 1).getAsJsonObject()) : null,
                            "previousHighlightId", i > 0 ? id(all.get(i - 1).getAsJsonObject()) : null);
                    out.add("stories", stories);
                    return out;
                }
            }
            throw Http.notFound("highlight " + highlightId);
        }

        JsonObject postGroup(String groupId) {
            return c.list("postGroups").stream().filter(g -> groupId.equals(str(g, "id"))).findFirst()
                    .orElseThrow(() -> Http.notFound("post group " + groupId));
        }

        boolean held(Http.Req req) {
            return c.exists(req.varLong("mediaId"));
        }

        JsonObject typed(long mediaId, String... types) {
            JsonObject m = c.media(mediaId);
            if (!Arrays.asList(types).contains(str(m, "type"))) throw Http.notFound(types[0].toLowerCase(Locale.ROOT) + " " + mediaId);
            return m;
        }

        /** Titles sharing a category with the media (or with categoryId), most shared first. */
        List<JsonObject> related(Http.Req req) {
            JsonObject m = c.media(req.varLong("mediaId"));
            long categoryId = req.qInt("categoryId", 0);
            int mediaType = req.qInt("mediaType", 0);
            Predicate<JsonObject> kind = mediaType == 1 ? Catalogue.ofType("Movie") : mediaType == 2 ? Catalogue.ofType("Series") : x -> true;
            Predicate<JsonObject> cat = categoryId > 0 ? x -> Catalogue.has(x.getAsJsonArray("categories"), categoryId) : x -> true;
            return similarTo(m).stream().filter(visible(req).and(kind).and(cat)).toList();
        }

        List<JsonObject> similarTo(JsonObject m) {
            long self = m.has("seriesId") ? m.get("seriesId").getAsLong() : id(m);
            JsonArray cats = m.getAsJsonArray("categories");
            return c.titles(x -> id(x) != self && shared(x, cats) > 0).stream()
                    .sorted(Comparator.comparingInt((JsonObject x) -> shared(x, cats))
                            .thenComparingInt(x -> x.get("popularity").getAsInt()).reversed())
                    .toList();
        }

        static int shared(JsonObject m, JsonArray categories) {
            int n = 0;
            for (JsonElement cat : categories) if (Catalogue.has(m.getAsJsonArray("categories"), cat.getAsLong())) n++;
            return n;
        }

        /** Unwatched titles ranked by categories of the profile's likes, favourites and history. */
        List<JsonObject> forProfile(Http.Req req) {
            Profile p = profile(req);
            if (p == null) return byPopularity(c.titles(visible(req)));
            JsonArray taste = new JsonArray();
            Set<Long> seeds = new LinkedHashSet<>(p.favorites);
            seeds.addAll(p.reactions.keySet().stream().filter(id -> "like".equals(p.reactions.get(id))).toList());
            seeds.addAll(p.history.keySet());
            seeds.addAll(p.tastes);
            seeds.stream().filter(c::exists).forEach(id -> c.media(id).getAsJsonArray("categories").forEach(taste::add));
            return c.titles(visible(req).and(m -> !p.history.containsKey(id(m)) && !"dislike".equals(p.reactions.get(id(m)))))
                    .stream().sorted(Comparator.comparingInt((JsonObject m) -> shared(m, taste))
                            .thenComparingInt(m -> m.get("popularity").getAsInt()).reversed())
                    .toList();
        }

        /** RecommendedResponseModel: one page of brief items plus the id of the next page, if any. */
        JsonObject recommend(Http.Req req, List<JsonObject> ranked, String title) {
            String type = req.q("mediaType");
            List<JsonObject> all = ranked.stream().filter(visible(req))
                    .filter(type == null || type.equalsIgnoreCase("All") ? m -> true : Catalogue.ofType(type)).toList();
            int pi = req.qInt("pi", 1);
            int ps = req.qInt("ps", 20);
            String stem = "rec-" + Integer.toHexString(req.path.hashCode()) + "-";
            String recommendId = stem + pi;
            List<JsonObject> items = page(all, pi, ps).stream().map(m -> {
                JsonObject o = c.item(m);
                o.addProperty("recommendId", recommendId);
                return o;
            }).toList();
            boolean more = (long) Math.max(1, pi) * ps < all.size();
            return obj("fetchNextRecommendId", more ? stem + (pi + 1) : null,
                    "title", title, "items", items);
        }

        /** Adds the caller's favourite / like / progress flags to a detail or item. */
        JsonObject personal(Http.Req req, JsonObject o) {
            Profile p = profile(req);
            long mediaId = o.get("id").getAsLong();
            History h = p == null ? null : p.history.get(mediaId);
            o.addProperty("isFavorite", p != null && p.favorites.contains(mediaId));
            o.addProperty("likeState", p == null ? "none" : p.reactions.getOrDefault(mediaId, "none"));
            o.addProperty("percent", h == null ? 0 : h.percent);
            o.addProperty("position", h == null ? 0 : h.position);
            return o;
        }

        /** 16-bit mono PCM at 8 kHz in a RIFF/WAVE header. */
        static byte[] wav(long mediaId) {
            int rate = 8000, samples = rate * 30;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
            b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16);
            b.put("data".getBytes()).putInt(samples * 2);
            double hz = 220 + 20 * (mediaId % 20);
            for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
            return b.array();
        }

        /**
         * The same tone as {@link #wav} in an MP4 beside one video track (MPEG-4 visual, 1280x720, a frame a second, its
         * bitrate in the track's esds), interleaved a second at a time: what the player's quality menu lists; a dubbed
         * title has a second audio track (the Persian dub, another tone): what puts the audio button on the controls.
         */
        static byte[] mp4(long mediaId, String language, boolean dubbed, int seconds) {
            int rate = 8000, frame = 720 * 4;
            // Its language's track, and a dubbed title's Persian track (another tone), each tagged with its ISO 639-2 code.
            List<String> langs = dubbed ? List.of(iso(language), "per") : List.of(iso(language));
            List<byte[]> pcms = new ArrayList<>();
            for (int t = 0; t < langs.size(); t++) pcms.add(java.util.Arrays.copyOfRange(wav(mediaId + 7 * t), 44, 44 + rate * seconds * 2));
            byte[] ftyp = box("ftyp", b -> { b.writeBytes("isom"); b.writeInt(512); b.writeBytes("isommp41"); });
            byte[] moov = moov(0, rate, seconds, frame, langs);
            int base = ftyp.length + moov.length + 8;
            moov = moov(base, rate, seconds, frame, langs);
            java.io.ByteArrayOutputStream mdat = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < seconds; i++) {
                for (int k = 0; k < frame; k++) mdat.write((int) ((mediaId + i + k) % 251));
                for (byte[] pcm : pcms) mdat.write(pcm, i * rate * 2, rate * 2);
            }
            byte[] data = mdat.toByteArray();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.writeBytes(ftyp);
            out.writeBytes(moov);
            out.writeBytes(box("mdat", b -> b.write(data)));
            return out.toByteArray();
        }

        /** The movie box; chunk i of each track starts at base + i * (frame + a second of samples). */
        private static byte[] moov(int base, int rate, int seconds, int frame, List<String> langs) {
            int step = frame + langs.size() * rate * 2;
            byte[] mvhd = full("mvhd", 0, b -> { b.writeLong(0); b.writeInt(1000); b.writeInt(seconds * 1000); b.writeInt(0x10000);
                b.writeShort(0x100); b.write(new byte[10]); matrix(b); b.write(new byte[24]); b.writeInt(2 + langs.size()); });
            byte[] esds = full("esds", 0, b -> {
                int bitrate = frame * 8;
                b.write(new byte[] {3, 25, 0, 1, 0, 4, 17, 0x20, 0x11, 0, 0, 0});
                b.writeInt(bitrate);
                b.writeInt(bitrate);
                b.write(new byte[] {5, 2, 0, 0, 6, 1, 2});
            });
            byte[] mp4v = box("mp4v", b -> { b.write(new byte[6]); b.writeShort(1); b.write(new byte[16]); b.writeShort(1280); b.writeShort(720);
                b.writeInt(0x480000); b.writeInt(0x480000); b.writeInt(0); b.writeShort(1); b.write(new byte[32]); b.writeShort(24); b.writeShort(-1);
                b.write(esds); });
            byte[] sowt = box("sowt", b -> { b.write(new byte[6]); b.writeShort(1); b.write(new byte[8]); b.writeShort(1); b.writeShort(16);
                b.writeInt(0); b.writeInt(rate << 16); });
            byte[] video = trak(1, seconds, 1280, 720, "vide", 1000, mp4v, seconds, 1000, 1, 1, frame, base, step, "und");
            List<byte[]> audios = new ArrayList<>();
            for (int t = 0; t < langs.size(); t++)
                audios.add(trak(2 + t, seconds, 0, 0, "soun", rate, sowt, seconds * rate, 1, rate, rate, 2, base + frame + t * rate * 2, step, langs.get(t)));
            return box("moov", b -> { b.write(mvhd); b.write(video); for (byte[] audio : audios) b.write(audio); });
        }

        /** The ISO 639-2 code of a seed language (English, Persian, German). */
        private static String iso(String language) {
            return java.util.Map.of("English", "eng", "Persian", "per", "German", "ger").getOrDefault(language, "und");
        }

        private static byte[] trak(int id, int seconds, int width, int height, String handler, int timescale, byte[] entry,
                int samples, int delta, int perSecond, int perChunk, int size, int first, int step, String lang) {
            byte[] tkhd = full("tkhd", 3, b -> { b.writeLong(0); b.writeInt(id); b.writeInt(0); b.writeInt(seconds * 1000); b.write(new byte[8]);
                b.writeInt(0); b.writeShort(width == 0 ? 0x100 : 0); b.writeShort(0); matrix(b); b.writeInt(width << 16); b.writeInt(height << 16); });
            byte[] mdhd = full("mdhd", 0, b -> { b.writeLong(0); b.writeInt(timescale); b.writeInt(seconds * perSecond * delta);
                b.writeShort(((lang.charAt(0) - 0x60) << 10) | ((lang.charAt(1) - 0x60) << 5) | (lang.charAt(2) - 0x60)); b.writeShort(0); });
            byte[] hdlr = full("hdlr", 0, b -> { b.writeInt(0); b.writeBytes(handler); b.write(new byte[13]); });
            byte[] stbl = box("stbl", b -> {
                b.write(full("stsd", 0, d -> { d.writeInt(1); d.write(entry); }));
                b.write(full("stts", 0, d -> { d.writeInt(1); d.writeInt(samples); d.writeInt(delta); }));
                b.write(full("stsc", 0, d -> { d.writeInt(1); d.writeInt(1); d.writeInt(perChunk); d.writeInt(1); }));
                b.write(full("stsz", 0, d -> { d.writeInt(size); d.writeInt(samples); }));
                b.write(full("stco", 0, d -> { d.writeInt(seconds); for (int i = 0; i < seconds; i++) d.writeInt(first + i * step); }));
            });
            byte[] media = full(width == 0 ? "smhd" : "vmhd", width == 0 ? 0 : 1, b -> b.write(new byte[width == 0 ? 4 : 8]));
            byte[] dinf = box("dinf", b -> b.write(full("dref", 0, d -> { d.writeInt(1); d.write(full("url ", 1, u -> { })); })));
            byte[] minf = box("minf", b -> { b.write(media); b.write(dinf); b.write(stbl); });
            return box("trak", b -> { b.write(tkhd); b.write(box("mdia", m -> { m.write(mdhd); m.write(hdlr); m.write(minf); })); });
        }

        private static void matrix(java.io.DataOutputStream b) throws java.io.IOException {
            for (int v : new int[] {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.writeInt(v);
        }

        private interface Body { void write(java.io.DataOutputStream b) throws java.io.IOException; }

        private static byte[] box(String type, Body body) {
            try {
                java.io.ByteArrayOutputStream content = new java.io.ByteArrayOutputStream();
                body.write(new java.io.DataOutputStream(content));
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                java.io.DataOutputStream d = new java.io.DataOutputStream(out);
                d.writeInt(8 + content.size());
                d.writeBytes(type);
                content.writeTo(d);
                return out.toByteArray();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        private static byte[] full(String type, int flags, Body body) {
            return box(type, b -> { b.writeInt(flags); body.write(b); });
        }

        /** The question campaign that runs along a media ({"campaignId"}), or null. */
        JsonObject campaignOf(long mediaId) {
            for (JsonObject k : c.list("campaigns")) if (k.get("mediaId").getAsLong() == mediaId) return obj("campaignId", id(k));
            return null;
        }

        long position(Http.Req req, long mediaId) {
            Profile p = profile(req);
            History h = p == null ? null : p.history.get(mediaId);
            return h == null ? 0 : h.position;
        }

        /**
         * What a play answer tells of the caller's access to m: the profile's policy (age range, watch hours), the
         * account's one stream (another login that started a play in the last two minutes holds it), a registered
         * account for a title that is not free, and a subscription (or for a title sold by ticket, its ticket);
         * "plays" when all allow it, and then this login holds the account's stream.
         */
        JsonObject access(Http.Req req, JsonObject m) {
            Session ses = s.auth(req);
            Store.User u = ses.user();
            boolean free = m.get("free").getAsBoolean();
            boolean paid = m.has("price") ? u.hasTicket(id(m)) : u.subscriptionTo != null;
            boolean allowed = c.visibleTo(ses.profile(), req.qBool("isKid")).test(m), inTime = ses.profile().inWatchTime();
            String token = Store.bearer(req);
            java.time.Instant now = java.time.Instant.now();
            boolean single = u.playingOn == null || u.playingOn.equals(token) || u.playedAt.isBefore(now.minusSeconds(120));
            boolean plays = allowed && inTime && single && (free || paid);
            if (plays) {
                u.playingOn = token;
                u.playedAt = now;
            }
            return obj("plays", plays, "profilePolicyPlayable", allowed && inTime,
                    "profilePolicyTitle", !allowed ? "Not for this profile" : inTime ? null : "Outside watch time",
                    "profilePolicyMessage", !allowed ? "This title is outside the profile's age range."
                            : inTime ? null : "Watching is allowed " + ses.profile().watchStartTime + "-" + ses.profile().watchEndTime,
                    "concurrentValidity", single, "loginRequired", !free && u.anonymous, "hasBillingAccess", free || paid);
        }

        /** The first episode after the last one watched (or the very first), as NextEpisode. */
        JsonObject nextEpisode(Session ses, JsonObject series) {
            List<JsonObject> eps = new ArrayList<>(c.episodes(e -> e.get("seriesId").getAsLong() == id(series)));
            eps.sort(Comparator.comparingInt((JsonObject e) -> e.get("seasonOrder").getAsInt()).thenComparingInt(e -> e.get("order").getAsInt()));
            JsonObject next = eps.get(0);
            History h = null;
            if (ses != null) {
                for (int i = 0; i < eps.size(); i++) {
                    History hi = ses.profile().history.get(id(eps.get(i)));
                    if (hi == null) continue;
                    boolean done = hi.percent >= 95 && i + 1 < eps.size();
                    next = done ? eps.get(i + 1) : eps.get(i);
                    h = done ? ses.profile().history.get(id(next)) : hi;
                }
            }
            return obj("episodeId", id(next), "position", h == null ? 0 : h.position, "episodeCaption", str(next, "caption"),
                    "percent", h == null ? 0 : h.percent, "episodeImageUrl", c.image(id(next), "landscape"),
                    "episodeShortDescription", str(next, "story"),
                    "contentPlayAccessType", next.get("free").getAsBoolean() ? "Free" : "None", "dubsType", str(next, "dubs"));
        }

        Comment comment(String commentId) {
            return s.comments.stream().filter(x -> x.id.equals(commentId)).findFirst()
                    .orElseThrow(() -> Http.notFound("comment " + commentId));
        }

        JsonObject comment(Comment x, Session viewer) {
            long likes = x.reactions.values().stream().filter("Like"::equals).count();
            String own = viewer == null ? "None" : x.reactions.getOrDefault(viewer.profile().id, "None");
            return obj("id", x.id, "body", x.body, "mediaId", x.mediaId, "createDateUTC", x.created,
                    "flag", String.valueOf(x.flag), "isAdminUser", false, "mediaType", x.mediaType, "profileAvatar", null,
                    "profileCaption", x.profileCaption, "updateDateUTC", x.created,
                    "commentLikeDislike", obj("dislikeCount", x.reactions.size() - likes, "likeCount", likes, "ownStatus", own));
        }

        // ---- search ----

        Predicate<JsonObject> matches(String query) {
            if (query == null || query.isBlank()) return m -> true;
            String q = query.toLowerCase(Locale.ROOT).trim();
            return m -> (str(m, "caption") + " " + str(m, "latin")).toLowerCase(Locale.ROOT).contains(q)
                    || c.casts(m).asList().stream().anyMatch(x -> str(x.getAsJsonObject(), "castName").toLowerCase(Locale.ROOT).contains(q));
        }

        static Predicate<JsonObject> type(String type) {
            return type == null || type.isBlank() || type.equalsIgnoreCase("All") ? m -> true : Catalogue.ofType(type);
        }

        /** Comma-separated slugs / names: any of them matches. */
        static Predicate<JsonObject> anyOf(String csv, Function<String, Predicate<JsonObject>> one) {
            if (csv == null || csv.isBlank()) return m -> true;
            return Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(one)
                    .reduce(Predicate::or).orElse(m -> true);
        }

        Object search(Http.Req req) {
            String query = req.q("query");
            Predicate<JsonObject> f = visible(req).and(matches(query)).and(type(req.q("type")))
                    .and(anyOf(req.q("maincategory"), Catalogue::inGroup))
                    .and(anyOf(req.q("subcategories"), slug -> m -> c.list("categories").stream()
                            .anyMatch(x -> (slug.equalsIgnoreCase(str(x, "slug")) || slug.equalsIgnoreCase(str(x, "name")))
                                    && Catalogue.has(m.getAsJsonArray("categories"), id(x)))))
                    .and(anyOf(req.q("language"), lang -> m -> lang.equalsIgnoreCase(str(m, "language"))))
                    .and(anyOf(req.q("countryProducer"), cc -> m -> cc.equalsIgnoreCase(str(m, "country"))))
                    .and(anyOf(req.q("dubs"), d -> m -> d.equalsIgnoreCase(str(m, "dubs"))))
                    .and(anyOf(req.q("subtitle"), sub -> m -> m.get("subtitle").getAsBoolean()))
                    .and(m -> m.get("imdb").getAsDouble() >= req.qInt("imdbRate", 0))
                    .and(m -> m.get("age").getAsInt() <= req.qInt("ageCategory", 99))
                    .and(years(req.q("ADProductionYear")));
            List<JsonObject> found = new ArrayList<>(c.titles(f));
            int order = req.qInt("searchOrderType", 0);
            if (order == 1) found.sort(Comparator.comparingDouble((JsonObject m) -> m.get("imdb").getAsDouble()).reversed());
            if (order == 2) found.sort(Comparator.comparingInt((JsonObject m) -> m.get("hit").getAsInt()).reversed());
            int pageNo = req.qInt("page", 1);
            List<JsonObject> media = page(found, pageNo, req.qInt("count", 20)).stream().map(c::searchHit).toList();
            List<JsonObject> casts = query == null || query.isBlank() ? List.of() : c.list("casts").stream()
                    .filter(x -> str(x, "name").toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT).trim()))
                    .map(x -> obj("id", String.valueOf(id(x)), "name", str(x, "name"), "slug", Catalogue.slug(str(x, "name")),
                            "image_url", c.base + "static/casts/" + id(x) + ".jpg", "type", "Cast", "entity_type", "Cast",
                            "duration", 0, "hd", false, "imdb_rate", 0, "description", str(x, "role")))
                    .toList();
            if (query != null && !query.isBlank()) remember(req, query.trim());
            String queryId = "q-" + s.nextId();
            return obj("total", found.size(), "page", pageNo, "result_items", List.of(obj("total", found.size(), "items", media,
                    "groups", obj("Media", obj("total", found.size(), "queryId", queryId, "items", media),
                            "Cast", obj("total", casts.size(), "queryId", queryId, "items", casts)))));
        }

        /** "2020" or "2019-2022" (either end may be empty). */
        static Predicate<JsonObject> years(String range) {
            if (range == null || range.isBlank()) return m -> true;
            String[] ends = range.split("-", -1);
            int from = ends[0].isBlank() ? 0 : Integer.parseInt(ends[0].trim());
            int to = ends.length < 2 ? from : ends[1].isBlank() ? 9999 : Integer.parseInt(ends[1].trim());
            return m -> m.get("year").getAsInt() >= from && m.get("year").getAsInt() <= to;
        }

        void remember(Http.Req req, String query) {
            Profile p = profile(req);
            if (p == null) return;
            p.searches.remove(query);
            p.searches.add(query);
        }
    }
}
