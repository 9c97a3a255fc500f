package app.platform

import android.graphics.Rect
import android.os.Build.VERSION.SDK_INT
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.max
import kotlin.math.min

object TextBoundsMeasurer {

    /**
     * Retrieve text bounds for a section of a CharSequence.
     * @param paint the paint used to measure the text
     * @param text the CharSequence containing the text to measure
     * @param start the start offset of the text to measure
     * @param end the end offset of the text to measure
     */
    fun measureTextBounds(
        paint: TextPaint,
        text: CharSequence,
        start: Int,
        end: Int
    ): Rect {
        // Searching from start - 1 counts a span boundary exactly at start; if the first
        // transition is end, the whole range is measured in one pass with paint.
        if (text is Spanned && text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
            val attributedText = Rect()
            val boundsOfSection = Rect()

            // Create a text paint for use with Spanned Text
            val spannedPaint = TextPaint()

            var currentStart = start
            // Runs split at span boundaries: with a boundary at 4 in [0, 9), [0, 4) and [4, 9) are
            // measured separately.
            while (currentStart < end) {
                val currentEnd = text.nextSpanTransition(currentStart, end, MetricAffectingSpan::class.java)
                val spans = text.getSpans(currentStart, currentEnd, MetricAffectingSpan::class.java)

                // Update the paint with the new spans
                spannedPaint.set(paint)
                for (span in spans) {
                    // Empty spans are skipped and do not change the measuring paint.
                    if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                        span.updateMeasureState(spannedPaint)
                    }
                }

                if (SDK_INT >= 29) {
                    spannedPaint.getTextBounds(text, currentStart, currentEnd, boundsOfSection)
                } else {
                    // Before 29 the text is passed as a String, using the same offsets.
                    spannedPaint.getTextBounds(text.toString(), currentStart, currentEnd, boundsOfSection)
                }

                // Append the measured region to the Rect of the whole paragraph
                attributedText.right += boundsOfSection.width()
                attributedText.top = min(attributedText.top, boundsOfSection.top)
                attributedText.bottom = max(attributedText.bottom, boundsOfSection.bottom)

                currentStart = currentEnd
            }
            return attributedText
        }

        val bounds = Rect()
        if (SDK_INT >= 29) {
            paint.getTextBounds(text, start, end, bounds)
        } else {
            paint.getTextBounds(text.toString(), start, end, bounds)
        }

        return bounds
    }
}
