package sdk.main.core.inappmessaging.display.internal

import sdk.main.core.CoreInternal

/**
 * Log lines of the in-app message display, written through the SDK's log.
 */
object Logging {
    @JvmStatic
    fun logd(message: String) = CoreInternal.sharedInstance().L.d("[IAM display] $message")

    @JvmStatic
    fun logd(tag: String, message: String) = CoreInternal.sharedInstance().L.d("[IAM display] [$tag] $message")

    @JvmStatic
    fun logi(message: String) = CoreInternal.sharedInstance().L.i("[IAM display] $message")

    @JvmStatic
    fun loge(message: String) = CoreInternal.sharedInstance().L.e("[IAM display] $message")
}
