package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.price.PriceStyle
import app.price.PriceVisibility
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

/**
 * Defines the visual style for a subscription card, including text styles,
 * colours, spacing and shapes.
 */
class CardStyle {

    val itemSpacing: Float
    val lineSpacing: Float
    val contentPadding: PaddingValues

    val minHeight: Float
    val cardPadding: PaddingValues
    val shape: CornerBasedShape

    // Typography styles.
    val titleStyle: TextStyle
    val bodyStyle: PriceStyle
    val secondaryTextStyle: PriceStyle

    val borderVisibility: PriceVisibility.Visible
    val sizeMeasure: AspectRatioMeasure

    /**
     * Spacing, padding, height and corner values are fixed per instance; nothing here depends on
     * the caller.
     */
    init {
        val smallSpacing = 4f
        itemSpacing = smallSpacing
        val largeSpacing = 8f
        lineSpacing = largeSpacing
        contentPadding = PaddingValues(vertical = 2.dp)
        // Read by StyledPanelContent as the card's minimum height.
        minHeight = 70f
        val horizontal = 16f
        val vertical = 10f
        cardPadding = PaddingValues(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
        // Same shape is passed to the clickable surface, so taps and the drawn outline share the
        // rounded corners.
        shape = RoundedCornerShape(12)
        titleStyle = ResourceTextStyles.primaryTextStyle.copy(color = ColorPalette.deepBlue, fontSize = 14.sp, lineHeight = 24.sp)
        val secondaryStyle: TextStyle = ResourceTextStyles.secondaryTextStyle
        val body1: TextStyle = secondaryStyle.copy(color = ColorPalette.cyan, fontSize = 14.sp)
        val fontWeight: FontWeight = FontWeight.Bold
        bodyStyle = PriceStyle(body1, SpanStyle(fontSize = 16.sp, fontWeight = fontWeight))
        secondaryTextStyle = PriceStyle(secondaryStyle.copy(color = ColorPalette.paleBlue, fontSize = 14.sp), SpanStyle(fontSize = 16.sp, fontWeight = fontWeight))

        borderVisibility = PriceVisibility.Visible(ColorPalette.lightSlate, 2.dp, 0.dp)
        sizeMeasure = AspectRatioMeasure()
    }

    /**
     * Scale factor of 1 horizontally and destination height / source height
     * vertically, or 1 when the source height is zero.
     */
    class AspectRatioMeasure : ContentScale {
        override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
            // A zero source height would divide by zero, so the scale falls back to 1. For example,
            // source height 50 and destination height 100 give a scale of 2.0.
            val scale: Float = if (srcSize.height == 0.0f) 1.0f else dstSize.height / srcSize.height
            // Horizontal factor 1.0, vertical factor scale.
            return ScaleFactor(1.0f, scale)
        }
    }
}
