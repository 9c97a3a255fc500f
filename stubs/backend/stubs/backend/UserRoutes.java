// Stand-in for the app's backend, used by tests and the start command: UserApi (user info,
// profiles, avatars, per-profile favourites / likes / watch history / playlists, notifications,
// taste) plus the per-user parts of MediaApi (watch history post, position) and push devices.
package stubs.backend;

import static stubs.backend.Http.fail;
import static stubs.backend.Http.obj;
import static stubs.backend.Http.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubs.backend.Store.History;
import stubs.backend.Store.Notification;
import stubs.backend.Store.Playlist;
import stubs.backend.Store.PlaylistItem;
import stubs.backend.Store.Profile;
import stubs.backend.Store.Session;
import stubs.backend.Store.User;

final class UserRoutes {
    private static final String U = "api/v1.0/users/";

    private UserRoutes() {}

    static void register(Http.Router r, Store s, Catalogue c) {
        new UserRoutes.Impl(s, c).register(r);
    }

    private record Impl(Store s, Catalogue c) {
        void register(Http.Router r) {
            // ---- user ----
            r.get(U + "info", req -> user(s.auth(req).user()));
            r.get(U + "anonymous-info", req -> obj("internetProvider", null, "internetProviderMessage", null,
                    "regions", List.of("IR"), "vpnDetected", s.vpnMessage != null, "vpnMessage", s.vpnMessage, "guid", s.auth(req).user().guid));
            r.get(U + "additional-info", req -> {
                User u = s.registered(req).user();
                return obj("firstName", u.firstName, "lastName", u.lastName,
                        "gender", List.of("None", "Female", "Male").get(u.gender), "stateId", u.stateId,
                        "stateName", lookup("states", "stateId", u.stateId), "birthDate", u.birthDate,
                        "hasFixedPassword", u.password != null, "showUpdateAdditionalInfo", u.birthDate == null,
                        "countryId", u.countryId, "countryName", lookup("countries", "id", u.countryId));
            });
            r.put(U + "profiles/by-otp", req -> {
                User u = s.registered(req).user();
                u.firstName = req.need("firstName");
                u.lastName = req.need("lastName");
                if (req.str("password") != null) u.password = req.str("password");
                u.birthDate = req.str("birthDate");
                u.gender = Math.floorMod(req.num("gender") == null ? 0 : req.num("gender").intValue(), 3);
                u.stateId = req.num("stateId") == null ? 0 : req.num("stateId").intValue();
                u.countryId = req.num("countryId") == null ? 0 : req.num("countryId").intValue();
                return true;
            });
            r.post(U + "notificaiton-login", req -> s.auth(req) != null);

            // ---- profiles ----
            r.get("api/v2.0/users/profiles", req -> {
                Session ses = s.auth(req);
                return obj("profileList", ses.user().profiles.values().stream().map(p -> profile(p, ses)).toList(),
                        "insertableProfileCount", Store.MAX_PROFILES - ses.user().profiles.size());
            });
            r.post("api/v2.0/users/profiles", req -> {
                User u = s.auth(req).user();
                // The TV add page's Sign: a missing or expired one is answered 406, ask for the password.
                try { s.spendSign(u, req.str("Sign")); } catch (Http.ApiError e) { throw new Http.ApiError(406, 406, e.getMessage()); }
                boolean kid = req.field("IsKid") != null && req.field("IsKid").getAsBoolean();
                s.addProfile(u, req.str("Caption"), kid, req.num("ProfileAvatarId"), kid ? 7 : 18);
                return true;
            });
            r.post("api/v3.0/users/profiles", req -> {
                User u = s.auth(req).user();
                JsonObject range = c.ageRangeById(req.num("profileAgeRangeId") == null ? 6 : req.num("profileAgeRangeId"));
                if (req.str("sign") != null) s.spendSign(u, req.str("sign"));
                s.addProfile(u, req.str("caption"), range.get("isKid").getAsBoolean(), req.num("profileAvatarId"),
                        range.get("value").getAsInt());
                return true;
            });
            r.get(U + "profiles/{profileId}", req -> {
                Session ses = s.auth(req);
                return profile(profileOf(ses.user(), req.varLong("profileId")), ses);
            });
            r.delete(U + "profiles/{profileId}", req -> {
                User u = s.auth(req).user();
                Profile p = profileOf(u, req.varLong("profileId"));
                if (p.isDefault) throw fail(20502, "the main profile cannot be removed");
                s.spendSign(u, req.str("Sign"));
                u.profiles.remove(p.id);
                return true;
            });
            r.put(U + "profiles/{profileId}", req -> {
                Profile p = profileOf(s.auth(req).user(), req.varLong("profileId"));
                rename(p, req.need("Caption"));
                if (req.num("ProfileAvatarId") != null) p.avatarId = req.num("ProfileAvatarId");
                if (req.num("MediaAgeRangeId") != null) setAgeRange(p, req.num("MediaAgeRangeId"));
                if (req.str("WatchTimeRestriction") != null) p.watchTimeRestriction = req.str("WatchTimeRestriction");
                p.watchStartTime = req.str("WatchStartTime");
                p.watchEndTime = req.str("WatchEndTime");
                JsonElement changes = req.field("blackListChanges");
                if (changes != null && changes.isJsonObject()) {
                    JsonObject ch = changes.getAsJsonObject();
                    req.longList(ch.get("addItems")).forEach(id -> p.blacklist.add(existing(id)));
                    req.longList(ch.get("removeItems")).forEach(p.blacklist::remove);
                }
                return true;
            });
            r.put(U + "profiles-briefInfo/{profileId}", req -> {
                Profile p = profileOf(s.auth(req).user(), req.varLong("profileId"));
                rename(p, req.need("Caption"));
                if (req.num("ProfileAvatarId") != null) p.avatarId = req.num("ProfileAvatarId");
                return true;
            });
            r.put("api/v2.0/users/profile-policy/{profileId}", req -> {
                Profile p = profileOf(s.auth(req).user(), req.varLong("profileId"));
                setAgeRange(p, req.num("mediaAgeRangeId") == null ? 0 : req.num("mediaAgeRangeId"));
                return true;
            });
            r.get(U + "profiles/{profileId}/playback-settings", req -> {
                User u = s.auth(req).user();
                Profile p = profileOf(u, req.varLong("profileId"));
                return obj("defaultSubtitle", p.defaultSubtitle, "defaultLanguage", p.defaultLanguage,
                        "profileId", p.id, "userId", u.id);
            });
            r.post(U + "profiles/{profileId}/playback-settings", req -> {
                Profile p = profileOf(s.auth(req).user(), req.varLong("profileId"));
                p.defaultSubtitle = req.str("DefaultSubtitle");
                p.defaultLanguage = req.str("DefaultLanguage");
                return true;
            });
            r.post("api/v1.0/accounts/users/profiles/{profileId}/active-pincode", req -> {
                User u = s.auth(req).user();
                Profile p = profileOf(u, req.varLong("profileId"));
                String pin = req.need("pinCode");
                if (!pin.matches("\\d{4}")) throw fail(10616, "pin code must have 4 digits");
                if (req.str("sign") != null) s.spendSign(u, req.str("sign"));
                p.pinCode = pin;
                return true;
            });
            r.post("api/v1.0/accounts/users/profiles/{profileId}/inactive-pincode", req -> {
                User u = s.auth(req).user();
                Profile p = profileOf(u, req.varLong("profileId"));
                if (req.str("sign") != null) s.spendSign(u, req.str("sign"));
                else if (u.password == null || !u.password.equals(req.str("password"))) throw fail(10614, "wrong password");
                p.pinCode = null;
                return true;
            });
            r.post(U + "profiles/pincode-validate", req -> {
                User u = s.auth(req).user();
                Profile p = profileOf(u, req.num("profileId") == null ? -1 : req.num("profileId"));
                return p.pinCode == null || p.pinCode.equals(req.str("pinCode"));
            });
            r.post("api/v1.0/users/profile/increment-watch-time/check", req -> watchPolicy(s.auth(req).profile(),
                    req.num("lastDuration") == null ? 0 : req.num("lastDuration")));
            r.get("api/v1.0/profiles/age-ranges", req -> c.list("ageRanges"));
            r.get("api/v1.0/profiles/avatar-groups", req -> page(c.list("avatarGroups").stream()
                    .map(g -> obj("caption", Catalogue.str(g, "caption"), "entityGroupId", Catalogue.id(g),
                            "slug", Catalogue.str(g, "slug"), "data", avatars(g))).toList(),
                    req.qInt("pi", 1), req.qInt("ps", 20)));
            r.get("api/v1.0/profiles/post-group/{groupId}/avatars", req -> {
                long groupId = req.varLong("groupId");
                JsonObject g = c.list("avatarGroups").stream().filter(x -> Catalogue.id(x) == groupId).findFirst()
                        .orElseThrow(() -> Http.notFound("avatar group " + groupId));
                return page(avatars(g), req.qInt("pi", 1), req.qInt("ps", 20));
            });

            // ---- favourites, likes ----
            r.get(U + "favorite-medias", req -> {
                Profile p = s.auth(req).profile();
                return page(mediaOf(new ArrayList<>(p.favorites), p, req.q("sortOrder")), req.qInt("pi", 1), req.qInt("ps", 20));
            });
            r.post(U + "favorite-medias/{mediaId}", req -> {
                long id = existing(req.varLong("mediaId"));
                Profile p = s.auth(req).profile();
                p.favorites.remove(id);
                p.favorites.add(id);
                return true;
            });
            r.delete(U + "favorite-medias/{mediaId}", req -> s.auth(req).profile().favorites.remove(req.varLong("mediaId")));
            r.add("DELETE", U + "favorite-medias", req -> {
                Profile p = s.auth(req).profile();
                return req.longList(req.body()).stream().map(p.favorites::remove).reduce(false, Boolean::logicalOr);
            });
            r.get(U + "favorite-info", req -> coverInfo(new ArrayList<>(s.auth(req).profile().favorites)));
            r.get(U + "like-dislike-medias", req -> {
                Profile p = s.auth(req).profile();
                return page(mediaOf(reacted(p, req.q("state")), p, req.q("sortOrder")), req.qInt("pi", 1), req.qInt("ps", 20));
            });
            r.get(U + "like-dislike-info", req -> coverInfo(reacted(s.auth(req).profile(), req.q("state"))));
            for (String state : new String[] {"like", "dislike"}) {
                r.post(U + state + "-medias/{mediaId}", req -> {
                    long id = existing(req.varLong("mediaId"));
                    Map<Long, String> reactions = s.auth(req).profile().reactions;
                    reactions.remove(id);
                    reactions.put(id, state);
                    return state;
                });
                r.delete(U + state + "-medias/{mediaId}", req -> {
                    Map<Long, String> reactions = s.auth(req).profile().reactions;
                    return reactions.remove(req.varLong("mediaId"), state) ? "none" : "unchanged";
                });
            }
            r.get(U + "bookmarks", req -> {
                Profile p = s.auth(req).profile();
                long id = Long.parseLong(req.q("mediaId") == null ? "0" : req.q("mediaId"));
                String state = p.reactions.get(id);
                return obj("status", state == null ? "None" : state.equals("like") ? "Like" : "Dislike",
                        "isFavorite", p.favorites.contains(id));
            });

            // ---- watch history ----
            r.post("api/v1.0/watch/histories", req -> {
                Profile p = s.auth(req).profile();
                long id = existing(firstNum(req, "mediaId", "id"));
                History h = p.history.remove(id);
                if (h == null) h = new History("wh-" + s.nextId(), id);
                h.position = firstNum(req, "position", "lastPosition", "currentPosition", "videoPosition");
                long duration = firstNum(req, "duration", "videoDuration");
                h.duration = duration > 0 ? duration : c.media(id).get("duration").getAsLong();
                Long percent = req.num("percent");
                h.percent = percent != null ? percent.intValue() : (int) Math.min(100, h.position * 100 / Math.max(1, h.duration));
                h.updated = Store.now();
                p.history.put(id, h);
                return h.id;
            });
            r.get("api/v1.0/watch-histories/viewed", req -> page(history(s.auth(req).profile(), false),
                    req.qInt("pi", 1), req.qInt("ps", 20)));
            r.post("api/v1.0/watch-histories/viewed", req -> {
                Profile p = s.auth(req).profile();
                boolean removed = false;
                for (JsonElement e : req.body().isJsonArray() ? req.body().getAsJsonArray() : new com.google.gson.JsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    String hid = o.has("watchHistoryId") && !o.get("watchHistoryId").isJsonNull() ? o.get("watchHistoryId").getAsString() : null;
                    removed |= p.history.values().removeIf(h -> h.id.equals(hid)
                            || (o.has("mediaId") && h.mediaId == o.get("mediaId").getAsLong()));
                }
                return removed;
            });
            r.get("api/v1.0/watch-histories/viewed-info", req -> {
                List<Long> ids = new ArrayList<>(s.auth(req).profile().history.keySet());
                return coverInfo(ids);
            });
            r.get(U + "continuation-medias", req -> page(history(s.auth(req).profile(), true), 1, req.qInt("ps", 20)));
            r.delete(U + "continuation-medias/{watchHistoryId}", req -> {
                String hid = req.var("watchHistoryId");
                if (!s.auth(req).profile().history.values().removeIf(h -> h.id.equals(hid))) throw Http.notFound("history " + hid);
                return hid;
            });
            r.get("api/v1.0/medias/{mediaId}/position", req -> {
                History h = s.auth(req).profile().history.get(req.varLong("mediaId"));
                return h == null ? 0.0 : (double) h.position;
            });
            r.get(U + "seasons/{seasonId}/episodes", req -> {
                Profile p = s.auth(req).profile();
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : c.season(req.varLong("seasonId")).getAsJsonArray("episodes")) {
                    long id = Catalogue.id(e.getAsJsonObject());
                    History h = p.history.get(id);
                    out.add(obj("mediaId", id, "percent", h == null ? 0 : h.percent, "lastPosition", h == null ? 0 : h.position,
                            "duration", e.getAsJsonObject().get("duration").getAsLong(),
                            "likeState", p.reactions.getOrDefault(id, "none"), "isSeen", h != null && h.percent >= 95));
                }
                return out;
            });
            r.get(U + "latest-updated-series", req -> {
                Profile p = s.auth(req).profile();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject series : c.titles(Catalogue.ofType("Series").and(c.visibleTo(p, null)))) {
                    long id = Catalogue.id(series);
                    boolean watched = p.history.keySet().stream().anyMatch(m -> c.exists(m)
                            && c.media(m).has("seriesId") && c.media(m).get("seriesId").getAsLong() == id);
                    if (!watched && !p.favorites.contains(id)) continue;
                    JsonObject o = c.item(series);
                    JsonObject last = c.item(c.episodes(e -> e.get("seriesId").getAsLong() == id).get(0));
                    o.add("lastEpisode", last);
                    o.addProperty("episodeId", last.get("id").getAsLong()); // UserLatestSeriesDataModel plays this one
                    out.add(o);
                }
                return page(out, 1, req.qInt("ps", 20));
            });
            r.get("api/v1.0/recommend/shuffle-item", req -> {
                Profile p = s.auth(req).profile();
                List<JsonObject> movies = c.titles(Catalogue.ofType("Movie").and(c.visibleTo(p, req.qBool("isKid"))));
                JsonObject pick = movies.stream().filter(m -> !p.history.containsKey(Catalogue.id(m))).findFirst()
                        .orElse(movies.isEmpty() ? null : movies.get(movies.size() - 1));
                if (pick == null) throw Http.notFound("shuffle item");
                return obj("id", Catalogue.id(pick));
            });

