package com.lanlania.garlador.utils.time

import java.util.Calendar

/**
 * The solar (Persian) date of a Gregorian calendar's day: year, month 1 to 12 and day of month.
 * Fields are zero until [fill] runs; the calendar constructor fills them at once.
 */
class CalendarInfo() {
    var year = 0
    var month = 0
    var day = 0

    constructor(calendar: Calendar) : this() {
        fill(calendar)
    }

    /**
     * Converts the calendar's year, month and day (in its own time zone) to the solar date.
     */
    fun fill(calendar: Calendar) {
        val gy = calendar.get(Calendar.YEAR)
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DAY_OF_MONTH)
        val daysBeforeMonth = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // Leap days are counted up to the end of February of the given year.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            gd + daysBeforeMonth[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // The first six months have 31 days, the next five 30, the last 29 or 30.
        if (days < 186) {
            month = 1 + days / 31
            day = 1 + days % 31
        } else {
            month = 7 + (days - 186) / 30
            day = 1 + (days - 186) % 30
        }
        year = jy
    }
}
