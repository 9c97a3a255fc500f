// Stand-in for the app's backend, used by tests and the start command: the in-memory state
// (users, tokens, profiles and their lists, pending OTP flows, comments, orders). Every route runs
// under this object's lock, so the collections need no further synchronisation.
package stubs.backend;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final int MAX_PROFILES = 5;
    /** Reported with each sign from check-password / check-otp; signs are spent on use, not timed out here. */
    static final int SIGN_TTL_SECONDS = 120;

    static final class User {
        final long id;
        final String guid = UUID.randomUUID().toString();
        final boolean anonymous;
        String userName; // phone number or e-mail, null for anonymous users
        String firstName = "";
        String lastName = "";
        String password;
        String pinCode;
        boolean lockEnable;
        String subscriptionFrom;
        String subscriptionTo;
        String birthDate;
        int gender;
        int stateId;
        int countryId;
        final Map<Long, Profile> profiles = new LinkedHashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<Notification> notifications = new ArrayList<>();
        final Map<String, String> devices = new LinkedHashMap<>();
        final Set<String> redeemedVouchers = new LinkedHashSet<>();
        final Map<Long, Instant> tickets = new LinkedHashMap<>(); // media id -> end of the rent
        String playingOn; // the login (token) whose play holds the account's one stream, since playedAt
        Instant playedAt;

        boolean hasTicket(long mediaId) {
            return tickets.containsKey(mediaId) && tickets.get(mediaId).isAfter(Instant.now());
        }

        User(long id, boolean anonymous) {
            this.id = id;
            this.anonymous = anonymous;
        }

        boolean isEmail() {
            return userName != null && userName.contains("@");
        }

        Profile defaultProfile() {
            return profiles.values().stream().filter(p -> p.isDefault).findFirst().orElseThrow();
        }
    }

    static final class Profile {
        final long id;
        String caption;
        boolean isKid;
        boolean isDefault;
        Long avatarId;
        int ageRangeValue;
        String pinCode;
        /** The daily watch limit as "hh:mm" (none when null or empty). */
        String watchTimeRestriction;
        String watchStartTime;
        String watchEndTime;
        String defaultSubtitle = "Persian";
        String defaultLanguage = "Original";
        boolean tasteDone;
        final Set<Long> blacklist = new LinkedHashSet<>();
        final Set<Long> tastes = new LinkedHashSet<>();
        /** Media id to "like" or "dislike", in the order they were set. */
        final Map<Long, String> reactions = new LinkedHashMap<>();
        final Set<Long> favorites = new LinkedHashSet<>();
        /** Watch history by media id, most recently updated last. */
        final Map<Long, History> history = new LinkedHashMap<>();
        final Map<Long, Playlist> playlists = new LinkedHashMap<>();
        final List<String> searches = new ArrayList<>();
        /** A media question's id to the option the profile chose. */
        final Map<Long, Long> answers = new LinkedHashMap<>();

        Profile(long id) {
            this.id = id;
        }

        boolean isLock() {
            return pinCode != null;
        }

        /** Inside the profile's watch hours (always, without both ends of the hours). */
        boolean inWatchTime() {
            if (watchStartTime == null || watchStartTime.isEmpty() || watchEndTime == null || watchEndTime.isEmpty()) return true;
            java.time.LocalTime now = java.time.LocalTime.now();
            return !now.isBefore(java.time.LocalTime.parse(watchStartTime)) && !now.isAfter(java.time.LocalTime.parse(watchEndTime));
        }
    }

    static final class History {
        final String id;
        final long mediaId;
        long position;
        long duration;
        int percent;
        String updated;

        History(String id, long mediaId) {
            this.id = id;
            this.mediaId = mediaId;
        }
    }

    static final class Playlist {
        final long id;
        String name;
        long touched;
        final List<PlaylistItem> items = new ArrayList<>();

        Playlist(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    record PlaylistItem(long itemId, long mediaId, String created) {}

    /** A pending OTP / remote-login flow, keyed by the sign handed to the app. */
    static final class Flow {
        final String sign = UUID.randomUUID().toString();
        final String kind;
        final String userName;
        final String otp;
        boolean verified;
        Long userId;

        Flow(String kind, String userName, String otp) {
            this.kind = kind;
            this.userName = userName;
            this.otp = otp;
        }
    }

    static final class Comment {
        final String id = UUID.randomUUID().toString();
        long mediaId;
        String mediaType;
        String body;
        int flag;
        long userId;
        long profileId;
        String profileCaption;
        String created;
        final Map<Long, String> reactions = new HashMap<>(); // profile id -> "Like"/"Dislike"
    }

    static final class Order {
        String orderNo;
        String productCode;
        String productName;
        long amount;
        long discount;
        String discountCode;
        String created;
        boolean approved;
    }

    static final class Notification {
        final String id = UUID.randomUUID().toString();
        String caption;
        String description;
        String created;
        boolean read;
    }

    record Session(User user, Profile profile) {}

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Flow> flows = new HashMap<>();
    /** Short-lived "signs" proving a recent password/OTP check, mapped to the user. */
    final Map<String, Long> signs = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    /** The contact-us messages sent (messages/contact-us), each with its tracking code. */
    final List<com.google.gson.JsonObject> contactMessages = new ArrayList<>();
    /** The click log's actions (media-tracker/viewdetail), each its query as sent. */
    final List<com.google.gson.JsonObject> viewDetails = new ArrayList<>();
    final Map<String, String> lastOtp = new HashMap<>();
    /** Events the in-app messaging/push SDK posted (api/sdk/track/events), each with its device id. */
    final List<com.google.gson.JsonObject> sdkEvents = new ArrayList<>();
    /** Push ids whose delivery the SDK reported (api/sdk/track/delivered). */
    final List<String> sdkDelivered = new ArrayList<>();
    /** The SDK's run-time settings for the app, published to its MQTT config topic. */
    final com.google.gson.JsonObject sdkSettings = SdkRoutes.appSettings();
    private final Random random = new Random(7);
    private long nextId = 1000;
    /** Test-only switch: while false, every purchase / payment finalisation fails. */
    volatile boolean purchasesAllowed;
    /** What the backend tells a client whose address it sees as a VPN exit; null while it sees none. */
    volatile String vpnMessage;
    /** What the backend tells a client it sees outside the titles' region; null while it blocks none. */
    volatile String aclMessage;
    /** The pop-up announcements the backend holds for its users (users/pop-up), newest last. */
    final List<com.google.gson.JsonObject> popUps = new ArrayList<>();
    /** Calls a route ("POST api/v1.0/comments") may take before the backend answers 429; a route not named has no limit. */
    final Map<String, Integer> requestsLeft = new HashMap<>();
    /** When set (system property backend.otp), every OTP sent is this code; otherwise random. */
    final String fixedOtp = System.getProperty("backend.otp");

    long nextId() {
        return ++nextId;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The server's time as the app reads its x-universal-time header (yyyyMMdd'T'HHmmssSSS'Z', UTC). */
    static String universalTime() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssSSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.now());
    }

    // ---- users, tokens, sessions ----

    User createUser(boolean anonymous, String userName) {
        User u = new User(nextId(), anonymous);
        u.userName = userName;
        users.put(u.id, u);
        Profile main = addProfile(u, anonymous ? "Guest" : "Me", false, 1L, 18);
        main.isDefault = true;
        Notification welcome = new Notification();
        welcome.caption = "Welcome";
        welcome.description = "Your account is ready.";
        welcome.created = now();
        u.notifications.add(welcome);
        return u;
    }

    Profile addProfile(User u, String caption, boolean kid, Long avatarId, int ageValue) {
        if (u.profiles.size() >= MAX_PROFILES) throw Http.fail(20501, "profile limit reached");
        if (caption == null || caption.trim().length() < 2 || caption.trim().length() > 20) {
            throw Http.fail(20564, "profile name must have 2 to 20 characters");
        }
        Profile p = new Profile(nextId());
        p.caption = caption.trim();
        p.isKid = kid;
        p.avatarId = avatarId;
        p.ageRangeValue = ageValue;
        u.profiles.put(p.id, p);
        return p;
    }

    User findByName(String userName) {
        return users.values().stream().filter(u -> userName.equalsIgnoreCase(u.userName)).findFirst().orElse(null);
    }

    String issueToken(User u) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, u.id);
        return token;
    }

    String issueSign(User u) {
        String sign = "sg-" + UUID.randomUUID();
        signs.put(sign, u.id);
        return sign;
    }

    /** A sign from check-password / check-otp, spent on use; error 10609 when unknown. */
    void spendSign(User u, String sign) {
        Long owner = sign == null ? null : signs.remove(sign);
        if (owner == null || owner != u.id) throw Http.fail(10609, "invalid or expired sign");
    }

    /** The caller from its token header, or null; the profile from X-Profile-Id when it is the user's. */
    Session session(Http.Req r) {
        String token = bearer(r);
        Long userId = token == null ? null : tokens.get(token);
        if (userId == null) return null;
        User u = users.get(userId);
        Profile p = null;
        String pid = firstNonBlank(r.header("X-Profile-Id"), r.header("profileId"));
        if (pid != null) {
            try {
                p = u.profiles.get(Long.parseLong(pid.trim()));
            } catch (NumberFormatException ignored) {
                // falls back to the default profile
            }
        }
        return new Session(u, p != null ? p : u.defaultProfile());
    }

    /** The token from "Authorization: Bearer ..." (or a bare value), "X-Auth-Token" or "auth_token". */
    static String bearer(Http.Req r) {
        String token = firstNonBlank(r.header("Authorization"), r.header("X-Auth-Token"), r.header("auth_token"));
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        return token;
    }

    /** Like session() but answers 401 without a valid token. */
    Session auth(Http.Req r) {
        Session s = session(r);
        if (s == null) throw new Http.ApiError(401, 401, "missing or unknown token");
        return s;
    }

    Session registered(Http.Req r) {
        Session s = auth(r);
        if (s.user().anonymous) throw new Http.ApiError(401, 401, "this call needs a registered user");
        return s;
    }

    // ---- OTP flows ----

    /** Starts a flow and "sends" its one-time code to userName (readable through lastOtp). */
    Flow startFlow(String kind, String userName) {
        String otp = fixedOtp != null ? fixedOtp : String.format("%06d", random.nextInt(1000000));
        lastOtp.put(userName.toLowerCase(), otp);
        return startFlow(kind, userName, otp);
    }

    Flow startFlow(String kind, String userName, String code) {
        Flow f = new Flow(kind, userName, code);
        flows.put(f.sign, f);
        return f;
    }

    /** Checks sign and code of a pending flow of one of the given kinds; 10609 / 10607 otherwise. */
    Flow verifyFlow(String sign, String otp, String... kinds) {
        Flow f = sign == null ? null : flows.get(sign);
        if (f == null || !List.of(kinds).contains(f.kind)) throw Http.fail(10609, "invalid or expired sign");
        if (otp == null || !otp.trim().equals(f.otp)) throw Http.fail(10607, "wrong one-time code");
        f.verified = true;
        return f;
    }

    Flow verifiedFlow(String sign, String... kinds) {
        Flow f = sign == null ? null : flows.get(sign);
        if (f == null || !f.verified || !List.of(kinds).contains(f.kind)) {
            throw Http.fail(10609, "invalid or expired sign");
        }
        flows.remove(sign);
        return f;
    }

    static String firstNonBlank(String... values) {
        for (String v : values) if (v != null && !v.isBlank()) return v;
        return null;
    }
}
