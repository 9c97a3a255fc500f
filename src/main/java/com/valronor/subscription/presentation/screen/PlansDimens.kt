/*
 * Holds the fixed sizes of the plans screen as plain floats, each turned into dp at its call site.
 * It also holds two white 14 sp text styles built from the shared resource styles.
 */
package com.valronor.subscription.presentation.screen

import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.compose.lambdas.CardStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

public class PlansDimens {
    public final val smallSpacing: Float = 12.0f

    public final val mediumSpacing: Float = 16.0f

    public final val largeSpacing: Float = 20.0f

    public final val extraLargeSpacing: Float = 32.0f

    public final val titleStyle: TextStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 14.sp,
    )

    public final val itemSpacing: Float = 24.0f

    /**
     * Reads mediumSpacing, so the value is 16. This works only because mediumSpacing is declared,
     * and so initialised, earlier in the class.
     */
    public final val contentPadding: Float = mediumSpacing

    public final val colors: CardStyle = CardStyle()

    public final val priceStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 14.sp,
    )

}
