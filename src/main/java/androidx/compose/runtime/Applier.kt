package androidx.compose.runtime

/**
 * Interface for applying changes to the composition tree.
 */
interface Applier<N> {
    /**
     * block is an extension on N, so it runs with a node as receiver and value as its argument.
     */
    fun apply(value: Any?, block: N.(Any?) -> Unit)

    fun insertTopDown(index: Int, instance: N)

    fun inside(node: N)

    fun onEndChanges()

    /**
     * Inserts [instance] at [index].
     */
    fun insertBottomUp(index: Int, instance: N)

    /**
     * Moves [count] children starting at [from] to [to].
     */
    fun move(from: Int, to: Int, count: Int)

    /**
     * Removes [count] children starting at [index].
     */
    fun remove(index: Int, count: Int)

    fun up()
}
