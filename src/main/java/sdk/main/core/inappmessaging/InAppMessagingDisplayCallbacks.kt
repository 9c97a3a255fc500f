package sdk.main.core.inappmessaging

import sdk.main.core.InAppMessageListener

/**  Callbacks after message is shown for display to update on the message state based on user action. */
interface InAppMessagingDisplayCallbacks {
  /**
   * The message is completely impressed, the message is considered viewable to the user.
   */
  fun impressionDetected()

  /** The message click action was completed on the client. */
  fun messageClicked(actionUrl: String?)

  /** The message was dismissed. */
  fun messageDismissed(dismissType: InAppMessagingDismissType)

  /** The message display was aborted because of error in message display. */
  fun displayErrorEncountered(inAppMessagingErrorReason: InAppMessageListener.ErrorMessageReason)

  /** Type for InAppMessage dismiss. */
  enum class InAppMessagingDismissType {
    /** The dismiss type is unknown. */
    UNKNOWN_DISMISS_TYPE,

    /** The message was automatically dismissed. */
    AUTO,

    /** The message was dismissed when clicked. */
    CLICK,

    /** The message was dismissed by swiping. */
    SWIPE,
  }
}
