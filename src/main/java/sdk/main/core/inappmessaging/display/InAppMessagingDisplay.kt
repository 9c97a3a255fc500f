/*
 * Shows an IAM message as HTML through viewportHtml and reports what happens to two receivers: the
 * per-message callbacks passed to displayMessage and the app-wide listener from setListener.
 * displayMessage stores the message and callbacks in fields before anything is shown, so the view
 * callbacks read those fields when they fire. Activity resume and pause only track a bound
 * activity name, which the display path does not read. A message with an UNSUPPORTED layout is
 * reported to the listener and never shown.
 */
package sdk.main.core.inappmessaging.display

import android.app.Activity
import android.view.View
import androidx.annotation.VisibleForTesting
import sdk.main.core.InAppMessageListener
import sdk.main.core.inappmessaging.InAppMessagingDisplayCallbacks
import sdk.main.core.inappmessaging.display.internal.Logging
import sdk.main.core.inappmessaging.display.mraid.ViewportHtmlCallbacks
import sdk.main.core.inappmessaging.model.MessageType
import sdk.main.core.inappmessaging.model.message.IAMMessage

/**
 * Class responsible for displaying and handling user interactions with the IAM message.
 */
class InAppMessagingDisplay {

    private var inAppListener: InAppMessageListener? = null

    @VisibleForTesting
    var currentlyBoundActivityName: String? = null

    private lateinit var inAppMessage: IAMMessage

    private var callbacks: InAppMessagingDisplayCallbacks? = null

    fun setListener(listener: InAppMessageListener?) {
        inAppListener = listener
    }

    /**
     * Clears the listener reference.
     */
    fun clearListener() {
        inAppListener = null
    }

    fun onActivityResumed(activity: Activity) = bindMessageToActivity(activity)

    fun onActivityPaused(activity: Activity) = unbindMessageFromActivity(activity)

    private fun bindMessageToActivity(activity: Activity) {
        // Rebinds whenever the name differs, so resuming a second activity replaces the first even
        // without a pause; resuming the same activity again changes and logs nothing.
        if (currentlyBoundActivityName == null || currentlyBoundActivityName != activity.localClassName) {
            Logging.logi("Binding to activity: ${activity.localClassName}")
            currentlyBoundActivityName = activity.localClassName
        }
    }

    private fun unbindMessageFromActivity(activity: Activity) {
        // Clears only when the paused activity is the bound one, so after A resumes, then B
        // resumes, then A pauses, B stays bound.
        if (currentlyBoundActivityName != null && currentlyBoundActivityName == activity.localClassName) {
            Logging.logi("Unbinding from activity: ${activity.localClassName}")
            currentlyBoundActivityName = null
        }
    }

    fun displayMessage(
        activity: Activity,
        inAppMessage: IAMMessage,
        callbacks: InAppMessagingDisplayCallbacks?
    ) {
        // Both fields must be set before showActiveMessage because inAppMessage is lateinit and
        // the view callbacks read them later; a second call replaces them, so callbacks of an
        // earlier view then report the new message.
        this.inAppMessage = inAppMessage
        this.callbacks = callbacks
        showActiveMessage(activity)
    }

    private fun showActiveMessage(activity: Activity) {
        // An UNSUPPORTED layout stops here: only the listener hears of it, the callbacks get
        // nothing, and nothing is posted.
        if (inAppMessage?.layout != null && inAppMessage!!.layout == MessageType.UNSUPPORTED) {
            Logging.loge("The message being triggered is not supported by this version of the sdk.")
            inAppListener?.onError(
                InAppMessageListener.ErrorMessageReason.MESSAGE_NOT_SUPPORTED_ON_CURRENT_SDK_VERSION_ERROR,
                String.format(
                    "Message Type: %s, Message ID: %s",
                    inAppMessage?.layout, inAppMessage?.id
                )
            )
            return
        }
        // Posting defers display to the UI thread's queue after the current work; if the activity
        // has no content view, the ?. call skips display and no error is reported.
        activity.findViewById<View>(android.R.id.content)?.post {
            showHtmlInAppMessage(
                activity
            )
        }
    }

    private fun showHtmlInAppMessage(activity: Activity) {
        viewportHtml(
            activity, inAppMessage,
            object : ViewportHtmlCallbacks {
                override fun onClicked(url: String?) {
                    callbacks?.messageClicked(url)
                    inAppListener?.onMessageClick(inAppMessage)
                }

                override fun onViewFailed(reason: MraidErrors, message: String?) {
                    // Each MraidErrors value maps to one ErrorMessageReason sent to both
                    // receivers, so a new value needs its own branch to be reported.
                    when (reason) {
                        MraidErrors.MraidJSNotFoundInHtml -> {
                            callbacks?.displayErrorEncountered(InAppMessageListener.ErrorMessageReason.MRAID_JS_NOT_FOUND_IN_HTML)
                            inAppListener?.onError(
                                InAppMessageListener.ErrorMessageReason.MRAID_JS_NOT_FOUND_IN_HTML,
                                message
                            )
                        }

                        MraidErrors.HtmlNotLoaded -> {
                            callbacks?.displayErrorEncountered(InAppMessageListener.ErrorMessageReason.HTML_LOAD_FAILED)
                            inAppListener?.onError(
                                InAppMessageListener.ErrorMessageReason.HTML_LOAD_FAILED,
                                message
                            )
                        }

                        MraidErrors.InvalidData -> {
                            callbacks?.displayErrorEncountered(InAppMessageListener.ErrorMessageReason.INVALID_DATA)
                            inAppListener?.onError(
                                InAppMessageListener.ErrorMessageReason.INVALID_DATA,
                                message
                            )
                        }

                    }
                }

                // A finished load counts as the impression for both receivers.
                override fun onWebViewLoaded() {
                    callbacks?.impressionDetected()
                    inAppListener?.onMessageTrigger(inAppMessage)
                }

                override fun onDismiss() {
                    // Dismissal is always reported as CLICK, whatever closed the view.
                    callbacks?.messageDismissed(InAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK)
                    inAppListener?.onMessageDismiss(inAppMessage)
                    // Later events from this view no longer reach the callbacks; the listener
                    // stays set.
                    callbacks = null
                }
            }
        )
    }
}
