/*
 * Casts an object to SegmentFinder, throwing ClassCastException on mismatch.
 */
package app.platform;

import android.text.SegmentFinder;

public final class SegmentFinderHelper {
    public static SegmentFinder asSegmentFinder(Object finder) {
        return (SegmentFinder) finder;
    }
}
