package sdk.main.core.inappmessaging.display.mraid

import org.json.JSONObject
import sdk.main.core.inappmessaging.display.Configuration

/**
 * The JavaScript that the SDK runs in a message's page: calls on the page's MRAID bridge
 * (window.mraidbridge, which the message's mraid.min.js provides). Sizes go in
 * density-independent pixels; strings are quoted as JSON.
 */
object MraidCommands {
    private fun call(function: String, vararg args: String): String =
        "window.mraidbridge && window.mraidbridge.$function(${args.joinToString(",")});"

    private fun quote(value: String?): String = if (value == null) "null" else JSONObject.quote(value)

    fun setScreenSize(width: Float, height: Float, metrics: MraidDisplayMetrics): String =
        call("setScreenSize", metrics.toDp(width).toString(), metrics.toDp(height).toString())

    fun setMaxSize(width: Float, height: Float): String = call("setMaxSize", width.toString(), height.toString())

    fun setCurrentAppOrientation(orientation: Orientation?): String =
        call("setCurrentAppOrientation", quote((orientation ?: Orientation.Unspecified).value))

    fun setSupports(feature: String?, value: Boolean): String = call("setSupports", quote(feature), value.toString())

    fun setPlacementType(placementType: String): String = call("setPlacementType", quote(placementType))

    fun getAuthKey(key: String?): String = call("setAuthKey", quote(key))

    fun getAppKey(key: String?): String = call("setAppKey", quote(key))

    fun getDeviceId(id: String?): String = call("setDeviceId", quote(id))

    fun getUserId(id: String?): String = call("setUserId", quote(id))

    fun stateChangeEvent(state: MraidState): String = call("fireStateChangeEvent", quote(state.label))

    fun readyEvent(): String = call("fireReadyEvent")

    /** volume is a JSON object such as {"volumePercentage":50.0}. */
    fun audioVolumeChangeEvent(volume: String): String = call("fireAudioVolumeChangeEvent", volume)

    /** exposure is a JSON object with exposedPercentage, visibleRectangle and occlusionRectangles. */
    fun exposureChangeEvent(exposure: String): String = call("fireExposureChangeEvent", exposure)

    fun sizeChangeEvent(configuration: Configuration): String = call("fireSizeChangeEvent", configuration.toString())
}
