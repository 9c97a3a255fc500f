package com.lanlania.garlador.mobile.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /**
     * A calendar in the default zone set to the date.
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
