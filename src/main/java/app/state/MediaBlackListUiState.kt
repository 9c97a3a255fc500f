/*
 * Wraps a Compose snapshot list of blacklist items together with an enabled flag, and forwards
 * every MutableList call to that list, so adding to or removing from this state changes the
 * observable list directly.
 */
package app.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.model2.MediaBlackListUiModel

class MediaBlackListUiState(
    val items: SnapshotStateList<MediaBlackListUiModel> = mutableStateListOf(),
    val enabled : Boolean = false
) : MutableList<MediaBlackListUiModel> by items {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaBlackListUiState

        if (items != other.items) return false
        if (enabled != other.enabled) return false

        return true
    }

    /**
     * Mixes the item hash and the flag hash with multiplier 31, matching the two fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }


}
