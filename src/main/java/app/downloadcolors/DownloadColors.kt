package app.downloadcolors

import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

/**
 * Colours of the downloads page for a window size class.
 */
data class DownloadColors(val windowSizeClass: AppWindowSizeClass) {
    val progressColor: Color = ColorPalette.white
}
