package text

import android.text.TextPaint
import paint.TextRunCursorCompat
import segmentation.BoundaryIterator
import textcursor.PreviousCursorCompat

/** A [BoundaryIterator] that finds cursor positions in [text] as measured with [paint]. */
class PaintBreaker(
    private val text: CharSequence,
    private val paint: TextPaint,
) : BoundaryIterator(4) {
    /**
     * Both directions pass the full text length, so boundaries are measured against the whole
     * text.
     */
    override fun nextBoundary(i: Int): Int =
        TextRunCursorCompat.getTextRunCursor(paint, text, text.length, i)

    override fun previousBoundary(i: Int): Int =
        PreviousCursorCompat.getPreviousCursor(paint, text, text.length, i)
}
