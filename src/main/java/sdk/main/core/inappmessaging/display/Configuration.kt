/*
 * Holds an in-app message's layout settings: Gson parses them from JSON, toString writes them
 * back, isEqual compares them field by field, and copy duplicates them. At display time,
 * getFinalViewportMetric chooses one metric set from the window width.
 */
package sdk.main.core.inappmessaging.display

import android.util.DisplayMetrics

import com.google.gson.Gson

data class Configuration(
    var position: ViewportPosition? = ViewportPosition.CENTER,
    var fallbackMetric: ViewportMetrics? = ViewportMetrics(),
    var responsiveMetrics: MutableList<ViewportMetrics>? = mutableListOf(),
    var overlay: Overlay? = null
) {
    companion object {
        /**
         * Returns null for a blank string or for any parse exception, so callers treat malformed
         * and missing configuration the same way.
         */
        fun fromString(jsonString: String): Configuration? {
            return try {
                if (jsonString.isNotBlank())
                    Gson().fromJson(jsonString, Configuration::class.java)
                else
                    null
            } catch (e: Exception) {
                null
            }
        }
    }

    fun isEqual(other: Any?): Boolean {
        return try {
            if (this === other) {
                return true
            }
            if (other !is Configuration) {
                return false
            }
            // A null field on this side matches only a null field on the other side. Non-null
            // fields use their own equals, and the lists compare element by element in order.
            position == other.position &&
                    (overlay?.let {
                        it == other.overlay
                    } ?: run {
                        other.overlay == null
                    }) &&
                    (fallbackMetric?.let {
                        it == other.fallbackMetric
                    } ?: run {
                        other.fallbackMetric == null
                    }) &&
                    (responsiveMetrics?.let {
                        it == other.responsiveMetrics
                    } ?: run {
                        other.responsiveMetrics == null
                    })
        } catch (e: NullPointerException) {
            false
        }
    }

    fun shouldShowOverlay(): Boolean {
        return overlay != null
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    // First responsive metric whose breakpoint is not narrower than the window, else the fallback.
    fun getFinalViewportMetric(windowWidth: Dimension, metrics: DisplayMetrics): ViewportMetrics? {
        responsiveMetrics?.let {
            for (metric in it) {
                val breakpointWidth = metric.breakpointWidth
                // Entries without a breakpoint are skipped, and the first qualifying entry wins
                // rather than the closest. With a 400dp window and breakpoints listed as 600dp
                // then 500dp, the 600dp entry is returned.
                if (breakpointWidth != null && windowWidth.compareTo(breakpointWidth, metrics, true) <= 0) {
                    return metric
                }
            }
        }
        return fallbackMetric
    }

    /**
     * The metric list is new but holds the same element objects, while fallbackMetric and overlay
     * are rebuilt.
     */
    fun copy() = Configuration(
        position,
        fallbackMetric?.copy(),
        responsiveMetrics?.toMutableList(),
        overlay?.run { Overlay(getColor(), getOpacity(), isDismissible()) })


}
