/*
 * Records a history of text edits and maps a position through them to the span it covers on the
 * other side of those edits. addRange appends each edit as an (offset, old length, new length)
 * triple and grows the IntArray as needed. reduceRange replays the triples oldest first when
 * ascending and newest first otherwise, mapping both ends through packedSpan and joining them into
 * one span after each edit. The constructor's mode fixes the storage type of data: addRange and
 * reduceRange need the IntArray form and addItem the array form, while count serves both.
 */
package app.ranges

import checks.Preconditions
import textrange.TextRangePacking

import androidx.constraintlayout.core.b_2

import java.util.Arrays

import kotlin.math.max
import kotlin.math.min

/**
 * Mode 1 keeps (start, oldLength, newLength) triples in an [IntArray];
 * any other mode keeps a fixed-capacity array of items.
 */
class RangeStack(mode: Int) {
    /**
     * Holds an IntArray in mode 1 and a 256-slot Array<Any?> otherwise; each method casts it to
     * the form it needs, so calling a method meant for the other mode throws ClassCastException.
     */
    @JvmField
    var data: Any = if (mode == 1) IntArray(30) else arrayOfNulls<Any>(256)

    /**
     * Number of triples stored in mode 1, or of items stored otherwise.
     */
    @JvmField
    var count = 0

    /**
     * Returns the packed (start, end) span that position maps to after every recorded edit; with
     * no edits it returns (position, position).
     */
    fun reduceRange(position: Int, ascending: Boolean): Long {
        val v = data as IntArray
        var from = position
        var to = position
        when {
            count < 0 -> return TextRangePacking.pack(from, to)
            // When not ascending, each edit maps new-text positions back to old-text positions, so
            // the newest edit has to be undone first.
            !ascending -> {
                // Replay the recorded edits from the newest to the oldest
                for (index in count - 1 downTo 0) {
                    val offset = 3 * index
                    val start = v[offset]
                    val itemPosition = v[offset + 1]
                    val itemPositionEnd = v[offset + 2]
                    // From and to are mapped separately and then joined into the span from the
                    // smaller start to the larger end.
                    val previous = RangeStack.packedSpan(ascending, from, start, itemPosition, itemPositionEnd)
                    val now = RangeStack.packedSpan(ascending, to, start, itemPosition, itemPositionEnd)
                    val span = intersect(previous, now)
                    from = span.first
                    to = span.second
                }
            }
            else -> {
                // Ascending replays edits in recording order, mapping old-text positions forward
                // to new-text positions.
                var index = 0
                while (index < count) {
                    val offset = 3 * index
                    val start = v[offset]
                    val itemPosition = v[offset + 1]
                    val itemPositionEnd = v[offset + 2]
                    val previous = RangeStack.packedSpan(ascending, from, start, itemPosition, itemPositionEnd)
                    val now = RangeStack.packedSpan(ascending, to, start, itemPosition, itemPositionEnd)
                    val span = intersect(previous, now)
                    from = span.first
                    to = span.second
                    index++
                }
            }
        }
        return TextRangePacking.pack(from, to)
    }

    /**
     * Records that the text between itemPosition and itemPositionEnd, given in either order, was
     * replaced by size characters; only valid in mode 1.
     */
    fun addRange(itemPosition: Int, itemPositionEnd: Int, size: Int) {
        if (size < 0) {
            Preconditions.fail("Expected newLen to be ≥ 0, was $size")
        }

        val min = min(itemPosition, itemPositionEnd);
        val max = max(itemPosition, itemPositionEnd);
        var i = max - min;
        // An edit that replaces 0 characters with 0, or 1 character with 1, is not recorded.
        if (i < 2) {
            if (i == size){
                return;
            }
        }
        i = count + 1
        val v3: IntArray? = data as IntArray
        // Capacity is counted in triples; when it is full, the new capacity is the larger of twice
        // the needed count and twice the old capacity, e.g. 10 full triples grow to max(22, 20) =
        // 22 triples, or 66 ints.
        if (i > v3!!.size / 3) {
            var capacity = v3!!.size / 3
            capacity = Math.max(i * 2, capacity * 2)
            val array = data as IntArray
            var arr: IntArray = Arrays.copyOf(array, capacity * 3)
            data = arr
        }

        val v4 = data as IntArray
        i = count * 3;
        // Stores start, old length and new length, e.g. replacing 8..5 with 2 characters stores
        // (5, 3, 2).
        v4[i] = min
        v4[i + 1] = max - min;
        v4[i + 2] = size;
        count += 1
    }

    /**
     * Treats the high 32 bits of each value as a start and the low 32 bits as an end, and returns
     * the smaller start with the larger end, a span covering both inputs; e.g. (5,5) and (5,6)
     * give (5,6).
     */
    private fun intersect(
        previous: Long,
        now: Long
    ): Pair<Int, Int> {
        val p1 = (previous shr 32).toInt()
        val p2 = previous.toInt()
        val n1 = (now shr 32).toInt()
        val n2 = now.toInt()
        val max1 = minOf(p1, n1)
        val min2 = maxOf(p2, n2)
        return max1 to min2
    }

    /**
     * Only works in the array mode; once all slots are full, further items are dropped without
     * notice.
     */
    fun addItem(item: b_2) {
        val array = data as Array<Any?>
        if (count < array.size) {
            array[count] = item
            count += 1
        }
    }

    companion object {
        /**
         * Maps one position through one edit, where size is the length removed and step the length
         * that replaces it; ascending swaps the two, so the same triple maps old to new or new to
         * old.
         */
        @JvmStatic
        fun packedSpan(
            ascending: Boolean,
            position: Int,
            start: Int,
            length: Int,
            step: Int,
        ): Long {
            val size = if (ascending) length else step
            val step = if (ascending) step else length
            return when {
                // Positions before the edit keep their value, and a position at the start of a
                // pure insertion (size 0) widens to cover the inserted text.
                position < start -> TextRangePacking.pack(position, position)
                position == start -> {
                    if (size == 0) {
                        TextRangePacking.pack(start, start + step)
                    } else {
                        TextRangePacking.pack(start, start)
                    }
                }
                // Positions inside the removed part collapse onto the replacement, e.g. start 5,
                // size 3, step 1 maps position 6 to (5, 6); positions after it shift by step minus
                // size, so position 10 maps to (8, 8).
                position < start + size -> {
                    if (step == 0) {
                        TextRangePacking.pack(start, start)
                    } else {
                        TextRangePacking.pack(start, start + step)
                    }
                }
                else -> TextRangePacking.pack(position - size + step, position - size + step)
            }
        }
    }
}
