// Stand-in for the app's backend, used by tests and the start command: the read-only catalogue
// parsed from Seed, with the queries and the JSON shapes (media items, details, search hits).
package stubs.backend;

import static stubs.backend.Http.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Catalogue {
    final String base;
    final JsonObject root;
    /** Movies, series and episodes by id; episodes carry seriesId/seasonId/seasonOrder. */
    private final Map<Long, JsonObject> media = new LinkedHashMap<>();
    private final Map<Long, JsonObject> seasons = new LinkedHashMap<>();
    /** Titles sold by ticket (their product code is their id): reached by id alone, on no list. */
    private final Map<Long, JsonObject> tickets = new LinkedHashMap<>();

    /** Live channels by id: reached by id and through the live lists, on no media list. */
    private final Map<Long, JsonObject> lives = new LinkedHashMap<>();

    Catalogue(String baseUrl) {
        this.base = baseUrl;
        this.root = JsonParser.parseString(Seed.JSON.replace("{base}", baseUrl)).getAsJsonObject();
        root.getAsJsonArray("lives").forEach(e -> lives.put(id(e.getAsJsonObject()), e.getAsJsonObject()));
        root.getAsJsonArray("tickets").forEach(e -> tickets.put(id(e.getAsJsonObject()), e.getAsJsonObject()));
        for (JsonElement e : root.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            media.put(id(m), m);
            if (!m.has("seasons")) continue;
            for (JsonElement s : m.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject();
                season.addProperty("seriesId", id(m));
                seasons.put(id(season), season);
                for (JsonElement ep : season.getAsJsonArray("episodes")) {
                    JsonObject episode = ep.getAsJsonObject();
                    for (String k : List.of("free", "dubs", "subtitle", "age", "categories", "groups", "tags",
                            "country", "language", "casts", "year", "imdb", "hit", "popularity")) {
                        if (!episode.has(k)) episode.add(k, m.get(k));
                    }
                    episode.addProperty("type", "Episode");
                    episode.addProperty("seriesId", id(m));
                    episode.addProperty("seriesCaption", str(m, "caption"));
                    episode.addProperty("seasonId", id(season));
                    episode.addProperty("seasonOrder", season.get("order").getAsInt());
                    episode.addProperty("story", str(m, "story"));
                    episode.addProperty("teaser", str(m, "teaser"));
                    media.put(id(episode), episode);
                }
            }
        }
    }

    // ---- lookups ----

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    JsonObject section(String name) {
        return root.getAsJsonObject(name);
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        root.getAsJsonArray(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    JsonObject media(long id) {
        JsonObject m = media.containsKey(id) ? media.get(id) : tickets.get(id);
        if (m == null) throw Http.notFound("media " + id);
        return m;
    }

    boolean exists(long id) {
        return media.containsKey(id) || tickets.containsKey(id);
    }

    /** The live channel of this id, or null when the id is no live's. */
    JsonObject live(long id) {
        return lives.get(id);
    }

    /** Live channels passing the filter, the latest start first. */
    List<JsonObject> lives(Predicate<JsonObject> filter) {
        return lives.values().stream().filter(filter)
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "start")).reversed()).toList();
    }

    /** The title a ticket's product code names, or null when the code is no ticket's. */
    JsonObject ticket(String productCode) {
        return productCode == null || !productCode.matches("\\d+") ? null : tickets.get(Long.parseLong(productCode));
    }

    /** Adds count copies of title of, under ids from firstId, so its lists run past a page. */
    void addCopies(long of, long firstId, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject m = media(of).deepCopy();
            m.addProperty("id", firstId + i);
            m.addProperty("caption", str(m, "caption") + " " + (i + 2));
            media.put(firstId + i, m);
        }
    }

    JsonObject season(long id) {
        JsonObject s = seasons.get(id);
        if (s == null) throw Http.notFound("season " + id);
        return s;
    }

    /** Titles (movies and series, no episodes) passing the filter, newest first. */
    List<JsonObject> titles(Predicate<JsonObject> filter) {
        return media.values().stream()
                .filter(m -> !"Episode".equals(str(m, "type")))
                .filter(filter)
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "published")).reversed())
                .toList();
    }

    /** Episodes passing the filter, newest first. */
    List<JsonObject> episodes(Predicate<JsonObject> filter) {
        return media.values().stream()
                .filter(m -> "Episode".equals(str(m, "type")))
                .filter(filter)
                .sorted(Comparator.comparing((JsonObject m) -> str(m, "published")).reversed())
                .toList();
    }

    static Predicate<JsonObject> ofType(String type) {
        return m -> type.equalsIgnoreCase(str(m, "type"));
    }

    static Predicate<JsonObject> inGroup(String slug) {
        return m -> has(m.getAsJsonArray("groups"), slug);
    }

    static Predicate<JsonObject> withTag(String slug) {
        return m -> has(m.getAsJsonArray("tags"), slug);
    }

    static boolean has(JsonArray array, Object value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equalsIgnoreCase(String.valueOf(value))) return true;
        return false;
    }

    /** What a profile may see: kid profiles (or isKid=true) get kid media only, within the age limit. */
    Predicate<JsonObject> visibleTo(Store.Profile p, Boolean kidOnly) {
        return m -> {
            long owner = m.has("seriesId") ? m.get("seriesId").getAsLong() : id(m);
            if (p != null && (p.blacklist.contains(id(m)) || p.blacklist.contains(owner))) return false;
            if ((p != null && p.isKid || Boolean.TRUE.equals(kidOnly)) && !isKidMedia(m)) return false;
            return p == null || m.get("age").getAsInt() <= p.ageRangeValue;
        };
    }

    JsonObject ageRange(int value) {
        return list("ageRanges").stream().filter(a -> a.get("value").getAsInt() == value).findFirst()
                .orElse(list("ageRanges").get(0));
    }

    JsonObject ageRangeById(long rangeId) {
        return list("ageRanges").stream().filter(a -> a.get("mediaAgeRangeId").getAsLong() == rangeId).findFirst()
                .orElseThrow(() -> Http.fail(20557, "unknown age range " + rangeId));
    }

    boolean isKidMedia(JsonObject m) {
        return ageRange(m.get("age").getAsInt()).get("isKid").getAsBoolean();
    }

    String image(long id, String kind) {
        return base + "static/media/" + id + "-" + kind + ".jpg";
    }

    static String slug(JsonObject m) {
        return slug(str(m, "latin") != null ? str(m, "latin") : str(m, "caption"));
    }

    static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    // ---- shapes ----

    /**
     * One media row item. The list DTOs (MediaDataModel, PreviewDataModel, ExclusiveDubDataModel...)
     * are not all in the tree, so this carries the union of the names their siblings use.
     */
    JsonObject item(JsonObject m) {
        long id = id(m);
        int age = m.get("age").getAsInt();
        JsonObject o = obj(
                "id", id, "mediaId", id, "type", str(m, "type"), "caption", str(m, "caption"), "slug", slug(m),
                "imageUrl", image(id, "poster"), "horizontalPosterImageUrl", image(id, "landscape"),
                "coverPortrait", image(id, "cover-portrait"), "coverLandscape", image(id, "cover-landscape"),
                "logoImageUrl", image(id, "logo"),
                "contentPlayAccessType", m.get("free").getAsBoolean() ? "Free" : "None",
                "unknownDatePublish", false, "publishInFuture", false, "publishDate", str(m, "published"),
                "productionYear", m.get("year").getAsInt(), "year", m.get("year").getAsInt(),
                "imdb", m.get("imdb").getAsDouble(), "imdbRate", m.get("imdb").getAsDouble(),
                "hit", m.get("hit").getAsInt(), "teaserText", str(m, "teaser"), "shortDescription", str(m, "story"),
                "story", str(m, "story"), "duration", m.get("duration").getAsLong(),
                "mediaDuration", m.get("duration").getAsLong(), "dubsType", str(m, "dubs"),
                "hasPersianSubtitle", m.get("subtitle").getAsBoolean(), "ageRangeValue", age,
                "mediaAgeRange", ageRange(age), "categories", categories(m), "recommendId", null);
        if (m.has("seriesId")) {
            o.addProperty("episodeId", id);
            o.addProperty("seriesId", m.get("seriesId").getAsLong());
            o.addProperty("seriesCaption", str(m, "seriesCaption"));
            o.addProperty("seasonId", m.get("seasonId").getAsLong());
            o.addProperty("seasonOrderId", m.get("seasonOrder").getAsInt());
            o.addProperty("orderId", m.get("order").getAsInt());
            o.addProperty("episodeOrderId", m.get("order").getAsInt());
        }
        return o;
    }

    /** A slider page: the item, and a title with a cover trailer (seed "trailer") has it on its stream route. */
    JsonObject slide(JsonObject m) {
        JsonObject o = item(m);
        if (m.has("trailer") && m.get("trailer").getAsBoolean()) {
            String url = base + "static/streams/" + id(m) + "/stream.wav";
            o.addProperty("backgroundTrailerPortraitVideoUrl", url);
            o.addProperty("backgroundTrailerLandscapeVideoUrl", url);
        }
        return o;
    }

    List<JsonObject> items(List<JsonObject> media) {
        return media.stream().map(this::item).toList();
    }

    private JsonArray categories(JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("categories")) {
            if (has(m.getAsJsonArray("categories"), c.get("id").getAsLong())) {
                out.add(obj("categoryId", c.get("id").getAsLong(), "categoryName", str(c, "name"),
                        "categorySlug", str(c, "slug"), "title", str(c, "name")));
            }
        }
        return out;
    }

    JsonArray casts(JsonObject m) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonObject c : list("casts")) {
            if (!has(m.getAsJsonArray("casts"), c.get("id").getAsLong())) continue;
            out.add(obj("castId", id(c), "castName", str(c, "name"), "fullName", str(c, "name"),
                    "castSlug", slug(str(c, "name")), "castRole", str(c, "role"),
                    "castImageUrl", base + "static/casts/" + id(c) + ".jpg", "displayOrder", ++order));
        }
        return out;
    }

    JsonArray seasonsOf(JsonObject series) {
        JsonArray out = new JsonArray();
        if (!series.has("seasons")) return out;
        for (JsonElement e : series.getAsJsonArray("seasons")) {
            JsonObject s = e.getAsJsonObject();
            out.add(obj("seasonId", id(s), "seasonName", str(s, "name"),
                    "seasonOrderId", String.valueOf(s.get("order").getAsInt()),
                    "episodeCount", s.getAsJsonArray("episodes").size()));
        }
        return out;
    }

    /** The single-movie / single-series / single-episode page (SingleDataModel). */
    JsonObject detail(JsonObject m) {
        JsonObject o = item(m);
        JsonObject owner = m.has("seriesId") ? media(m.get("seriesId").getAsLong()) : m;
        o.addProperty("latinName", str(m, "latin"));
        o.addProperty("movieLatinName", str(m, "latin"));
        o.add("casts", casts(owner));
        o.add("seasons", seasonsOf(owner));
        o.addProperty("countries", str(m, "country"));
        o.addProperty("languages", str(m, "language"));
        o.add("voiceList", Http.arr(List.of(str(m, "language"))));
        o.add("subtitleList", Http.arr(m.get("subtitle").getAsBoolean() ? List.of("Persian") : List.of()));
        // A title with a cover trailer (seed "trailer") lists it, on its stream route as its slide has it.
        o.add("trailerList", Http.arr(m.has("trailer") && m.get("trailer").getAsBoolean() ? List.of(base + "static/streams/" + id(m) + "/stream.wav") : List.of()));
        // The title's stills (seed "stills": how many), the page's gallery.
        JsonArray stills = new JsonArray();
        for (int i = 1; m.has("stills") && i <= m.get("stills").getAsInt(); i++) stills.add(image(id(m), "still-" + i));
        o.add("slideImageList", stills);
        if (m.has("price")) {
            o.addProperty("price", m.get("price").getAsInt());
            o.addProperty("rentDuration", m.get("rentDuration").getAsInt());
            o.addProperty("rentDescription", str(m, "rentDescription"));
            o.addProperty("purchasableMovieStatus", "Screening");
            o.addProperty("isMarketable", true);
        }
        return o;
    }

    /** A hit in the search service's snake_case shape (SearchModel / BlackListSearchModel). */
    JsonObject searchHit(JsonObject m) {
        long id = id(m);
        List<String> names = categories(m).asList().stream()
                .map(c -> c.getAsJsonObject().get("categoryName").getAsString()).toList();
        String director = casts(m).asList().stream().map(JsonElement::getAsJsonObject)
                .filter(c -> "Director".equals(str(c, "castRole"))).map(c -> str(c, "castName"))
                .findFirst().orElse(null);
        return obj("id", String.valueOf(id), "name", str(m, "caption"), "slug", slug(m),
                "url", base + "media/" + id, "image_url", image(id, "poster"), "duration", m.get("duration").getAsInt(),
                "parent_id", null, "hd", true, "imdb_rate", m.get("imdb").getAsFloat(),
                "short_description", str(m, "story"), "description", str(m, "story"),
                "categoryNames", String.join(", ", names), "directors", director, "type", str(m, "type"),
                "entity_type", "Media", "cover-landscape", image(id, "cover-landscape"),
                "cover-portrait", image(id, "cover-portrait"),
                "contentPlayAccessType", m.get("free").getAsBoolean() ? "Free" : "None",
                "unknownDatePublish", false, "ageCategory", String.valueOf(m.get("age").getAsInt()),
                "published_on", str(m, "published"), "startProductionYear", String.valueOf(m.get("year").getAsInt()));
    }

    /** The menu list (MenuDataModel) with the optional fields filled and hasChild worked out. */
    JsonArray menus() {
        JsonArray out = new JsonArray();
        List<JsonObject> all = list("menus");
        for (JsonObject raw : all) {
            long menuId = raw.get("menuId").getAsLong();
            JsonObject m = obj("menuId", menuId, "parentId", raw.get("parentId").getAsLong(),
                    "caption", str(raw, "caption"), "slug", str(raw, "slug"),
                    "imageUrl", base + "static/menus/" + menuId + ".png", "iconUrl", base + "static/menus/" + menuId + "-icon.png",
                    "hasChild", all.stream().anyMatch(c -> c.get("parentId").getAsLong() == menuId),
                    "orderId", raw.get("orderId").getAsLong(), "description", null,
                    "entityType", str(raw, "entityType"),
                    "entityId", raw.has("entityId") ? raw.get("entityId").getAsLong() : menuId,
                    "pageItems", new JsonArray(), "tagItems", new JsonArray(),
                    "metaKeywords", null, "metaDescription", null, "metaTitle", str(raw, "caption"),
                    "pageDescription", null, "pageRole", str(raw, "pageRole"));
            if (raw.has("tagItems")) m.add("tagItems", raw.get("tagItems"));
            if (raw.has("pageItems")) {
                JsonArray items = new JsonArray();
                for (JsonElement e : raw.getAsJsonArray("pageItems")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("description", (String) null);
                    p.add("pageItemDisplayType", null);
                    items.add(p);
                }
                m.add("pageItems", items);
            }
            out.add(m);
        }
        return out;
    }
}
