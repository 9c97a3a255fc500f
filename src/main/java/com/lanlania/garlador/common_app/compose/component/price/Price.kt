/*
 * Renders a price as centered text with an optional trailing label and an optional horizontal line
 * drawn across it. The overloads chain together: the first passes its style object's three results
 * on as text, discount and price styles. The second turns an Int price and a ChangesTracker into a
 * price string and an optional label. The third builds the styled string, shows it and draws the
 * line over it, using a measurement of that same string.
 */
package com.lanlania.garlador.common_app.compose.component.price

import androidx.compose.foundation.layout.Box
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer

@Composable
fun Price(
    modifier: Modifier = Modifier,
    price: Int,
    labelStyle: ChangesTracker = ChangesTracker.Default,
    decoration: PriceDecoration = PriceDecoration.None,
    style: com.microsoft.clarity.ul.a,
    showLabel: Boolean = true,
) {
    // The Int price makes this call resolve to the second overload, not the String one.
    Price(
        modifier = modifier,
        price = price,
        labelStyle = labelStyle,
        showLabel = showLabel,
        decoration = decoration,
        textStyle = style.a(),
        discountStyle = style.c(),
        priceStyle = style.b(),
    )
}

@Composable
fun Price(
    price: Int,
    modifier: Modifier = Modifier,
    labelStyle: ChangesTracker = ChangesTracker.Default,
    showLabel: Boolean = true,
    decoration: PriceDecoration = PriceDecoration.None,
    discountStyle: SpanStyle? = null,
    priceStyle: SpanStyle? = null,
    textStyle: TextStyle = LocalTextStyle.current
) {
    Price(
        modifier = modifier,
        price = remember(price, labelStyle) {
            // Re-run only when price or labelStyle changes; defaultLabel() goes into the price
            // string, while label() becomes the separate trailing label.
            com.microsoft.clarity.ru.j.a(price, labelStyle.defaultLabel())
        },
        label = if (showLabel) labelStyle.label() else null,
        discountStyle = discountStyle,
        priceStyle = priceStyle,
        textStyle = textStyle,
        decoration = decoration
    )
}

@Composable
fun Price(
    modifier: Modifier = Modifier,
    price: String,
    label: String? = null,
    discountStyle: SpanStyle? = null,
    priceStyle: SpanStyle? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    decoration: PriceDecoration = PriceDecoration.None
) {
    val textMeasurer = rememberTextMeasurer()
    // textStyle is not a key because it is never written into the string.
    val annotatedString = remember(price, discountStyle, label, priceStyle) {
        buildAnnotatedString {
            // discountStyle covers only the price characters, since pop() closes it before the
            // label.
            if (discountStyle != null) pushStyle(discountStyle)
            append(price)
            if (discountStyle != null) pop()
            // A null, empty or whitespace-only label adds neither the space nor the label.
            if (!label.isNullOrBlank()) {
                append(" ")
                // The label style is left open, so it runs to the end of the text
                if (priceStyle != null) pushStyle(priceStyle)
                append(label)
            }
        }
    }
    Box(
        modifier = modifier
            .drawDiscountLine(decoration, textMeasurer.measure(annotatedString, textStyle)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = annotatedString,
            modifier = Modifier,
            style = textStyle
        )
    }
}

/**
 * Draws a horizontal line through the vertical center of the content, as wide as the
 * measured text plus the decoration's offset, but never wider than the content.
 */
private fun Modifier.drawDiscountLine(
    decoration: PriceDecoration,
    textLayoutResult: TextLayoutResult
): Modifier = this.drawWithContent {
    drawContent()
    if (decoration is PriceDecoration.Line) {
        val thickness = decoration.thickness()
        val color = decoration.color()
        val offset = decoration.offset()
        // A 100px text with an 8dp offset at density 2 gives a 116px line.
        val lineWidth = textLayoutResult.size.width + offset.toPx()
        val topLeftY = size.height / 2f
        // In an 80px-wide box, that 116px line is cut to 80px and spans from x = 0 to 80.
        val lineWidthFinal = lineWidth.coerceAtMost(size.width)
        val strokeWidth = thickness

        drawLine(
            color = color,
            start = Offset(
                x = (size.width - lineWidthFinal) / 2f,
                y = topLeftY
            ),
            end = Offset(
                x = (size.width + lineWidthFinal) / 2f,
                y = topLeftY
            ),
            strokeWidth = strokeWidth.toPx(),
            cap = StrokeCap.Round
        )
    }
}
