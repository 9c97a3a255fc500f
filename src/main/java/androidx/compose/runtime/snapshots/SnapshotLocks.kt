/*
 * Holds a shared monitor object and a helper that always throws.
 */
package androidx.compose.runtime.snapshots

object SnapshotLocks {
    val lock: Any = Any()

    fun throwUnsupported(): Nothing = throw UnsupportedOperationException()
}
