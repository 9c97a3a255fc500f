/*
 * Passes two millisecond durations to the a_2 superclass, either given directly or as a count
 * times a unit, and offers day, hour and minute as units in milliseconds.
 */
package com.lanlania.garlador.mobile.repository.api.models;

import com.a.a.a.a_2;

public class CacheModel extends a_2 {

    public CacheModel(long maxAgeMilliseconds, long staleWhileRevalidateMilliseconds) {
        super(maxAgeMilliseconds, staleWhileRevalidateMilliseconds);
    }

    public CacheModel(int intervalTime, long interval) {
        // Both values get the same product, which is computed in long because the int is widened,
        // so new CacheModel(2, hour) passes 7,200,000 twice.
        this(intervalTime * interval, intervalTime * interval);
    }

    /**
     * The int arithmetic here gives 86,400,000, which still fits in an int, so nothing overflows
     * before it is widened to long.
     */
    public static final long day = 24 * 60 * 60 * 1000;
    public static final long hour = 60 * 60 * 1000;
    public static final long minute = 60 * 1000;

}
