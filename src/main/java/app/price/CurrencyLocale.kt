/*
 * Binds each currency option to the Java locale used to format prices.
 */
package app.price

import java.util.Locale

sealed class CurrencyLocale(val locale: Locale) {
    data object Tooman : CurrencyLocale(Locale("fa", "IR"))
}
