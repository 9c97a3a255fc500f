/*
 * Holds one ad break as VmapParser fills it: the timeOffset and breakId attributes as raw text,
 * the ad source, and the tracking entries in document order. The tracking list is filled in place
 * through getAdTracking. The source is set directly or built from a VastBuilder by setVast.
 */
package com.lanlania.garlador.utils.advertisement.model.vmap;

import com.lanlania.garlador.utils.advertisement.model.common.AdTracking;

import java.util.ArrayList;
import java.util.List;

/** An AdBreak element of a VMAP document. */
public class AdBreak {
    /**
     * Kept as written in the document; nothing here parses it into a time.
     */
    private String timeOffset;
    private String breakId;
    private AdSource adSource;
    private final List<AdTracking> adTracking = new ArrayList<>();

    public String getTimeOffset() { return timeOffset; }
    public void setTimeOffset(String timeOffset) { this.timeOffset = timeOffset; }
    public String getBreakId() { return breakId; }
    public void setBreakId(String breakId) { this.breakId = breakId; }
    public AdSource getAdSource() { return adSource; }
    public void setAdSource(AdSource adSource) { this.adSource = adSource; }
    public List<AdTracking> getAdTracking() { return adTracking; }

    /** The break's ads come from the VAST data the builder holds. */
    public void setVast(VastBuilder builder) { this.adSource = builder.build(); }
}
