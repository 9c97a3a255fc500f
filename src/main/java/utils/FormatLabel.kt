package utils

import com.lanlania.garlador.utils.extension.toLocalizedDigits

/** A label's text with its digits in the script of the app's language. */
fun formatLabel(text: String): String = text.toLocalizedDigits()
