/*
 * Turns a Throwable into a "crash" system event whose segmentation holds the full printed stack
 * trace, a nonfatal flag and OS details, then asks the core to send at once.
 */
package sdk.main.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Records exceptions the app hands in as crash events.
 */
public class ModuleCrashes extends ModuleBase {

    ModuleCrashes(CoreInternal core, Config config) {
        super(core);
    }

    public void recordHandledException(Throwable exception) {
        record(exception, true);
    }

    public void recordUnhandledException(Throwable exception) {
        record(exception, false);
    }

    private void record(Throwable exception, boolean nonFatal) {
        // Returns without recording when the core reports no consent for crashes.
        if (!_int.getConsent("crashes")) return;
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("error", trace.toString());
        segmentation.put("nonfatal", nonFatal);
        segmentation.put("os", DeviceInfo.getOS());
        segmentation.put("osVersion", DeviceInfo.getOSVersion());
        _int.events().recordSystemEvent("crash", segmentation);
        // Sends right away instead of waiting for more events to queue up.
        _int.sendEventsForced();
    }
}
