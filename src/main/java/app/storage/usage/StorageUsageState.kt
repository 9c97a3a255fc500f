/*
 * Holds three observable byte counts and derives each count's fraction of their sum, so any reader
 * of a fraction is updated when any count changes.
 */
package app.storage.usage

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf

class StorageUsageState() {
    val usedSize = mutableLongStateOf(0L)
    val totalSize = mutableLongStateOf(0L)
    val freeSize = mutableLongStateOf(0L)

    // Share of each size in the sum of all three sizes
    val usedProgress = derivedStateOf {
        // The sum is clamped to at least 1, so all zeros give 0 instead of NaN; for example,
        // counts of 30, 50 and 20 give 0.3.
        usedSize.longValue.toFloat() / (usedSize.longValue + totalSize.longValue + freeSize.longValue).coerceAtLeast(1L)
    }
    val totalProgress = derivedStateOf {
        totalSize.longValue.toFloat() / (usedSize.longValue + totalSize.longValue + freeSize.longValue).coerceAtLeast(1L)
    }
    val freeProgress = derivedStateOf {
        freeSize.longValue.toFloat() / (usedSize.longValue + totalSize.longValue + freeSize.longValue).coerceAtLeast(1L)
    }

}
