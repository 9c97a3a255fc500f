package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Y_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.layout.f_2
import androidx.compose.ui.text.G_2

import app.price.PriceStyle
import app.price.PriceVisibility
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

import networkMonitor.CornerShape
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

import units.TextUnits

/**
 * Defines the visual style for a subscription card, including text styles,
 * colours, spacing and shapes.
 */
class CardStyle {

    val itemSpacing: Float
    val lineSpacing: Float
    val contentPadding: Y_2

    val minHeight: Float
    val cardPadding: Y_2
    val shape: CornerShape

    // Typography styles.
    val titleStyle: G_2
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
        contentPadding = PaddingKt.b(1, 0.0f, 2f)
        // Read by StyledPanelContent as the card's minimum height.
        minHeight = 70f
        val horizontal = 16f
        val vertical = 10f
        cardPadding = Y_2(horizontal, vertical, horizontal, vertical)
        // Same shape is passed to the clickable surface, so taps and the drawn outline share the
        // rounded corners.
        shape = ShapeFactory.rounded(12)
        titleStyle = G_2.a(ResourceTextStyles.primaryTextStyle, ColorPalette.deepBlue, TextUnits.sp(14), null, null, 0L, null, null, null, 0, 0, TextUnits.sp(24), null, null, 16646140)
        val secondaryStyle: G_2 = ResourceTextStyles.secondaryTextStyle
        val body1: G_2 = G_2.a(secondaryStyle, ColorPalette.cyan, TextUnits.sp(14), null, null, 0L, null, null, null, 0, 0, 0L, null, null, 16777212)
        val fontWeight: androidx.compose.ui.text.font.t_2 = androidx.compose.ui.text.font.t_2.j
        bodyStyle = PriceStyle(body1, androidx.compose.ui.text.t_2(0L, TextUnits.sp(16), fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529))
        secondaryTextStyle = PriceStyle(G_2.a(secondaryStyle, ColorPalette.paleBlue, TextUnits.sp(14), null, null, 0L, null, null, null, 0, 0, 0L, null, null, 16777212), androidx.compose.ui.text.t_2(0L, TextUnits.sp(16), fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65529))

        borderVisibility = PriceVisibility.Visible(2f, ColorPalette.lightSlate, 17)
        sizeMeasure = AspectRatioMeasure()
    }

    /**
     * Scale factor of 1 horizontally and destination height / source height
     * vertically, or 1 when the source height is zero.
     */
    class AspectRatioMeasure : f_2 {
        override fun b(srcSize: Long, dstSize: Long): Long {
            // Each size is two floats packed in a Long, with height in the low 32 bits. A zero
            // source height would divide by zero, so the scale falls back to 1. For example,
            // source height 50 and destination height 100 give a scale of 2.0.
            val scale: Float = if (java.lang.Float.intBitsToFloat((srcSize and 0xffffffffL).toInt()) == 0.0f) 1.0f else java.lang.Float.intBitsToFloat((dstSize and 0xffffffffL).toInt()) / java.lang.Float.intBitsToFloat((srcSize and 0xffffffffL).toInt())
            val scaleFactorField: Int = f0_2.a
            // High half holds the horizontal factor 1.0, low half holds the vertical factor, both
            // as raw float bits.
            return (java.lang.Float.floatToRawIntBits(1.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(scale).toLong() and 4294967295L)
        }
    }
}
