// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) client
// configuration, under the short name the project code calls it by.
package com.rudderstack.android.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public final String dataPlaneUrl;
    public final int flushQueueSize;
    public final c_2 first;
    public final String controlPlaneUrl;
    public final List<Object> factories;
    public final List<Object> customFactories;
    public final c_2 second;

    public p_2(String dataPlaneUrl, int flushQueueSize, c_2 first, String controlPlaneUrl,
               List<Object> factories, List<Object> customFactories, c_2 second) {
        this.dataPlaneUrl = dataPlaneUrl;
        this.flushQueueSize = flushQueueSize;
        this.first = first;
        this.controlPlaneUrl = controlPlaneUrl;
        this.factories = factories == null ? new ArrayList<>() : factories;
        this.customFactories = customFactories == null ? new ArrayList<>() : customFactories;
        this.second = second;
    }
}
