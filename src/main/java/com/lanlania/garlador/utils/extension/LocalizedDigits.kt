package com.lanlania.garlador.utils.extension

import java.util.Locale

/** The digits of this text in the script of the app's language: Persian digits under "fa". */
fun String.toLocalizedDigits(): String =
    if (Locale.getDefault().language == "fa") toPersianDigits() else this
