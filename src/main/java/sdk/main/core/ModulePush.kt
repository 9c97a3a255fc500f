/*
 * Wraps a push data map as a Parcelable PushMessage. Each field is read from the map by key on
 * every access, so only the map crosses a parcel. Text fields pass through as they are; media,
 * link, numbers and flags are parsed, and the timer and buttons are built from JSON strings held
 * in the map.
 */
package sdk.main.core

import android.net.Uri
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject
import sdk.main.core.pushmessaging.CountDownType
import sdk.main.core.pushmessaging.MessageType
import sdk.main.core.pushmessaging.PushMessage
import sdk.main.core.pushmessaging.TimerTemplate
import java.net.URL

/**
 * Reads push payloads (the data map of an FCM or push-amplifier message).
 */
object ModulePush {

    @Parcelize
    class MessageImpl(val data: Map<String, String>) : PushMessage {
        override val id: String? get() = data["id"]
        override val title: String? get() = data["title"]
        override val message: String? get() = data["message"]
        override val sound: String? get() = data["sound"]
        /**
         * A value that is not a valid URL gives null instead of throwing.
         */
        override val media: URL? get() = data["media"]?.let { runCatching { URL(it) }.getOrNull() }
        override val link: Uri? get() = data["link"]?.let { Uri.parse(it) }
        /**
         * Only "true", in any case, gives true; a missing or other value gives false.
         */
        override val sticky: Boolean get() = data["sticky"].toBoolean()
        /**
         * A missing or non-numeric value gives null.
         */
        override val autoDismissDuration: Long? get() = data["autoDismissDuration"]?.toLongOrNull()
        /**
         * When fromString gives null, the message is treated as TEXT.
         */
        override val type: MessageType? get() = MessageType.fromString(data["type"]) ?: MessageType.TEXT
        override val dismissLabel: String? get() = data["dismissLabel"]

        override val timerTemplate: TimerTemplate?
            get() = data["timer"]?.let {
                // Malformed timer JSON throws from this getter, and a non-numeric duration or
                // endTime throws from getLong.
                val json = JSONObject(it)
                TimerTemplate(
                    json.optString("type").ifEmpty { null },
                    CountDownType.fromString(json.optString("countDownType").ifEmpty { null }),
                    if (json.has("duration")) json.getLong("duration") else null,
                    if (json.has("endTime")) json.getLong("endTime") else null,
                )
            }

        /**
         * Built once per object and not parceled; after unparcelling it is rebuilt from data on
         * first use.
         */
        @IgnoredOnParcel
        override val buttons: List<PushMessage.Button> by lazy {
            // A missing "buttons" key gives an empty list.
            val array = data["buttons"]?.let { JSONArray(it) } ?: JSONArray()
            (0 until array.length()).map { array.getJSONObject(it) }.map { json ->
                object : PushMessage.Button {
                    override val title: String? = json.optString("title").ifEmpty { null }
                    override val link: Uri? = json.optString("link").ifEmpty { null }?.let { Uri.parse(it) }
                    // Empty title or link strings become null, and a missing icon is 0.
                    override val icon: Int = json.optInt("icon", 0)
                }
            }
        }

        /**
         * Prints only id, title, message and type.
         */
        override fun toString(): String = "PushMessage(id=$id, title=$title, message=$message, type=$type)"
    }
}
