package text

import segmentation.BoundaryIterator
import java.text.BreakIterator

/** A [BoundaryIterator] implementation that treats every character as a breaking boundary. */
class CharacterBreaker(private val sequence: CharSequence) : BoundaryIterator(4) {
    /**
     * BreakIterator needs a String, so the sequence is copied once. Later edits to a mutable
     * sequence go unseen.
     */
    private val iterator: BreakIterator = BreakIterator.getCharacterInstance().apply {
        this.setText(sequence.toString())
    }

    /**
     * Past either end, BreakIterator returns DONE.
     */
    override fun nextBoundary(i: Int): Int =
        iterator.following(i)

    override fun previousBoundary(i: Int): Int =
        iterator.preceding(i)
}
