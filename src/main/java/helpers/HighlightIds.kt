package helpers

import android.net.Uri

/**
 * Splits a highlight start page (the deep link that opened the app) into the highlight id, the
 * highlight group id and the title, from its path segments after "highlight". Null when the
 * highlight id is missing or not a number. The group id is passed on as written; callers turn a
 * non-numeric one into -1. A missing group id or title gives an empty string.
 */
fun parseHighlightId(startPageId: String): Triple<String, String, String>? {
    val segments = Uri.parse(startPageId).pathSegments ?: return null
    val start = segments.indexOfFirst { it.equals("highlight", ignoreCase = true) } + 1
    val highlightId = segments.getOrNull(start)?.takeIf { it.toLongOrNull() != null } ?: return null
    val groupId = segments.getOrNull(start + 1).orEmpty()
    val title = segments.getOrNull(start + 2).orEmpty()
    return Triple(highlightId, groupId, title)
}
