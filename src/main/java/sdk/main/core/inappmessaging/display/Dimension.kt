/*
 * Pairs an optional number with a unit and converts it to Compose Dp, so values in dp, pixels or
 * percent of the screen can be compared.
 */
package sdk.main.core.inappmessaging.display

import android.util.DisplayMetrics

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Dimension(
    val value: Float?,
    val unit: UnitType?
) {
    /**
     * A missing value ranks below any present one. Otherwise both sides convert to dp on the same
     * axis, so 100 PX at density 2 equals 50 DP.
     */
    fun compareTo(other: Dimension, metrics: DisplayMetrics, isWidth: Boolean): Int {
        return when {
            value == null && other.value == null -> 0
            value == null -> -1
            other.value == null -> 1
            else -> toDp(metrics, isWidth).compareTo(other.toDp(metrics, isWidth))
        }
    }

    fun toDp(metrics: DisplayMetrics, isWidth: Boolean = true): Dp {
        return when (value) {
            null -> 0.dp
            else -> when (unit) {
                UnitType.DP -> value.dp
                UnitType.PX -> value.pxToDp(metrics).dp
                UnitType.PERCENT -> value.percentToPx(metrics, isWidth).pxToDp(metrics).dp
                null -> 0.dp
            }
        }
    }

    override fun hashCode(): Int {
        return 31 * (value?.hashCode() ?: 0) + (unit?.hashCode() ?: 0)
    }
}
