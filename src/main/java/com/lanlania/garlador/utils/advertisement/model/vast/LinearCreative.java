/*
 * Holds what VastParser reads from one Linear element. The media file list and the tracker map are
 * created once and filled in place, through getMediaFiles and addTracker. The click address, skip
 * offset and duration are set as the parser reads them.
 */
package com.lanlania.garlador.utils.advertisement.model.vast;

import com.lanlania.garlador.utils.advertisement.model.common.AdTracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Linear element: its media files, click-through address, skip offset in seconds (null when the
 * ad cannot be skipped), duration and the tracking addresses of each event.
 */
public class LinearCreative {
    private final List<MediaFile> mediaFiles = new ArrayList<>();
    private String clickUrl;
    private Double skipOffset;
    /**
     * Stays -1 when no Duration element is read. VastParser also produces -1 when the duration
     * text cannot be parsed.
     */
    private long durationMs = -1L;
    /**
     * Keyed by event, each with its addresses in the order they were added.
     */
    private final Map<AdTracking.TrackingEvent, List<String>> trackers = new HashMap<>();

    public List<MediaFile> getMediaFiles() { return mediaFiles; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
    public Double getSkipOffset() { return skipOffset; }
    public void setSkipOffset(Double skipOffset) { this.skipOffset = skipOffset; }
    public long getDurationMs() { return durationMs; }
    public void setDurationMs(long durationMs) { this.durationMs = durationMs; }
    public Map<AdTracking.TrackingEvent, List<String>> getTrackers() { return trackers; }

    /**
     * Creates an event's list on its first address. Adding the same address twice keeps both
     * entries.
     */
    public void addTracker(AdTracking.TrackingEvent event, String url) {
        List<String> urls = trackers.get(event);
        if (urls == null) {
            urls = new ArrayList<>();
            trackers.put(event, urls);
        }
        urls.add(url);
    }
}
