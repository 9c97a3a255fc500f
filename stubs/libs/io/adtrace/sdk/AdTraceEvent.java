// Stand-in for the AdTrace Android SDK (io.adtrace:android-sdk:2.5.0) event.
package io.adtrace.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdTraceEvent {
    public final String eventToken;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdTraceEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
