/*
 * Formats and parses UTC date strings with SimpleDateFormat in Locale.US, mainly the compact
 * yyyyMMdd'T'HHmmssSSS'Z' shape and the ISO form with separators. Every method builds a fresh
 * formatter per call, except that toIsoTimestamp formats through the shared lazy isoFormatter.
 */
package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

// Date-string helpers; all formats use Locale.US and UTC.

object DateUtils {
    /**
     * Created on first access to value, then reused by every later toIsoTimestamp call.
     */
    @JvmField
    val isoFormatter = lazy {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    @JvmStatic
    fun today(): String = try {
        SimpleDateFormat("yyyyMMdd", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
    } catch (_: Exception) {
        ""
    }

    /**
     * Seventeen digits covering date, time and milliseconds, then a literal Z; unlike today,
     * exceptions are not caught.
     */
    @JvmStatic
    fun nowTimestamp(): String = SimpleDateFormat("yyyyMMddHHmmssSSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())

    @JvmStatic
    fun dateOneYearAhead(): String = try {
        val fmt = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // The 365 days are added on a calendar in the default time zone; only the formatting uses
        // UTC.
        val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 365) }
        fmt.format(cal.time)
    } catch (_: Exception) {
        ""
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun toIsoTimestamp(dateStr: String?): String {
        val parsed = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // Null or empty input becomes Date(0L), giving 1970-01-01T00:00:00.000Z; malformed input
        // throws ParseException.
        val date = if (dateStr.isNullOrEmpty()) Date(0L) else parsed.parse(dateStr)
        return isoFormatter.value.format(date)
    }

    @JvmStatic
    fun parseTimeMillis(dateStr: String?): Long {
        return try {
            val fmt = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            (fmt.parse(dateStr) ?: Date(0L)).time
        } catch (_: Exception) {
            // Null input, which makes parse throw, and unparseable input both end here and give 0.
            Date(0L).time
        }
    }

    @JvmStatic
    fun formatCalendarDate(dateStr: String): String {
        val parsed = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(dateStr)
        // Full ICU date style (0) in the Persian calendar; a parse failure above reaches the
        // caller.
        val formatter = android.icu.text.DateFormat.getDateInstance(0, android.icu.util.ULocale("fa_IR@calendar=persian"))
        val calendar = GregorianCalendar()
        calendar.time = parsed
        return formatter.format(calendar.time)
    }
}
