/*
 * A snapshot-state map used as a key set; Unit values.
 */
package com.lanlania.garlador.common_app.util

import androidx.compose.runtime.snapshots.SnapshotStateMap

class KeyedSnapshotHolder<Key : Any> {
    val map = SnapshotStateMap<Key, Unit>()
}
