/*
 * Holds fixed sizes, padding and shape for a download-rule sheet, choosing between two layouts by
 * whether the window size class is compact. A compact window gets a full-width sheet 500dp tall
 * with only its top corners rounded. Other windows get a 600dp-wide sheet 300dp tall with all
 * corners rounded. As a data class, equality depends only on windowSizeClass.
 */
package app.compose.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

data class DownloadRuleDimens(val windowSizeClass: AppWindowSizeClass) {
    val isCompact = windowSizeClass.isCompactWindow()
    val contentPadding = PaddingValues(
        start = 16.dp,
        top = 20.dp,
        end = 16.dp,
        bottom = 24.dp
    )
    /**
     * The compact sheet is the taller one.
     */
    val sheetHeight = if (isCompact) 500.dp else 300.dp
    val titleSpacing = 28.dp
    val buttonHeight = 50.dp
    val sheetModifier = if (isCompact)
        Modifier.fillMaxWidth()
    else
        Modifier.width(600.dp)

    /**
     * The bottom corners stay square only in the compact case.
     */
    val shape = if (isCompact)
        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    else
        RoundedCornerShape(12.dp)
}
