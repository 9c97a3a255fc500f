package text

/** Provides helper methods for finding text offset segment boundaries. */
interface Boundaries {
    /**
     * Each method takes a text offset and returns a boundary offset.
     */
    fun previousStartBoundary(offset: Int): Int

    fun nextEndBoundary(offset: Int): Int

    fun nextStartBoundary(offset: Int): Int

    fun previousEndBoundary(offset: Int): Int
}
