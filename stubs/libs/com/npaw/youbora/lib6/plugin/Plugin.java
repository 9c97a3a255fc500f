// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) plugin entry point. No network:
// it keeps its options, activity and adapter, and records calls in memory.
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;

public class Plugin extends b_2 {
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
        p = false;
        record("setAdapter");
    }

    public Object getAdapter() {
        return adapter;
    }

    /** Drops the adapter; stopPings is accepted for the caller's signature. */
    public void removeAdapter(boolean stopPings) {
        adapter = null;
        p = false;
        record("removeAdapter");
    }
}
