package sdk.main.core.inappmessaging.display.mraid.utils

import android.app.Activity
import android.os.Build
import sdk.main.core.inappmessaging.display.Dimension
import sdk.main.core.inappmessaging.display.UnitType

object ViewUtil {
    /**
     * The window's width and height, in pixels.
     */
    @JvmStatic
    fun getScreenSizeAsPixels(activity: Activity): Array<Dimension> {
        val (width, height) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            bounds.width() to bounds.height()
        } else {
            val metrics = activity.resources.displayMetrics
            metrics.widthPixels to metrics.heightPixels
        }
        return arrayOf(Dimension(width.toFloat(), UnitType.PX), Dimension(height.toFloat(), UnitType.PX))
    }
}
