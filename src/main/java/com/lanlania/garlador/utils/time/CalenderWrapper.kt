/*
 * Parses compact "yyyyMMdd'T'HHmmssSSS'Z'" strings into Calendar objects. parseDateTime looks for
 * a configured time-zone entry whose name matches the device's default zone id. If it finds one
 * and considerTimeZone is true, it flips the sign of that entry's offset, appends it and parses
 * the result. Otherwise, or if that parse throws, parseUtcDateTime reads the string as UTC.
 */
package com.lanlania.garlador.utils.time

import com.garlador.repository.config.ConfigStore
import com.garlador.model.TimeZonesInfoModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.koin.core.component.KoinComponent

object CalenderWrapper : KoinComponent {
    private val scope = getKoin()
    /**
     * Resolved from Koin on first read, not when the object initialises.
     */
    private val dependency by lazy { scope.get<ConfigStore>() }

    private const val dateTimeOffsetPattern = "yyyyMMdd'T'HHmmssSSS'Z'ZZ"


    // Flips the sign of the offset: "+" becomes "-", otherwise "-" becomes "+"
    private fun normalizeOffset(offset: String): String {
        return when {
            "+" in offset -> offset.replace("+", "-")
            else -> offset.replace("-", "+")
        }
    }

    private fun parseWithTimeZone(dateTime: String, timeZoneModel: TimeZonesInfoModel): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // A missing timeDifference falls back to "+03:30", which the flip turns into a "-03:30"
        // suffix.
        val safeOffset = normalizeOffset(timeZoneModel.timeDifference ?: "+03:30")

        val fullDateTime = dateTime + safeOffset

        val formatter = SimpleDateFormat(dateTimeOffsetPattern, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            // Any exception here, including from the !!, drops to the UTC parse of the unsuffixed
            // string.
            calendar.time = formatter.parse(fullDateTime)!!
            calendar
        } catch (e: Exception) {
            parseUtcDateTime(dateTime)
        }
    }

    private fun findDefaultTimeZone(timeZoneList: List<TimeZonesInfoModel>?): TimeZonesInfoModel? {
        return timeZoneList?.find {
            // The match ignores case, and entries with a null name never match.
            it.name?.lowercase() == TimeZone.getDefault().id.lowercase()
        }
    }

    fun parseDateTime(
        dateTime: String,
        timeZonesInfoModels: List<TimeZonesInfoModel>? = dependency.getTimeZones(),
        considerTimeZone: Boolean = true
    ): Calendar {
        val defaultTimeZone = findDefaultTimeZone(timeZonesInfoModels)
        // The zone-aware parse needs both a matching entry and considerTimeZone; without either,
        // the string is parsed as UTC.
        return if (defaultTimeZone != null && considerTimeZone) parseWithTimeZone(
            dateTime,
            defaultTimeZone
        )
        else parseUtcDateTime(dateTime)
    }

    fun parseUtcDateTime(dateTime: String): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getDefault()) // Local system time zone
        val formatter = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")        // Parse as UTC
        // This throws on input that does not fit the pattern, and nothing here falls back.
        val utcTime = formatter.parse(dateTime)
        calendar.time = utcTime
        return calendar
    }
}
