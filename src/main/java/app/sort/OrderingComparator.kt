/*
 * Orders values in one of three ways chosen by mode. Modes 0 and 1 cast both arguments to
 * Ranking.Entry or A_2 and compare one field. Any other mode casts to U_2 and works through a
 * chain of tie-breakers. An argument of the wrong type for the mode makes its cast throw
 * ClassCastException.
 */
package app.sort

import androidx.compose.foundation.lazy.layout.A_2
import io.sentry.U_2

class OrderingComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {

            // descending by score

            0 -> {
                // Passing o2 first reverses the order: for scores 5 and 3, compareValues(3, 5) is
                // negative, so the entry with 5 sorts first.
                0 + compareValues((o2 as Ranking.Entry).score, (o1 as Ranking.Entry).score)
            }

            // ascending by index

            1 -> {
                0 + compareValues((o1 as A_2).index, (o2 as A_2).index)
            }

            // same instance, then z(), then the text of v().c

            else -> {
                val left: U_2 = o1 as U_2
                val right: U_2 = o2 as U_2
                if (left === right) {
                    0
                } else {
                    val cmp = left.z().compareTo(right.z())
                    if (cmp != 0) {
                        cmp
                    } else {
                        // The comparison is by text, so c values whose texts are "10" and "9" put
                        // "10" first.
                        left.v().c.toString().compareTo(right.v().c.toString()).toInt()
                    }
                }
            }
        }
    }
}
