/*
 * Holds the fixed shape, padding, spacing and text styles of the contact box. Both text styles
 * copy the shared resource styles at 14sp, with the title in white and the body text in pale blue.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

/**
 * Sizes and text styles of the 24/7 contact box.
 */
class ContactUsStyle {
    val shape: Shape = RoundedCornerShape(12.dp)
    /**
     * One 16dp value applies to all four sides.
     */
    val padding: PaddingValues = PaddingValues(16.dp)
    val spacing: Dp = 12.dp
    /**
     * This is the smaller gap: 8dp, against the 12dp of spacing.
     */
    val iconSpacing: Dp = 8.dp
    val titleStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(color = ColorPalette.white, fontSize = 14.sp)
    val textStyle: TextStyle = ResourceTextStyles.primaryTextStyle.copy(color = ColorPalette.paleBlue, fontSize = 14.sp)
}
