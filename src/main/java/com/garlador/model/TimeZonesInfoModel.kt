/*
 * Holds a time zone name and its offset text, both nullable.
 */
package com.garlador.model

data class TimeZonesInfoModel(
    val name: String?,
    val timeDifference: String?,
)
