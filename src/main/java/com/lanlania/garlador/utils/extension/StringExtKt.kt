/*
 * String helpers for user-facing text, most of them turning a timestamp into a caption. The
 * caption functions share one path: DateTimeUtils.parseWithTimeZone gives a Calendar,
 * CalendarNames and CalendarInfo supply names and day number, two-digit hour and minute go through
 * toPersianDigits, and any exception is printed and becomes an empty string.
 */
package com.lanlania.garlador.utils.extension

import com.lanlania.garlador.utils.time.CalendarInfo
import com.lanlania.garlador.utils.time.CalendarNames
import com.lanlania.garlador.utils.time.DateTimeUtils
import com.garlador.model.TimeZonesInfoModel
import java.nio.charset.Charset
import java.util.Calendar
import java.util.UUID
import kotlin.text.Regex

fun String.sanitizeAscii(): String {
    val encoder = Charset.forName("US-ASCII").newEncoder()
    // Any character outside US-ASCII replaces the whole result with the fixed marker string, not a
    // cleaned copy.
    return if (!encoder.canEncode(this)) "illegal_char" else this
}

/**
 * Expects three colon-separated fields, so "01:02:03" gives 3600 + 120 + 3 = 3723.0; blank input
 * or another field count gives -1.0.
 */
fun parseTimeToSeconds(time: String): Double {
    if (time.isNotBlank()) {
        val parts = time.split(":")
        if (parts.size == 3) {
            val hours = parts[0].toDoubleOrNull() ?: -1.0
            val minutes = parts[1].toDoubleOrNull() ?: -1.0
            val seconds = parts[2].toDoubleOrNull() ?: -1.0
            return (hours * 3600) + (minutes * 60) + seconds
        }
    }
    return -1.0
}

/**
 * A null receiver gets a fresh random UUID, so each null call returns a new value.
 */
fun <T> T.toStringOrRandomUuid(): String {
    return this?.toString() ?: randomUuid()
}

fun String?.ensureHttpPrefix(): String {
    return this?.let { url ->
        if (url.startsWith("https://") || url.startsWith("http://")) {
            url
        } else {
            "http://$url"
        }
    } ?: ""
}

fun randomUuid(): String = UUID.randomUUID().toString()
/**
 * Keeps each anchor's captured inner text, so "<a href=x>here</a>" becomes "here"; the lazy group
 * stops at the first closing tag.
 */
fun String.stripAnchorTags(): String = replace(Regex("<a\\b[^>]*>(.*?)</a>"), "$1")
fun String?.getSecondPart(): String = splitAt(1).trim()

fun String.removeWhitespace(): String = replace(Regex("\\s+"), "")


/**
 * Null returns a single space, which the public callers trim to empty; an index past the last
 * dash-separated part returns the whole input, so "A-B" gives "B" for index 1 but "AB" gives "AB".
 */
private fun String?.splitAt(splitIndex: Int): String {
    val input = this ?: return " "
    val parts = input.split("-")
    return if (splitIndex in parts.indices) parts[splitIndex] else input
}

/**
 * Unlike the other captions, it shows only weekday, hour and minute, with no day number or month.
 */
