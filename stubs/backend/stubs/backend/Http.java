// Stand-in for the app's backend, used by tests and the start command: request/response plumbing
// (request view, path router, JSON helpers, error type) shared by the route files.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {}

    /** A route body: returns the value for ApiResponse.result, or a {@link Raw} sent as is. */
    interface Handler {
        Object handle(Req req);
    }

    /** A body sent without the ApiResponse envelope. */
    record Raw(int status, String contentType, byte[] body) {
        static Raw json(Object value) {
            return new Raw(200, "application/json; charset=utf-8",
                    GSON.toJson(tree(value)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Ends a request with a failed envelope: HTTP status plus the app's numeric error code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A business error: HTTP 200 with succeeded=false, so the app can map the code to a message. */
    static ApiError fail(int code, String message) {
        return new ApiError(200, code, message);
    }

    static ApiError notFound(String what) {
        return new ApiError(404, 404, what + " not found");
    }

    // ---- JSON helpers ----

    static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement e) return e;
        return GSON.toJsonTree(value);
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}; null values stay as JSON null. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(tree(item));
        return a;
    }

    static JsonObject envelope(boolean ok, Object result, Integer code, String message) {
        JsonObject error = ok ? null : obj("code", code, "message", message, "details", message);
        return obj("succeeded", ok, "result", ok ? result : null, "error", error);
    }

    /** One page of a list; pages are 1-based (pi/page 0 or less reads as the first page). */
    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(0, pageIndex - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- request view ----

    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final String bodyText;
        final Map<String, String> vars = new HashMap<>();
        private JsonElement body;

        Req(String method, String path, String rawQuery, Headers headers, String bodyText) {
            this.method = method;
            this.path = path;
            this.query = parseQuery(rawQuery);
            this.headers = headers;
            this.bodyText = bodyText;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String q(String name) {
            return query.get(name);
        }

        int qInt(String name, int fallback) {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
            } catch (NumberFormatException e) {
                throw fail(10601, "bad number in " + name);
            }
        }

        Boolean qBool(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : Boolean.parseBoolean(v);
        }

        String var(String name) {
            return vars.get(name);
        }

        long varLong(String name) {
            try {
                return Long.parseLong(vars.get(name));
            } catch (NumberFormatException e) {
                throw notFound(name + " " + vars.get(name));
            }
        }

        JsonElement body() {
            if (body == null) {
                try {
                    body = bodyText.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(bodyText);
                } catch (RuntimeException e) {
                    throw new ApiError(400, 400, "body is not JSON");
                }
            }
            return body;
        }

        /** A body field; the app sends both "Caption" and "caption" styles, so case is ignored. */
        JsonElement field(String name) {
            if (!body().isJsonObject()) return null;
            for (Map.Entry<String, JsonElement> e : body().getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
            }
            return null;
        }

        String str(String name) {
            JsonElement e = field(name);
            return e == null ? null : e.getAsString();
        }

        /** A required, non-blank string field; error 10601 ("empty input") otherwise. */
        String need(String name) {
            String v = str(name);
            if (v == null || v.isBlank()) throw fail(10601, name + " is empty");
            return v.trim();
        }

        Long num(String name) {
            JsonElement e = field(name);
            if (e == null) return null;
            try {
                return e.getAsLong();
            } catch (RuntimeException ex) {
                throw fail(10601, name + " is not a number");
            }
        }

        List<Long> longList(JsonElement e) {
            List<Long> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsLong()));
            return out;
        }

        private static Map<String, String> parseQuery(String raw) {
            Map<String, String> out = new HashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(decode(k), decode(v));
            }
            return out;
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- router ----

    /** Matches "api/v1.0/medias/{mediaId}/related"-style templates, segment by segment. */
    static final class Router {
        private record Route(String method, String[] parts, Handler handler) {}

        private final List<Route> routes = new ArrayList<>();

        void get(String template, Handler h) { add("GET", template, h); }
        void post(String template, Handler h) { add("POST", template, h); }
        void put(String template, Handler h) { add("PUT", template, h); }
        void delete(String template, Handler h) { add("DELETE", template, h); }

        void add(String method, String template, Handler h) {
            routes.add(new Route(method, split(template), h));
        }

        /** The handler for this request with its path variables filled in, or null. */
        Handler find(Req req) {
            String[] parts = split(req.path);
            for (Route r : routes) {
                if (r.method.equals(req.method) && matches(r.parts, parts, req.vars)) return r.handler;
            }
            req.vars.clear();
            return null;
        }

        private static boolean matches(String[] template, String[] parts, Map<String, String> vars) {
            if (template.length != parts.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String t = template[i];
                if (t.startsWith("{") && t.endsWith("}")) found.put(t.substring(1, t.length() - 1), decode(parts[i].replace("+", "%2B")));
                else if (!t.equalsIgnoreCase(parts[i])) return false;
            }
            vars.clear();
            vars.putAll(found);
            return true;
        }

        private static String[] split(String path) {
            String p = path.replaceAll("^/+|/+$", "");
            return p.isEmpty() ? new String[0] : p.split("/");
        }
    }
}
