package sdk.main.core.inappmessaging.display.mraid.utils

import android.content.Intent
import android.provider.CalendarContract
import org.json.JSONObject
import java.time.OffsetDateTime

/**
 * A calendar event as the page describes it (W3C calendar event fields: description, summary,
 * location, start, end as ISO-8601 dates), and the intent that offers it to the calendar.
 */
class W3CEvent(
    val description: String?,
    val summary: String?,
    val location: String?,
    val start: Long?,
    val end: Long?,
) {
    val insertIntent: Intent
        get() = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI).apply {
            putExtra(CalendarContract.Events.TITLE, description ?: summary)
            if (summary != null && description != null) putExtra(CalendarContract.Events.DESCRIPTION, summary)
            location?.let { putExtra(CalendarContract.Events.EVENT_LOCATION, it) }
            start?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
            end?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        }

    companion object {
        fun createFromJSON(json: String): W3CEvent {
            val o = JSONObject(json)
            fun text(name: String) = o.optString(name).takeIf { it.isNotBlank() }
            fun time(name: String) = text(name)?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() }
            return W3CEvent(text("description"), text("summary"), text("location"), time("start"), time("end"))
        }
    }
}
