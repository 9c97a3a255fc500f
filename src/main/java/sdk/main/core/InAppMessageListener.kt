package sdk.main.core

import androidx.annotation.Keep
import sdk.main.core.inappmessaging.model.message.IAMMessage

/**
 * Listener Interface for listening InApp Message click & dismiss events
 *
 */
@Keep
interface InAppMessageListener {

    /**
     * Called when user clicks an in-app message
     *
     * @param details the clicked [IAMMessage]
     */
    fun onMessageClick(details: IAMMessage)

    /**
     * Called when user dismisses an in-app message
     *
     * @param details the dismissed [IAMMessage]
     */
    fun onMessageDismiss(details: IAMMessage)

    /**
     * Called when an error occurs while triggering an in-app message
     *
     */
    fun onError(reason: ErrorMessageReason, message: String?)

    /**
     * The interface gives no default body, so every implementer must also handle this.
     */
    fun onMessageTrigger(details: IAMMessage)

    /**
     * This enum represents the various InApp Triggering Failure Reasons
     */
    enum class ErrorMessageReason {
        // Passed to onError along with an optional message. A new constant reaches any exhaustive
        // when in implementers.
        MISSING_BINDING_ERROR,
        MESSAGE_NOT_SUPPORTED_ON_CURRENT_SDK_VERSION_ERROR,
        DEVICE_FAILED_TO_RESOLVE_INTENT_ERROR,
        UNSPECIFIED_IMAGE_RENDER_ERROR,
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR,
        IMAGE_UNSUPPORTED_FORMAT,
        MRAID_JS_NOT_FOUND_IN_HTML,
        HTML_LOAD_FAILED,
        INVALID_DATA
    }
}
