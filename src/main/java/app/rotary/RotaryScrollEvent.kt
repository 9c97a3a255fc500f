/*
 * Holds one rotary scroll reading, with equality, hashing and text built from all four fields.
 */
package app.rotary

import app.measure.ComposeMeasureHelper

/**
 * An event that includes the number of pixels to scroll and metadata describing the event.
 */
class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val deviceId: Int,
    val uptimeMillis: Long,
) {
    /**
     * Equal only when all four fields match; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RotaryScrollEvent) return false
        if (other.verticalScrollPixels != verticalScrollPixels) return false
        if (other.horizontalScrollPixels != horizontalScrollPixels) return false
        if (other.uptimeMillis != uptimeMillis) return false
        if (other.deviceId != deviceId) return false
        return true
    }

    /**
     * Starts from 31 times the vertical hash, folds in the horizontal value through combineHash,
     * adds the uptime hash, then takes 31 times that plus deviceId.
     */
    override fun hashCode(): Int {
        var result = 31 * verticalScrollPixels.hashCode()
        result = ComposeMeasureHelper.combineHash(horizontalScrollPixels, result, 31)
        result += uptimeMillis.hashCode()
        return 31 * result + deviceId
    }

    override fun toString(): String {
        return "RotaryScrollEvent(" +
            "verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
    }
}
