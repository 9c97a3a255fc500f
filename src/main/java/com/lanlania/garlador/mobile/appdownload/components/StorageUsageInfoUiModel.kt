/*
 * Holds three byte counts in Compose snapshot state and derives a total and two fractions from
 * them. A reader in composition or drawing is invalidated when any count changes. updateUsage
 * writes all three counts at once and returns the same instance.
 */
package com.lanlania.garlador.mobile.appdownload.components

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf

@Stable
class StorageUsageInfoUiModel {

    private val usageWithoutDownloadByte: MutableLongState = mutableLongStateOf(0L)
    private val downloadUsageByte: MutableLongState = mutableLongStateOf(0L)
    private val freeSpaceByte: MutableLongState = mutableLongStateOf(0L)
    /**
     * Sum of the three counts, which serves as the shared denominator of both fractions below.
     */
    private val allSpace: State<Long> = derivedStateOf {
        getFreeSpaceByte() + getUsageWithoutDownloadByte() + getDownloadUsageByte()
    }
    /**
     * With all counts at 0, as in a new model, this yields 0f instead of dividing by zero.
     * Example: 200 download bytes of a 1000-byte total gives 0.2.
     */
    private val downloadUsagePercent: State<Float> =
        derivedStateOf { if (getAllSpace() == 0L) 0f else getDownloadUsageByte().toFloat() / getAllSpace() }
    private val totalUsageWithoutDownloadPercent: State<Float> =
        derivedStateOf { if (getAllSpace() == 0L) 0f else getUsageWithoutDownloadByte().toFloat() / getAllSpace() }

    private fun getAllSpace() = allSpace.value

    fun getUsageWithoutDownloadByte() = usageWithoutDownloadByte.longValue

    fun getDownloadUsageByte() = downloadUsageByte.longValue


    fun getDownloadUsagePercent() = downloadUsagePercent.value

    fun getFreeSpaceByte() = freeSpaceByte.longValue

    fun getTotalUsageWithoutDownloadPercent() = totalUsageWithoutDownloadPercent.value

    /**
     * Writes the three counts with no range check and returns this; the derived total and both
     * fractions recompute from these values when next read.
     */
    fun updateUsage(
        allUsageWithoutDownloadByte: Long,
        downloadUsageByte: Long,
        freeSpaceByte: Long
    ): StorageUsageInfoUiModel {
        this.freeSpaceByte.longValue = freeSpaceByte
        this.downloadUsageByte.longValue = downloadUsageByte
        this.usageWithoutDownloadByte.longValue = allUsageWithoutDownloadByte
        return this
    }
}
