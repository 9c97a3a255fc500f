/*
 * Groups a base text style with span styles for the number and an optional currency label.
 */
package app.price

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

data class PriceStyle(val common : TextStyle, val priceStyle : SpanStyle, val currencyStyle : SpanStyle? = null)
