/*
 * Steps both ways through an array using BaseListIterator's position and bounds checks; next reads
 * then advances, previous steps back then reads.
 */
package app.util

class ArrayIterator<T>(val items: Array<T>, index: Int, size: Int) : BaseListIterator<T>(index, size, 0) {

    override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return items[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        return items[--index]
    }
}
