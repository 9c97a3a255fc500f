/*
 * Holds dp sizes for StorageUsageInfo: barWidth spaces its rows, and textSize sizes the bar and
 * the swatches.
 */
package app.storage.usage

import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

data class StorageUsageInfoDimens(val windowSizeClass: AppWindowSizeClass) {
    val barWidth = 15.dp

    val textSize = 12.dp
}
