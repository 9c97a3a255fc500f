/*
 * Exposes a SnapshotStateList only through the read-only List interface, while changes made
 * through the wrapped list still show through; data class equality compares the wrapped list.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.snapshots.SnapshotStateList

data class ImmutableSnapshotList<V>(val list: SnapshotStateList<V>): List<V> by list
