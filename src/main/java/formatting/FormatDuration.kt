package formatting

import digits.localizeDigits
import java.util.Locale

/**
 * A play position as text: mm:ss under an hour (125000 gives 02:05), hh:mm:ss from an hour up, with
 * localized digits; a negative time gives "".
 */
fun formatDuration(durationTime: Long): String {
    if (durationTime < 0) return ""
    val totalSecs = durationTime / 1000
    val seconds = totalSecs % 60
    val minutes = totalSecs / 60 % 60
    val hours = totalSecs / 3600
    val text = if (hours != 0L) {
        String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%02d:%02d", totalSecs / 60, seconds)
    }
    return localizeDigits(text)
}
