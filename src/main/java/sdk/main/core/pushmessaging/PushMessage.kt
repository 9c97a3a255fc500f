package sdk.main.core.pushmessaging

import android.net.Uri
import android.os.Parcelable
import java.net.URL

/**
 * A push message as the SDK reads it from a payload (see ModulePush.MessageImpl). It travels in
 * intents as a Parcelable.
 */
interface PushMessage : Parcelable {
    val id: String?
    val title: String?
    val message: String?
    val sound: String?
    val media: URL?
    val link: Uri?
    val sticky: Boolean
    val autoDismissDuration: Long?
    val type: MessageType?
    val timerTemplate: TimerTemplate?
    val dismissLabel: String?
    val buttons: List<Button>

    /**
     * An action button of the notification.
     */
    interface Button {
        val title: String?
        val link: Uri?
        val icon: Int
    }
}
