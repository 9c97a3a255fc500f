/*
 * Holds the sizes, paddings, shapes, colors and text dimensions for the download screen, all
 * computed once from a window size class and a display density. Horizontal padding, colors, text
 * dimensions and the width modifier depend on the window class, and the poster pixel size depends
 * on density. As a data class, two instances with equal window class and density compare equal.
 */
package app.download2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.downloadcolors.DownloadColors
import app.storage.usage.StorageUsageInfoDimens
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

data class DownloadScreenDimens(
    val windowSizeClass: AppWindowSizeClass,
    val density: Density
) {
    val colors = DownloadColors(windowSizeClass)
    val spacing = 16.dp
    /**
     * Compact windows get 12dp of side padding; medium and expanded windows get 24dp.
     */
    val horizontalPadding = if (windowSizeClass.isCompactWindow) 12.dp else 24.dp
    val itemWidth = 100.dp
    val contentPadding = Arrangement.spacedBy(32.dp)
    val cornerShape = RoundedCornerShape(6.dp)


    /**
     * Poster size; the width is roughly two thirds of the height.
     */
    val imageSize = DpSize(width = 72.dp, height = 106.dp)
    /**
     * Converts the poster size to whole pixels; at density 2.0 the 72x106dp size becomes 144x212
     * px.
     */
    val imageSizePx = imageSize.let {
        IntSize(
            width = with(density) { it.width.roundToPx() },
            height = with(density) { it.height.roundToPx() }
        )
    }

    /**
     * Only the poster height (106dp) is exposed as a single Dp value.
     */
    val imageSizeDp = imageSize.height
    val iconSize = 24.dp
    /**
     * Same 16dp as spacing.
     */
    val smallSpacing = spacing
    val tinySpacing = 8.dp
    val minimalSpacing = 4.dp

    val textStyles = StorageUsageInfoDimens(windowSizeClass)

    /**
     * Compact windows fill the full width. Medium windows use 68% of the width followed by
     * widthIn(max = 480dp), and expanded windows use 62% followed by widthIn(max = 600dp).
     */
    fun toModifier(): Modifier {
        return when (windowSizeClass.widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> Modifier.fillMaxWidth(1f)
            AppWindowWidthSizeClass.Medium -> Modifier
                .fillMaxWidth(0.68f)
                .widthIn(max = 480.dp)

            AppWindowWidthSizeClass.Expanded -> Modifier
                .fillMaxWidth(0.62f)
                .widthIn(max = 600.dp)
        }
    }
}
