package sdk.main.core.inappmessaging.display.mraid.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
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

    /**
     * The activity a view is shown in, or the view's own context when it is in none.
     */
    @JvmStatic
    fun getTopContext(view: View): Context {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return view.context
    }
}
