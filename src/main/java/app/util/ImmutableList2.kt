/*
 * Supplies shared behaviour for persistent lists on top of a read-only AbstractList. Iteration
 * starts from listIterator at position zero, membership and removal are built on indexOf, bulk
 * additions go through a builder, and sub-lists are views wrapped in PersistentSubList.
 */
package app.util

import persistent.PersistentList
import persistent.PersistentSubList

abstract class ImmutableList<E> : AbstractList<E>(), PersistentList<E> {

    final override fun listIterator(): ListIterator<E> = listIterator(0)

    final override fun iterator(): Iterator<E> = listIterator(0)

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    final override fun remove(element: E): PersistentList<E> {
        val i = indexOf(element)
        // An absent element returns this same list instead of building a new one.
        return if (i != -1) removeAt(i) else this
    }

    final override fun removeAll(elements: Collection<E>): PersistentList<E> {
        return removeAll { elements.contains(it) }
    }

    final override fun contains(element: E): Boolean {
        return indexOf(element) != -1
    }

    final override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { it in this }
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return PersistentSubList(this, fromIndex, toIndex)
    }
}
