/*
 * Derives display values from a channel. One helper tells whether it is playing now, and the other
 * builds a "start - end" span with colons removed, so "10:00" becomes "1000".
 */
package com.garlador.model.media

fun MediaChannelDataModel.nowPlaying() = !publishInFuture && !unknownDatePublish

fun MediaChannelDataModel.displayTimeFormat(): String {
    val startTime = startTime.asTimeFormat()

    if (startTime.isEmpty()) {
        return ""
    }
    val endTime = endTime.asTimeFormat()
    return if (endTime.isEmpty()) "" else "$startTime - $endTime"

}

private fun String?.asTimeFormat() = this?.replace(":", "") ?: ""
