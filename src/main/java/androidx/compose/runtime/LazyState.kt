/*
 * Runs the initializer once, on first read, and ignores the source argument.
 */
package androidx.compose.runtime

internal class LazyState<T>(initializer: Function0<T>) : r1_2<T> {
    private val value: Lazy<T> = lazy(initializer)

    override fun a(source: u0_2): T = value.value
}
