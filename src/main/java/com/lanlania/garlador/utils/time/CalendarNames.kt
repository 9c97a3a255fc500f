/*
 * Maps day and month numbers to Persian display names, with one lookup per table. OrderDates
 * passes CalendarInfo's solar month, which runs 1 to 12, straight to monthName. Any number outside
 * a table's range gives an empty string rather than an exception.
 */
package com.lanlania.garlador.utils.time

object CalendarNames {
    /** Persian weekday name, 1 being Sunday and 7 Saturday. */
    fun dayName(day: Int): String {
        // The 1 to 7 numbering matches java.util.Calendar's DAY_OF_WEEK constants, where SUNDAY is
        // 1 and SATURDAY is 7, so a Calendar's day of week can be passed in unchanged.
        return when (day) {
            1 -> "\u06cc\u06a9\u0634\u0646\u0628\u0647"
            2 -> "\u062f\u0648\u0634\u0646\u0628\u0647"
            3 -> "\u0633\u0647 \u0634\u0646\u0628\u0647"
            4 -> "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647"
            5 -> "\u067e\u0646\u062c\u0634\u0646\u0628\u0647"
            6 -> "\u062c\u0645\u0639\u0647"
            7 -> "\u0634\u0646\u0628\u0647"
            else -> ""
        }
    }

    /** Persian solar month name, 1 to 12. */
    fun monthName(month: Int): String {
        // A CalendarInfo whose fill has not run has month 0, which falls to the else branch and
        // gives an empty name.
        return when (month) {
            1 -> "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646"
            2 -> "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a"
            3 -> "\u062e\u0631\u062f\u0627\u062f"
            4 -> "\u062a\u06cc\u0631"
            5 -> "\u0645\u0631\u062f\u0627\u062f"
            6 -> "\u0634\u0647\u0631\u06cc\u0648\u0631"
            7 -> "\u0645\u0647\u0631"
            8 -> "\u0622\u0628\u0627\u0646"
            9 -> "\u0622\u0630\u0631"
            10 -> "\u062f\u06cc"
            11 -> "\u0628\u0647\u0645\u0646"
            12 -> "\u0627\u0633\u0641\u0646\u062f"
            else -> ""
        }
    }
}
