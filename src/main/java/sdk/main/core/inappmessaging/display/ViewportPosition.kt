package sdk.main.core.inappmessaging.display

import android.view.Gravity
import androidx.compose.ui.Alignment

/**
 * Enum representing position of the [Dialog] window within view port.
 *
 * @property gravity [Gravity] of the position
 * @property alignment [Alignment] in the Compose UI Integration.
 */
enum class ViewportPosition(val gravity: Int, val alignment: Alignment) {

    /**
     * Center in view port
     */
    CENTER(Gravity.CENTER, Alignment.Center),

    /**
     * Center-left in view port
     */
    CENTER_START(Gravity.START or Gravity.CENTER, Alignment.CenterStart),

    /**
     * Center-right in view port
     */
    CENTER_END(Gravity.END or Gravity.CENTER, Alignment.CenterEnd),

    /**
     * Top-center in view port
     */
    CENTER_TOP(Gravity.TOP or Gravity.CENTER, Alignment.TopCenter),

    /**
     * Bottom-center in view port
     */
    CENTER_BOTTOM(Gravity.BOTTOM or Gravity.CENTER, Alignment.BottomCenter),

    /**
     * Top-start in view port
     */
    TOP_START(Gravity.TOP or Gravity.START, Alignment.TopStart),

    /**
     * Top-end in view port
     */
    TOP_END(Gravity.TOP or Gravity.END, Alignment.TopEnd),

    /**
     * Bottom-start in view port
     */
    BOTTOM_START(Gravity.BOTTOM or Gravity.START, Alignment.BottomStart),

    /**
     * Bottom-end in view port
     */
    BOTTOM_END(Gravity.BOTTOM or Gravity.END, Alignment.BottomEnd)
}
