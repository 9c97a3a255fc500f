/*
 * Pairs each report type with a fixed string value.
 */
package com.lanlania.garlador.mobile.core

enum class CustomReportType(val value: String) {
    Log("report"),
    Exception("exception"),
    Warning("warning"),
    Info("warning"),
    None("None")
}
