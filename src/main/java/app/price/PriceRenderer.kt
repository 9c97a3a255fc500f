/*
 * Formats an integer price for a locale and renders it as one annotated text, with an optional
 * currency label and underline. PriceDisplayStyled unpacks a PriceStyle into PriceDisplay.
 * PriceDisplay formats the number and picks the label, then hands both to PriceLabel. PriceLabel
 * builds the styled string, measures it and draws the line behind a centered Text.
 */
package app.price

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import java.text.NumberFormat

@Composable
fun PriceDisplay(
    price: Int,
    modifier: Modifier = Modifier,
    currency: CurrencyLocale,
    useTooman: Boolean,
    visibility: PriceVisibility,
    priceSpanStyle: SpanStyle,
    currencySpanStyle: SpanStyle?,
    textStyle: TextStyle
) {
    // Keyed on price and currency, so formatting reruns only when either changes; grouping
    // separators follow the locale, so 1500000 gets that locale's grouping.
    val formatted = remember(price, currency) {
        NumberFormat.getNumberInstance(currency.locale).format(price)
    }

    // The fixed label string is passed only when useTooman is true; null makes PriceLabel append
    // neither the space nor a label.
    PriceLabel(
        modifier,
        formatted,
        if (useTooman) "\u062a\u0648\u0645\u0627\u0646" else null,
        priceSpanStyle,
        currencySpanStyle,
        textStyle,
        visibility
    )
}

@Composable
fun PriceDisplayStyled(
    modifier: Modifier,
    price: Int,
    currency: CurrencyLocale,
    visibility: PriceVisibility = PriceVisibility.Invisible,
    style: PriceStyle,
    useTooman: Boolean = true, // Default to Tooman
) {
    // Arguments are positional, and null is passed for the currency span style, so the label gets
    // only the common text style.
    PriceDisplay(price, modifier, currency, useTooman, visibility, style.priceStyle, null, style.common)
}

@Composable
fun PriceLabel(
    modifier: Modifier = Modifier,
    price: String,
    currency: String?,
    priceSpanStyle: SpanStyle?,
    currencySpanStyle: SpanStyle?,
    textStyle: TextStyle,
    visibility: PriceVisibility,
) {
    val textMeasurer = rememberTextMeasurer()
    // textStyle is not a key because it is applied at measuring and in Text, not inside the
    // annotated string.
    val priceText = remember(price, priceSpanStyle, currencySpanStyle, currency) {
        buildAnnotatedString {
            // The push/pop pair keeps the price style off the following space and label.
            if (priceSpanStyle != null) pushStyle(priceSpanStyle)
            append(price)
            if (priceSpanStyle != null) pop()
            // A null or blank label drops both the space and the label, so "" or "  " leaves just
            // the number.
            if (!currency.isNullOrBlank()) {
                append(" ")
                // The currency style stays open and runs to the end of the text
                if (currencySpanStyle != null) pushStyle(currencySpanStyle)
                append(currency)
            }
        }
    }
    // Not remembered, so it is measured again on every recomposition; its width sets the line
    // length.
    val textLayout = textMeasurer.measure(
        text = priceText,
        style = textStyle
    )

    Box(
        modifier = modifier.drawBehind {
            // The type check smart-casts visibility to Visible for the field reads below;
            // Invisible draws nothing.
            if (visibility is PriceVisibility.Visible) {
                val strokePx = visibility.stroke.toPx()
                val paddingPx = visibility.horizontalPadding.toPx()

                // Calculate left & right based on horizontal padding
                val left = -paddingPx
                val right = textLayout.size.width + paddingPx

                // Line is drawn along the bottom of the drawing area
                val baselineY = size.height

                drawLine(
                    color = visibility.color,
                    start = Offset(left, baselineY),
                    end = Offset(right, baselineY),
                    strokeWidth = strokePx
                )
            }
        },
        contentAlignment = Alignment.Center
    ) {
        // The outer modifier goes only to the Box, so sizing and the drawn line belong to it.
        Text(
            text = priceText,
            modifier = Modifier,
            style = textStyle
        )
    }
}
