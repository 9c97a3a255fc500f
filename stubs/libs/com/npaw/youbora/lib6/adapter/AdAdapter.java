// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) ad adapter type. The project
// only checks for it and calls U().
package com.npaw.youbora.lib6.adapter;

public interface AdAdapter<PlayerT> {
    /** Clears the ad adapter's per-view state. */
    void U();
}
