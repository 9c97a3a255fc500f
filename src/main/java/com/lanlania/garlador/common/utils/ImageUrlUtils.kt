package com.lanlania.garlador.common.utils

import com.lanlania.garlador.common.core.UrlConfig

fun String.toAbsoluteUrl(): String {
    // Plain concatenation: no separator is inserted, so the slash must come from one side.
    return  UrlConfig.getStaticBaseUrl() + this
}

fun parseDurationToMillis(timeString: String): Long? {
    // Example: "1:02:03" becomes [03, 02, 1], giving 3 + 120 + 3600 = 3723 s, which is 3,723,000
    // ms.
    val parts = timeString.split(":").reversed()

    return try {
        // Parts are read from seconds upwards, each one weighing 60 times the previous
        var multiplier = 1
        var totalSeconds = 0L
        for (part in parts) {
            totalSeconds += part.toLong() * multiplier
            multiplier *= 60
        }

        totalSeconds * 1000
    } catch (e: Exception) {
        // Any part that is not a number gives null, including the empty string.
        null
    }
}

/** The absolute address of an image path, ready to be sized by the image helpers. */
fun formatImageUrl(path: String): String = path.toAbsoluteUrl()

object ImageUrlUtils {
    /** An absolute url as it is; a path is taken from the static base url. */
    fun resolveUrl(url: String): String = if (url.startsWith("http")) url else url.toAbsoluteUrl()
}
