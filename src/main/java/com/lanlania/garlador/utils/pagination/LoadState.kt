/*
 * Three paging states, each carrying a key; Failed also holds an optional exception.
 */
package com.lanlania.garlador.utils.pagination

sealed class LoadState {
    data class Idle<Key>(val lastKey: Key) : LoadState()
    data class Loading<Key>(val key: Key) : LoadState()
    data class Failed<Key>(val key: Key, val exception: Exception?) : LoadState()
}
