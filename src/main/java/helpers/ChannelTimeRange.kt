package helpers

import com.lanlania.garlador.utils.extension.toPersianDigits
import com.lanlania.garlador.utils.time.DateTimeUtils
import java.util.Calendar

/**
 * A channel's air time, built as CompatUtils.formatDurationRange builds it: the prefix, the start
 * time, " تا ", the end time; each time as hour:minute in Persian digits. A missing or unreadable
 * time is left out. No time-zone list reaches the slider UI, so times are read as DateTimeUtils
 * reads them without one.
 */
fun formatDurationRange(startTime: String?, endTime: String?): String =
    "زمان پخش: " + startTime?.let(::formatChannelTime).orEmpty() + " تا " + endTime?.let(::formatChannelTime).orEmpty()

private fun formatChannelTime(time: String): String = try {
    val cal = DateTimeUtils.parseWithTimeZone(time, null)
    val hour = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
    val minute = cal.get(Calendar.MINUTE).toString().padStart(2, '0')
    "$hour:$minute".toPersianDigits()
} catch (e: Exception) {
    ""
}
