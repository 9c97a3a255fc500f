/*
 * Adapts delegate to the platform SegmentFinder. Each override passes the offset through unchanged
 * and returns the delegate's answer as is.
 */
package text

import android.text.SegmentFinder
import io.sentry.internal.debugmeta.c_2

/** Exposes the boundaries found by [delegate] as a platform [SegmentFinder]. */
class BoundaryFinder(private val delegate: c_2) : SegmentFinder() {
    /**
     * The four queries map onto the delegate's D, t, u and C in a fixed pairing, so swapping one
     * changes which boundary callers get.
     */
    override fun nextEndBoundary(offset: Int): Int =
        delegate.D(offset)

    override fun nextStartBoundary(offset: Int): Int =
        delegate.t(offset)

    override fun previousEndBoundary(offset: Int): Int =
        delegate.u(offset)

    override fun previousStartBoundary(offset: Int): Int =
        delegate.C(offset)
}
