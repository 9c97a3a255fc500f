package digits

/**
 * Writes the Western digits 0-9 of text as Persian digits (۰-۹), leaving every other character as
 * it is: "12 000" becomes "۱۲ ۰۰۰".
 */
fun localizeDigits(text: String): String = buildString(text.length) {
    for (c in text) append(if (c in '0'..'9') '\u06F0' + (c - '0') else c)
}
