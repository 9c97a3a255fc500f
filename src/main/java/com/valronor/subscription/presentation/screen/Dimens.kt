/*
 * Collects shared spacing, size, shape and padding constants in one object. The later group reuses
 * the earlier values under page-specific names, so changing a base value also changes its aliases.
 * For example, editing MediumSpacing shifts buttonSpacing and the bottom of ContentPadding, and
 * editing CornerRadius reshapes chipShape.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
    val SmallSpacing = 8.dp
    val TinySpacing = 5.dp
    val MediumSpacing = 20.dp
    val LargeSpacing = 28.dp
    val XLargeSpacing = 39.dp

    val MaxWidth = 350.dp
    val CornerRadius = RoundedCornerShape(12.dp)
    val TitleSize = 25.sp

    val ContentPadding = PaddingValues(
        start = 16.dp,
        top = 24.dp,
        end = 16.dp,
        bottom = MediumSpacing,
    )

    /**
     * Holds a width-by-height size of 62 by 30 dp, not a colour value.
     */
    val HighlightColor = DpSize(62.dp, 30.dp)

    // The direct-debit status page (PlanComponents: PlanDetails, Chip, PlanCard, TitleRow).
    val sectionSpacing = LargeSpacing
    val titleSpacing = SmallSpacing
    val buttonSpacing = MediumSpacing
    val iconSize = 80.dp
    val logoSize = 48.dp
    val chipWidth = MaxWidth
    val chipShape = CornerRadius
    val chipElevation = 4.dp
    val cardPadding = ContentPadding
    val textLineHeight = 24.sp
}
