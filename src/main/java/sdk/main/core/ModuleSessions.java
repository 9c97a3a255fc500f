/*
 * Records session and user events through the core's event recorder: session start and end, login,
 * logout and profile updates. sessionStart is the only state, and zero means no open session, so
 * endSession without a prior beginSession records nothing. Login and logout force a send and
 * change the core's user id.
 */
package sdk.main.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Sessions and the logged-in user.
 */
public class ModuleSessions extends ModuleBase {
    private long sessionStart;

    ModuleSessions(CoreInternal core, Config config) {
        super(core);
    }

    void beginSession() {
        sessionStart = UtilsTime.currentTimestampMs();
        _int.events().recordSystemEvent("session_start");
    }

    void endSession() {
        if (sessionStart == 0) return;
        Map<String, Object> segmentation = new HashMap<>();
        // Whole seconds, truncated: 95,400 ms gives 95.
        segmentation.put("duration", (UtilsTime.currentTimestampMs() - sessionStart) / 1000L);
        // Reset before recording, so a second endSession call does nothing.
        sessionStart = 0;
        _int.events().recordSystemEvent("session_end", segmentation);
    }

    public void recordLogin(UserDetails userDetails) {
        if (userDetails == null || userDetails.userId == null) {
            // Throws IllegalArgumentException when the details or the user id are missing.
            throw new IllegalArgumentException("A user id is required to record a login");
        }
        _int.setUserId(userDetails.userId);
        _int.events().recordSystemEvent("login", userDetails);
        _int.sendEventsForced();
    }

    public void recordLogout() {
        _int.events().recordSystemEvent("logout");
        _int.sendEventsForced();
        // The logout event is recorded and sent while the old user id is still set; the id is
        // cleared only afterwards.
        _int.setUserId(null);
    }

    /**
     * A profile with another user id switches the user first.
     */
    public void updateProfile(UserDetails userDetails) {
        if (userDetails == null) return;
        // A null id or the current id keeps the user unchanged.
        if (userDetails.userId != null && !userDetails.userId.equals(_int.getUserId())) {
            _int.setUserId(userDetails.userId);
        }
        Map<String, Object> segmentation = new HashMap<>();
        // Only non-null fields go into the event, and the attributes are copied into a new map.
        if (userDetails.firstName != null) segmentation.put("firstName", userDetails.firstName);
        if (userDetails.lastName != null) segmentation.put("lastName", userDetails.lastName);
        if (userDetails.hashedEmail != null) segmentation.put("hashedEmail", userDetails.hashedEmail);
        if (userDetails.hashedPhone != null) segmentation.put("hashedPhone", userDetails.hashedPhone);
        if (userDetails.userAttributes != null) segmentation.put("attributes", new HashMap<>(userDetails.userAttributes));
        _int.events().recordSystemEvent("profile_update", segmentation, null, userDetails);
    }
}
