/*
 * Orders comparables by their natural order, and reversing it returns the existing descending
 * singleton instead of a wrapper.
 */
package app.sort2

import java.util.Comparator

internal object AscendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any?>> = DescendingComparator
}
