package subtitle

/**
 * One subtitle font size in the style maker list: id is its position in the list (the value saved
 * to preferences) and size its label.
 */
data class FontSizeOption(val id: Int, val size: String)
