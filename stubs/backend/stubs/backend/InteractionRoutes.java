// Stand-in for the app's interactional-player API (InteractionalMediaApi): a media's campaign of
// questions shown during playback, each question's detail, and the profile's answer, which it keeps.
package stubs.backend;

import static stubs.backend.Catalogue.id;
import static stubs.backend.Catalogue.str;
import static stubs.backend.Http.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class InteractionRoutes {
    private static final String P = "api/v1.0/interactional-players/campaign/{campaignId}/";

    private InteractionRoutes() {}

    static void register(Http.Router r, Store s, Catalogue c) {
        r.get(P + "questions", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : campaign(c, req).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                out.add(obj("questionId", id(q), "questionDisplayStartTimeInSecond", q.get("at").getAsInt(),
                        "forcePause", q.get("forcePause").getAsBoolean()));
            }
            return out;
        });
        r.get(P + "question/{questionId}", req -> {
            JsonObject q = question(c, req);
            List<JsonObject> options = new ArrayList<>();
            q.getAsJsonArray("options").forEach(e -> options.add(
                    obj("questionOptionId", id(e.getAsJsonObject()), "questionOptionTitle", str(e.getAsJsonObject(), "title"))));
            return obj("questionId", id(q), "questionTitle", str(q, "title"),
                    "questionDisplayDurationInSecond", q.get("duration").getAsInt(),
                    "forcePause", q.get("forcePause").getAsBoolean(), "questionOptions", options);
        });
        // The answer: one option of the question, kept per profile (a later answer replaces it).
        r.post(P + "question/{questionId}", req -> {
            Store.Session ses = s.auth(req);
            JsonObject q = question(c, req);
            Long option = req.num("questionOptionId");
            boolean known = false;
            for (JsonElement e : q.getAsJsonArray("options")) known |= option != null && id(e.getAsJsonObject()) == option;
            if (!known) throw Http.notFound("option " + option);
            ses.profile().answers.put(id(q), option);
            return true;
        });
    }

    private static JsonObject campaign(Catalogue c, Http.Req req) {
        long campaignId = req.varLong("campaignId");
        for (JsonObject k : c.list("campaigns")) if (id(k) == campaignId) return k;
        throw Http.notFound("campaign " + campaignId);
    }

    private static JsonObject question(Catalogue c, Http.Req req) {
        long questionId = req.varLong("questionId");
        for (JsonElement e : campaign(c, req).getAsJsonArray("questions")) {
            if (id(e.getAsJsonObject()) == questionId) return e.getAsJsonObject();
        }
        throw Http.notFound("question " + questionId);
    }
}
