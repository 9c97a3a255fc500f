package com.lanlania.garlador.utils.extension

import com.lanlania.garlador.utils.time.CalendarInfo
import com.lanlania.garlador.utils.time.CalendarNames
import com.lanlania.garlador.utils.time.DateTimeUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Calendar
import java.time.Instant

/** Amounts as the order pages show them: whole units with thousands separators, e.g. 120000.0 -> "120,000". */
object Prices {
    fun format(amount: Float): String =
        DecimalFormat("#,###", DecimalFormatSymbols(Locale.US)).format(amount.toDouble())
}

/**
 * An order's date as "day month year" in the app's calendar; the date is the backend's compact UTC
 * form ("yyyyMMddTHHmmssSSSZ") or an ISO-8601 instant.
 */
object OrderDates {
    fun format(dateTime: String): String {
        val calendar = runCatching { DateTimeUtils.parseLocalDate(dateTime) }.getOrElse {
            Calendar.getInstance().apply { timeInMillis = Instant.parse(dateTime).toEpochMilli() }
        }
        val date = CalendarInfo(calendar)
        return "${date.day} ${CalendarNames.monthName(date.month)} ${date.year}"
    }
}
