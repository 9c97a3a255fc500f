package sdk.main.core.inappmessaging.display.mraid

import android.util.DisplayMetrics

/**
 * The display's density, for sizes that the page reads in density-independent pixels.
 */
class MraidDisplayMetrics(private val metrics: DisplayMetrics) {
    val density: Float get() = metrics.density

    fun toDp(px: Float): Float = px / metrics.density
}