fun String.formatWatchDeadline(timeZone: List<TimeZonesInfoModel>?): String {
    return try {
        val cal = DateTimeUtils.parseWithTimeZone(this, timeZone)
        val dayOfWeek = CalendarNames.dayName(cal.get(Calendar.DAY_OF_WEEK))
        val hour = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0').toPersianDigits()
        val minute = cal.get(Calendar.MINUTE).toString().padStart(2, '0').toPersianDigits()

        "\u0645\u0647\u0644\u062a \u062a\u0645\u0627\u0634\u0627\u06cc \u0641\u06cc\u0644\u0645: \u062a\u0627 \u0631\u0648\u0632 ${dayOfWeek}\u060c \u0633\u0627\u0639\u062a $hour:$minute"
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}


fun String.toPersianDigits(): String {
    return try {
        val persianDigits = listOf("\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9")
        // Each ASCII digit indexes the table by its offset from '0', so '3' takes the fourth
        // entry; other characters stay as they are.
        replace("[0-9]".toRegex()) { persianDigits[it.value[0] - '0'] }
    }catch (ex : Exception){
        "-\u06f1"
    }
}


fun String.formatStartTime(timeZone: List<TimeZonesInfoModel>?): String {
    return try {
        val cal = DateTimeUtils.parseWithTimeZone(this, timeZone)
        val date = CalendarInfo(cal)

        val dayOfWeek = CalendarNames.dayName(cal.get(Calendar.DAY_OF_WEEK))
        val day = date.day
        val monthName = CalendarNames.monthName(date.month)
        val hour = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0').toPersianDigits()
        val minute = cal.get(Calendar.MINUTE).toString().padStart(2, '0').toPersianDigits()

        "\u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639: $dayOfWeek $day $monthName \u0633\u0627\u0639\u062a $hour:$minute"
            .toPersianDigits()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/** [formatTimeWithPrefix] with [label], or null when the date cannot be read. */
fun formatPublishDate(publishDate: String, label: String, timeZone: List<TimeZonesInfoModel>?): String? =
    publishDate.formatTimeWithPrefix(label, timeZone).ifEmpty { null }

/**
 * Null or blank input returns a fixed caption without parsing; otherwise it builds the same
 * caption as formatStartTime.
 */
fun String?.formatStartTimeOrSoon(timeZone: List<TimeZonesInfoModel>?): String {
    if (this.isNullOrBlank()) {
        return "\u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639: \u0628\u0647 \u0632\u0648\u062f\u06cc"
    }
    return try {
        val cal = DateTimeUtils.parseWithTimeZone(this, timeZone)
        val date = CalendarInfo(cal)

        val dayOfWeek = CalendarNames.dayName(cal.get(Calendar.DAY_OF_WEEK))
        val day = date.day
        val monthName = CalendarNames.monthName(date.month)
        val hour = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0').toPersianDigits()
        val minute = cal.get(Calendar.MINUTE).toString().padStart(2, '0').toPersianDigits()

        "\u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639: $dayOfWeek $day $monthName \u0633\u0627\u0639\u062a $hour:$minute"
            .toPersianDigits()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Same caption as formatStartTime with a caller-chosen leading label; formatPublishDate turns its
 * empty failure result into null.
 */
fun String.formatTimeWithPrefix(startText: String = "\u0632\u0645\u0627\u0646 \u0627\u0646\u062a\u0634\u0627\u0631:", timeZone: List<TimeZonesInfoModel>?): String {
    return try {
        val cal = DateTimeUtils.parseWithTimeZone(this, timeZone)
        val date = CalendarInfo(cal)

        val dayOfWeek = CalendarNames.dayName(cal.get(Calendar.DAY_OF_WEEK))
        val day = date.day
        val monthName = CalendarNames.monthName(date.month)
        val hour = cal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0').toPersianDigits()
        val minute = cal.get(Calendar.MINUTE).toString().padStart(2, '0').toPersianDigits()

        "$startText $dayOfWeek $day $monthName \u0633\u0627\u0639\u062a $hour:$minute"
            .toPersianDigits()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
fun  String?.getFirstPart(): String = splitAt(0).trim()

fun CharSequence?.addDirectionMarks(): CharSequence? {
    if (this.isNullOrBlank()) return this
    val ltrMark = "\u200e" // left-to-right mark
    // Puts a left-to-right mark at the start and after every newline so each line begins with its
    // own mark.
    return "$ltrMark${this.toString().replace("\n", "\n$ltrMark")}"
}

/**
 * A null receiver becomes an empty string; a blank one comes back as its own text without marks.
 */
fun CharSequence?.toStringWithMarks(): String = this.addDirectionMarks()?.toString() ?: ""

fun String?.nullToEmpty(): String = this.orEmpty()