            // ---- playlists ----
            r.post(U + "play-lists", req -> {
                Profile p = s.auth(req).profile();
                String name = uniqueName(p, req.need("UserPlayListName"), -1);
                if (p.playlists.size() >= 100) throw fail(25018, "at most 100 lists");
                Playlist pl = new Playlist(s.nextId(), name);
                pl.touched = s.nextId();
                p.playlists.put(pl.id, pl);
                return pl.id;
            });
            r.put(U + "play-lists/{id}", req -> {
                Profile p = s.auth(req).profile();
                Playlist pl = playlist(p, req.varLong("id"));
                pl.name = uniqueName(p, req.need("userPlayListName"), pl.id);
                pl.touched = s.nextId();
                return true;
            });
            r.delete(U + "play-lists/{id}", req -> {
                Profile p = s.auth(req).profile();
                return p.playlists.remove(playlist(p, req.varLong("id")).id) != null;
            });
            r.get(U + "play-list/{id}/items", req -> {
                Playlist pl = playlist(s.auth(req).profile(), req.varLong("id"));
                List<PlaylistItem> items = new ArrayList<>(pl.items);
                if (!oldestFirst(req.q("sortOrder"))) Collections.reverse(items);
                return obj("userPlayListId", pl.id, "userPlayListItemCount", pl.items.size(), "userPlayListName", pl.name,
                        "userPlayListItems", page(items, req.qInt("pi", 1), req.qInt("ps", 20)).stream().map(this::playlistItem).toList());
            });
            r.post(U + "play-list/{id}/items", req -> {
                Playlist pl = playlist(s.auth(req).profile(), req.varLong("id"));
                long mediaId = existing(req.num("mediaId") == null ? -1 : req.num("mediaId"));
                if (pl.items.stream().anyMatch(i -> i.mediaId() == mediaId)) throw fail(25014, "already in the list");
                pl.items.add(new PlaylistItem(s.nextId(), mediaId, Store.now()));
                pl.touched = s.nextId();
                return true;
            });
            r.put(U + "play-list/{id}/items", req -> {
                Playlist pl = playlist(s.auth(req).profile(), req.varLong("id"));
                List<Long> ids = req.longList(req.field("userPlayListItemIdList"));
                pl.touched = s.nextId();
                return pl.items.removeIf(i -> ids.contains(i.itemId()));
            });
            r.get("api/v2.0/users/play-lists", req -> {
                Profile p = s.auth(req).profile();
                Long mediaId = req.q("mediaId") == null ? null : Long.parseLong(req.q("mediaId"));
                List<Playlist> all = p.playlists.values().stream()
                        .sorted(Comparator.comparingLong((Playlist x) -> x.touched).reversed()).toList();
                return obj("recentPlayList", all.stream().limit(2).map(x -> playlistSummary(x, mediaId)).toList(),
                        "playList", page(all, req.qInt("pi", 1), req.qInt("ps", 20)).stream()
                                .map(x -> playlistSummary(x, mediaId)).toList());
            });

