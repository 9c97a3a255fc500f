/*
 * Declares a read-only list type built on List and a marker interface. SubList is a view over a
 * window of an a_2 source: it reads through to the source rather than copying elements.
 */
package app.collections.immutable

import evrilin.ComposeHelper
import ec.ImmutableCollectionMarker
import kotlinx.collections.immutable.implementations.immutableList.a_2

interface ImmutableList2<out E> : List<E>, Collection<E>, ImmutableCollectionMarker<E> {

    public class SubList<out E>(
        private val source: a_2<E>,
        private val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), ImmutableList2<E> {
        /**
         * Window length; for example, fromIndex 2 and toIndex 5 give size 3.
         */
        override val size = toIndex - fromIndex

        init {
            ComposeHelper.checkRangeBounds(fromIndex, toIndex, source.size)
        }

        override fun get(index: Int): E {
            ComposeHelper.checkIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            ComposeHelper.checkRangeBounds(fromIndex, toIndex, this.size)
            // Indexes are relative to this view, so they are shifted onto the same source rather
            // than wrapping this view; for example, a view starting at 2 with subList(1, 3) covers
            // source positions 3 to 5.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
