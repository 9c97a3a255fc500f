/*
 * Helpers for request values: ASCII filtering, the device's UTC offset, one response header, and
 * matching the device time zone.
 */
package com.lanlania.garlador.remote

import com.garlador.model.TimeZonesInfoModel

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.Headers

// only ASCII (7 bit) characters are accepted, anything else is replaced with "illegal_char"
fun String.checkAscii(): String {
    val asciiEncoder = Charset.forName("US-ASCII").newEncoder()
    return if (asciiEncoder.canEncode(this)) this else "illegal_char"
}

fun getDefaultTimeZone(): String {
    // Pattern "Z" gives an offset such as "+0530".
    val sdf = SimpleDateFormat("Z", Locale.US)
    val date = Date()
    return sdf.format(date)
}

fun getHeadersValue(headers: Headers?): HashMap<String, String> {
    val keyValueHeadersList = HashMap<String, String>()
    if (headers != null)
        // Null headers or a missing x-universal-time give an empty map.
        headers["x-universal-time"]?.let {
            keyValueHeadersList["x-universal-time"] = it
        }
    return keyValueHeadersList
}

fun getTimeZoneFromRemoteIfExist(timezonesList: List<TimeZonesInfoModel>?): TimeZonesInfoModel? {
    // Matches ignoring case; null for a null list or no match.
    return timezonesList?.firstOrNull { it.name?.lowercase() == TimeZone.getDefault().id.lowercase() }
}
