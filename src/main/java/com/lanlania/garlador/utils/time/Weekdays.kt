package com.lanlania.garlador.utils.time

import java.util.Calendar

/**
 * The Persian name of a java.util.Calendar day of the week (Calendar.SATURDAY is "شنبه").
 */
fun persianWeekdayName(dayOfWeek: Int): String = when (dayOfWeek) {
    Calendar.SATURDAY -> "شنبه"
    Calendar.SUNDAY -> "یکشنبه"
    Calendar.MONDAY -> "دوشنبه"
    Calendar.TUESDAY -> "سه‌شنبه"
    Calendar.WEDNESDAY -> "چهارشنبه"
    Calendar.THURSDAY -> "پنجشنبه"
    else -> "جمعه"
}
