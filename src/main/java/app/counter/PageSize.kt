package app.counter

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

/**
 * Page size of the own-list grids for a window: six rows of the columns its width class gives
 * (3 compact, 4 medium, 5 expanded); with no size class yet, the compact size.
 */
fun windowSizeToLayout(windowSize: AppWindowSizeClass?): Int = when (windowSize?.widthSizeClass) {
    AppWindowWidthSizeClass.Expanded -> 5 * 6
    AppWindowWidthSizeClass.Medium -> 4 * 6
    else -> 3 * 6
}
