// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) plugin entry point. No network:
// it keeps its options, activity and adapter, and records calls in memory.
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Plugin {
    private final List<String> calls = new ArrayList<>();
    private boolean started;
    private final Options options;
    private final Context context;
    private Activity activity;
    private Object adapter;

    public Plugin(Options options, Context context) {
        this.options = options == null ? new Options() : options;
        this.context = context;
    }

    public Options getOptions() {
        return options;
    }

    public Context getContext() {
        return context;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        record("setActivity");
    }

    public Activity getActivity() {
        return activity;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
        started = false;
        record("setAdapter");
    }

    public Object getAdapter() {
        return adapter;
    }

    /** Drops the adapter; stopPings is accepted for the caller's signature. */
    public void removeAdapter(boolean stopPings) {
        adapter = null;
        started = false;
        record("removeAdapter");
    }

    /** Whether the view is already started on the plugin side (name not established from the docs). */
    public boolean isStarted() {
        return started;
    }

    /** Signals that the player became ready (name not established from the docs). */
    public void playerReady() {
        record("playerReady");
    }

    protected synchronized void record(String call) {
        calls.add(call);
    }

    public synchronized List<String> getCalls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }
}
