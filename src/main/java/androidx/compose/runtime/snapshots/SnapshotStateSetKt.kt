/*
 * Reads a set's state records through n_2 and swaps a record's set under a file-private lock, with
 * each write guarded by a version check.
 */
package androidx.compose.runtime.snapshots

import persistent.PersistentSetBuilder

/**
 * Makes the version test and both writes in compareAndSetRecord happen as one step.
 */
private val lock: Any = Any()

internal fun <T> SnapshotStateSet<T>.getReadableRecord(): StateSetStateRecord<T> =
        n_2.u(firstStateRecord as StateSetStateRecord<T>, this)

internal fun <T> SnapshotStateSet<T>.getRecordVersion(): Int =
        n_2.i(firstStateRecord as StateSetStateRecord<T>).d

// Replaces the record's set only if its version still equals expectVersion, then bumps the version.
internal fun <T> StateSetStateRecord<T>.compareAndSetRecord(
        expectVersion: Int,
        builder: PersistentSetBuilder<out T>
): Boolean =
        synchronized(lock) {
            val version = d
            if (version == expectVersion) {
                c = builder
                d = version + 1
                // Example: with d = 3 and expectVersion = 3, builder is stored and d becomes 4, so
                // a later call expecting 3 returns false.
                true
            } else {
                false
            }
        }
