package textutils

/** Whether the text is short enough for a playlist name: at most 30 UTF-16 units. */
fun String.isShortString(): Boolean = length <= 30
