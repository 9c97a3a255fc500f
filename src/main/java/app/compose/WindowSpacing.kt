/*
 * Derives layout spacing from the window size class: padding and lazy list spacing grow with the
 * width class, while grid gaps stay fixed at 24.
 */
package app.compose

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class WindowSpacing(val windowSizeClass: AppWindowSizeClass) {

    /**
     * Compact gives 20, Medium 24, Expanded 42 dp; with no else branch, each width class needs its
     * own branch.
     */
    val horizontalPadding: Dp = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 20.dp
        AppWindowWidthSizeClass.Medium -> 24.dp
        AppWindowWidthSizeClass.Expanded -> 42.dp
    }

    /**
     * A plain float, not Dp: 16 on compact windows, 24 otherwise.
     */
    val verticalPadding: Float = if (windowSizeClass.isCompactWindow()) 16f else 24f

    val itemSpacing: Float = 24f

    /**
     * Same numbers as horizontalPadding, but as floats computed on first read.
     */
    val spacingLazy by lazy {
        when (windowSizeClass.widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> 20f
            AppWindowWidthSizeClass.Medium -> 24f
            AppWindowWidthSizeClass.Expanded -> 42f
        }
    }

    /** Gaps between the grid's rows and columns: the item spacing. */
    val verticalSpacing: Dp = itemSpacing.dp
    val horizontalSpacing: Dp = itemSpacing.dp

    /** Size of the loading indicator shown while the first page loads. */
    val loadingIndicatorDimens = lazy { if (windowSizeClass.isCompactWindow()) 32.dp else 48.dp }
}
