// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) plugin, under the short name the
// project code names it by. No network: calls are recorded in memory.
package com.npaw.youbora.lib6.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 {
    /** Listener of "infinity" (session) events; it is the project's own listener type. */
    public interface a extends app.tracking.InfinityTracker.InfinityListener {
    }

    /** Whether the view is already started on the plugin side. */
    public boolean p;

    private final List<String> calls = new ArrayList<>();

    protected synchronized void record(String call) {
        calls.add(call);
    }

    /** Signals that the player became ready. */
    public void E() {
        record("E");
    }

    public synchronized List<String> getCalls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }
}
