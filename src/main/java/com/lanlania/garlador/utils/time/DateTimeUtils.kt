/*
 * Parses and formats timestamps written as yyyyMMdd'T'HHmmssSSS followed by a literal Z, with
 * every parser set to read the text as UTC. parseWithTimeZone finds the device zone in a supplied
 * list through findDeviceTimeZone and shifts by that zone's offset. It falls back to
 * parseLocalDate when no zone matches or parsing fails. The other helpers convert into a
 * GMT-offset zone, format a year/month/day string, or measure the gap between two timestamps; the
 * last two log failures instead of throwing them.
 */
package com.lanlania.garlador.utils.time

import com.garlador.model.TimeZonesInfoModel
import app.logging2.CompositeLogger
import app.logging2.Logger
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils : KoinComponent {

    fun parseWithTimeZone(dateTime: String, timeZones: List<TimeZonesInfoModel>?): Calendar {
        val deviceTimeZone: TimeZonesInfoModel? = findDeviceTimeZone(timeZones)
        return if (deviceTimeZone != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

            // Used only when the matched zone has no timeDifference.
            val timeDifference = deviceTimeZone.timeDifference ?: "+03:30"

            // The sign is inverted before it is appended, so the UTC text is read as local time in
            // the opposite zone. For text 120000000Z and difference +03:00, -03:00 is appended,
            // and 12:00 at UTC-03:00 is 15:00 UTC, so the UTC calendar shows the zone's wall-clock
            // time.
            val timeString = if (timeDifference.startsWith("+")) {
                dateTime + timeDifference.replace("+", "-")
            } else {
                dateTime + timeDifference.replace("-", "+")
            }

            val parser = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'ZZ", Locale.US)

            parser.timeZone = TimeZone.getTimeZone("UTC")

            try {
                calendar.time = parser.parse(timeString)!!
            } catch (_: Exception) {
                // Any parse exception, including an offset suffix the parser rejects, falls back
                // to device-zone parsing without the offset.
                return parseLocalDate(dateTime)
            }

            calendar

        } else {
            parseLocalDate(dateTime)
        }
    }

    /**
     * Reads dateStr as UTC and returns a calendar in the zone named GMT plus gmtOffset, so +03:30
     * gives GMT+03:30. TimeZone.getTimeZone yields GMT for an unrecognised id, and parse errors
     * propagate to the caller.
     */
    fun parseGmtDate(dateStr: String, gmtOffset: String): GregorianCalendar {
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")

        val date = format.parse(dateStr)

        val startCal = GregorianCalendar()
        startCal.timeZone = TimeZone.getTimeZone("GMT$gmtOffset")
        startCal.time = date
        return startCal
    }

    /**
     * Same UTC reading, but the returned calendar uses the device default zone; parse errors
     * propagate to the caller.
     */
    fun parseLocalDate(dateTime: String): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        val localParser = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US)
        localParser.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = localParser.parse(dateTime)
        return calendar
    }

    /**
     * Renders value, in epoch milliseconds, in the GMT-offset zone as year/month/day from
     * CalendarInfo. Any exception is logged with an empty message and yields an empty string.
     */
    fun formatDateInZone(value: Long, gmtOffset: String, error: Logger): String {
        return try {
            val tz = GregorianCalendar()
            tz.timeZone = TimeZone.getTimeZone("GMT$gmtOffset")
            tz.time = Date(value)
            val output = CalendarInfo()
            output.fill(tz)
            "${output.year}/${output.month}/${output.day}"
        } catch (e: Exception) {
            error.logException("", e)
            ""
        }
    }

    private fun findDeviceTimeZone(timeZones: List<TimeZonesInfoModel>?): TimeZonesInfoModel? {
        // Returns the first entry whose name equals the device zone id, ignoring case; a null list
        // or no match gives null.
        return timeZones?.firstOrNull { timeZone ->
            timeZone.name?.lowercase() == TimeZone.getDefault().id.lowercase()
        }
    }

   /**
    * Returns end minus start in milliseconds, which is negative when end comes before start.
    * Errors are logged and wrapped in Result.failure, never thrown.
    */
   fun measureDurationMillis(start: String, end: String): Result<Long> {
       return try {
           val format = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.getDefault())
           format.timeZone = TimeZone.getTimeZone("UTC")
           // An empty start means the current moment, so the result becomes the time remaining
           // until end.
           val startDate = if (start.isEmpty()) {
               Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
           } else {
               format.parse(start)
           }
           val endDate = format.parse(end)
           if (startDate == null || endDate == null) {
               throw NullPointerException("Invalid parsed date: null object reference received: startDate: $startDate, endDate: $endDate")
           }
           Result.success(endDate.time - startDate.time)
       } catch (e: Exception) {
           // Lazily creates the shared logger instance
           val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
               CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
           }
           logger.logException("fun : tryWithReport - exception for report send exception log", e)
           Result.failure(e)
       }
   }
}