            // ---- notifications, devices, misc ----
            r.get(U + "notifications", req -> {
                List<Notification> list = new ArrayList<>(s.auth(req).user().notifications);
                Collections.reverse(list);
                return page(list, req.qInt("pi", 1), req.qInt("ps", 20)).stream().map(n -> obj("id", n.id,
                        "channelUID", null, "createdAt", n.created, "deleted", false, "deletedAt", null, "isRead", n.read,
                        "publishDate", n.created, "schema", "Text", "updatedAt", n.created,
                        "body", obj("caption", n.caption, "description", n.description, "imageUrl", null, "linkUrl", null))).toList();
            });
            r.get(U + "notifications/unreaded-count",
                    req -> (int) s.auth(req).user().notifications.stream().filter(n -> !n.read).count());
            r.post(U + "notifications/read-all", req -> {
                s.auth(req).user().notifications.forEach(n -> n.read = true);
                return true;
            });
            r.post(U + "notifications/devices", req -> {
                User u = s.auth(req).user();
                String id = "dev-" + s.nextId();
                u.devices.put(id, req.need("deviceToken"));
                return obj("deviceTokenId", id, "deviceToken", u.devices.get(id));
            });
            r.put(U + "notifications/devices/{deviceTokenId}", req -> {
                User u = s.auth(req).user();
                String id = req.var("deviceTokenId");
                if (!u.devices.containsKey(id)) throw Http.notFound("device " + id);
                u.devices.put(id, req.need("deviceToken"));
                return obj("deviceTokenId", id, "deviceToken", u.devices.get(id));
            });
            r.get(U + "pop-up", req -> {
                s.auth(req);
                return new ArrayList<>(s.popUps);
            });
            r.get(U + "sliders", req -> {
                Profile p = s.auth(req).profile();
                List<JsonObject> out = new ArrayList<>(history(p, true));
                for (JsonElement id : c.section("sliders").getAsJsonArray(p.isKid ? "2" : "1")) {
                    JsonObject m = c.media(id.getAsLong());
                    if (c.visibleTo(p, null).test(m) && !p.history.containsKey(id.getAsLong())) out.add(c.slide(m));
                }
                return out;
            });
            for (String pageSlug : new String[] {"privacy-policy", "rules"}) {
                r.get("api/v1.0/static-pages/" + pageSlug, req -> {
                    JsonObject pg = c.section("staticPages").getAsJsonObject(pageSlug).deepCopy();
                    pg.addProperty("slug", pageSlug);
                    return pg;
                });
            }
            r.get("api/v1.0/medias/user-taste-items", req -> {
                Profile p = s.auth(req).profile();
                return page(c.titles(c.visibleTo(p, null)), req.qInt("pi", 1), req.qInt("ps", 20)).stream()
                        .map(m -> obj("id", Catalogue.id(m), "type", Catalogue.str(m, "type"), "caption", Catalogue.str(m, "caption"),
                                "slug", Catalogue.slug(m), "imageUrl", c.image(Catalogue.id(m), "poster"),
                                "isSelected", p.tastes.contains(Catalogue.id(m)))).toList();
            });
            r.post("api/v1.0/user/taste", req -> {
                Profile p = s.auth(req).profile();
                List<Long> ids = req.longList(req.body());
                ids.forEach(this::existing);
                p.tastes.clear();
                p.tastes.addAll(ids);
                p.tasteDone = true;
                return true;
            });
            r.post("api/v1.0/user/taste-skip", req -> s.auth(req).profile().tasteDone = true);
        }

        // ---- shapes and helpers ----

        JsonObject user(User u) {
            boolean paid = u.subscriptionTo != null;
            // Whole days left, counted up: the app reminds the user once these fall to the config's
            // remindSubscriptionEndAllertInDays.
            long daysLeft = paid ? Math.max(0, (java.time.Duration.between(java.time.Instant.now(),
                    java.time.Instant.parse(u.subscriptionTo)).toHours() + 23) / 24) : 0;
            boolean ending = daysLeft <= c.section("config").get("remindSubscriptionEndAllertInDays").getAsInt();
            return obj("id", String.valueOf(u.id), "guid", u.guid, "firstName", u.firstName, "lastName", u.lastName,
                    "hasFixedPassword", u.password != null,
                    "email", u.isEmail() ? u.userName : null, "registrationPhone", u.isEmail() ? null : u.userName,
                    "lockEnable", u.lockEnable, "maskedEmail", u.isEmail() ? mask(u.userName) : null,
                    "maskedRegistrationPhone", !u.isEmail() && u.userName != null ? mask(u.userName) : null,
                    "pinCode", u.pinCode, "commercialNotificationEnable", false,
                    "subscription", paid ? obj("validFromDate", u.subscriptionFrom, "validToDate", u.subscriptionTo,
                            "recurringDuration", daysLeft, "paymentMethod", "Gateway", "autoRenewOrder", false,
                            "hasSubscriptionHistory", true, "showSubscriptionAlert", ending) : null,
                    "purchasedMedias", List.of(), "regions", List.of("IR"), "providerInfo", null,
                    "hashedEmail", null, "hashedRegistrationPhone", null,
                    "userTasteInserted", u.profiles.values().stream().anyMatch(p -> p.tasteDone),
                    "vpnDetected", s.vpnMessage != null, "vpnMessage", s.vpnMessage, "directDebitContract", null);
        }

        JsonObject profile(Profile p, Session ses) {
            return obj("active", ses.profile() == p, "caption", p.caption, "isDefault", p.isDefault, "isKid", p.isKid,
                    "profileId", p.id, "ageRangeValue", p.ageRangeValue,
                    "avatar", p.avatarId == null ? null : avatar(p.avatarId), "ageRange", c.ageRange(p.ageRangeValue),
                    "isLock", p.isLock(), "userTasteStatus", p.tasteDone ? "Done" : "None",
                    "watchTimeRestriction", p.watchTimeRestriction, "watchStartTime", p.watchStartTime,
                    "watchEndTime", p.watchEndTime,
                    "profileMediaBlackList", p.blacklist.stream().filter(c::exists).map(id -> {
                        JsonObject m = c.media(id);
                        return obj("caption", Catalogue.str(m, "caption"), "imageUrl", c.image(id, "poster"),
                                "slug", Catalogue.slug(m), "id", id, "productionYear", String.valueOf(m.get("year").getAsInt()));
                    }).toList());
        }

        JsonObject avatar(long id) {
            return obj("picturePath", c.base + "static/avatars/" + id + ".png", "description", "Avatar " + id,
                    "profileAvatarId", id, "isMore", false);
        }

        List<JsonObject> avatars(JsonObject group) {
            List<JsonObject> out = new ArrayList<>();
            group.getAsJsonArray("avatars").forEach(e -> out.add(avatar(e.getAsLong())));
            return out;
        }

        Profile profileOf(User u, long id) {
            Profile p = u.profiles.get(id);
            if (p == null) throw Http.notFound("profile " + id);
            return p;
        }

        void rename(Profile p, String caption) {
            if (caption.length() < 2 || caption.length() > 20) throw fail(20564, "profile name must have 2 to 20 characters");
            p.caption = caption;
        }

        void setAgeRange(Profile p, long rangeId) {
            JsonObject range = c.ageRangeById(rangeId);
            if (p.isKid && !range.get("isKid").getAsBoolean()) throw fail(20557, "not a kids age range");
            p.ageRangeValue = range.get("value").getAsInt();
        }

        JsonObject watchPolicy(Profile p, long lastDuration) {
            boolean playable = p.inWatchTime();
            return obj("profilePolicyPlayable", playable,
                    "profilePolicyMessage", playable ? "" : "Watching is allowed " + p.watchStartTime + "-" + p.watchEndTime,
                    "profilePolicyTitle", playable ? "" : "Outside watch time", "pingIntervalInSecond", 60,
                    "pingContinue", playable, "lastDuration", lastDuration);
        }

        long existing(long mediaId) {
            c.media(mediaId);
            return mediaId;
        }

        long firstNum(Http.Req req, String... names) {
            for (String n : names) if (req.num(n) != null) return req.num(n);
            return 0;
        }

        static boolean oldestFirst(String sortOrder) {
            return sortOrder != null && (sortOrder.toLowerCase().startsWith("old") || sortOrder.toLowerCase().contains("asc"));
        }

        /** Media items for ids kept oldest-first, newest first unless sortOrder asks otherwise. */
        List<JsonObject> mediaOf(List<Long> ids, Profile p, String sortOrder) {
            List<Long> ordered = new ArrayList<>(ids);
            if (!oldestFirst(sortOrder)) Collections.reverse(ordered);
            return ordered.stream().filter(c::exists).map(c::media).filter(c.visibleTo(p, null)).map(c::item).toList();
        }

        List<Long> reacted(Profile p, String state) {
            String wanted = state == null ? "like" : state.toLowerCase();
            return p.reactions.entrySet().stream().filter(e -> e.getValue().equals(wanted)).map(Map.Entry::getKey).toList();
        }

        JsonObject coverInfo(List<Long> ids) {
            List<Long> known = ids.stream().filter(c::exists).toList();
            return obj("imageUrl", known.isEmpty() ? null : c.image(known.get(known.size() - 1), "poster"),
                    "totalCount", known.size());
        }

        /** Watch history newest first; "continuing" keeps only started, unfinished items. */
        List<JsonObject> history(Profile p, boolean continuing) {
            List<History> list = new ArrayList<>(p.history.values());
            Collections.reverse(list);
            List<JsonObject> out = new ArrayList<>();
            for (History h : list) {
                if (!c.exists(h.mediaId) || (continuing && (h.percent <= 0 || h.percent >= 95))) continue;
                JsonObject o = c.item(c.media(h.mediaId));
                o.addProperty("watchHistoryId", h.id);
                o.addProperty("mediaType", Catalogue.str(c.media(h.mediaId), "type"));
                o.addProperty("percent", h.percent);
                o.addProperty("position", h.position);
                o.addProperty("lastPosition", h.position);
                o.addProperty("lastWatchDate", h.updated);
                o.addProperty("duration", h.duration);
                out.add(o);
            }
            return out;
        }

        Playlist playlist(Profile p, long id) {
            Playlist pl = p.playlists.get(id);
            if (pl == null) throw Http.notFound("play list " + id);
            return pl;
        }

        String uniqueName(Profile p, String name, long self) {
            if (p.playlists.values().stream().anyMatch(x -> x.id != self && x.name.equalsIgnoreCase(name))) {
                throw fail(25002, "a list with this name exists");
            }
            return name;
        }

        JsonObject playlistItem(PlaylistItem i) {
            JsonObject m = c.media(i.mediaId());
            return obj("userPlayListItemId", i.itemId(), "caption", Catalogue.str(m, "caption"),
                    "contentPlayAccessType", m.get("free").getAsBoolean() ? "Free" : "None", "createDateTimeUtc", i.created(),
                    "imageUrl", c.image(i.mediaId(), "poster"), "mediaType", Catalogue.str(m, "type"), "postId", i.mediaId(),
                    "published", true, "slug", Catalogue.slug(m), "unknownDatePublish", false);
        }

        JsonObject playlistSummary(Playlist pl, Long mediaId) {
            PlaylistItem hit = mediaId == null ? null
                    : pl.items.stream().filter(i -> i.mediaId() == mediaId).findFirst().orElse(null);
            List<PlaylistItem> recent = new ArrayList<>(pl.items);
            Collections.reverse(recent);
            return obj("userPlayListId", pl.id, "userPlayListName", pl.name, "userPlayListItemCount", pl.items.size(),
                    "userPlayListItems", recent.stream().limit(3).map(i -> obj("postImageUrl", c.image(i.mediaId(), "poster"))).toList(),
                    "mediaExists", hit != null, "existsPlayListItemId", hit == null ? null : hit.itemId());
        }

        String lookup(String listName, String idKey, int id) {
            return c.list(listName).stream().filter(x -> x.get(idKey).getAsInt() == id)
                    .map(x -> Catalogue.str(x, "name")).findFirst().orElse(null);
        }

        static String mask(String value) {
            return value.length() <= 4 ? "****" : value.substring(0, 2) + "*".repeat(value.length() - 4) + value.substring(value.length() - 2);
        }
    }
}
