package app.compose

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class WindowSpacing(val windowSizeClass: AppWindowSizeClass) {

    /**
     * Side padding grows with the width class: 20 for compact, 24 for medium and 42 for expanded.
     */
    val horizontalPadding: Float = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 20f
        AppWindowWidthSizeClass.Medium -> 24f
        AppWindowWidthSizeClass.Expanded -> 42f
    }

    val verticalPadding: Float = if (windowSizeClass.isCompactWindow()) 16f else 24f

    val itemSpacing: Float = 24f

    /**
     * Same mapping as horizontalPadding, but worked out on first read instead of at construction.
     */
    val spacingLazy by lazy {
        when (windowSizeClass.widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> 20f
            AppWindowWidthSizeClass.Medium -> 24f
            AppWindowWidthSizeClass.Expanded -> 42f
        }
    }

}
