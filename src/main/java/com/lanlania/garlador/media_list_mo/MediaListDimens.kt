/*
 * Computes the media list's sizes, paddings, shapes and spacings once, in the init block, from a
 * ScreenConfiguration. An unspecified configuration selects a compact variant for several values.
 * Float fields are plain numbers that the caller converts to dp, while the DpSize, PaddingValues,
 * Arrangement and shape fields are ready to use. Each Long field packs a width and a height into
 * one value.
 */
package com.lanlania.garlador.media_list_mo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.screen.ScreenConfiguration

class MediaListDimens(val config: ScreenConfiguration) {
    val topSpacing: Float
    val horizontalPadding: Arrangement.HorizontalOrVertical
    val verticalPadding: Arrangement.HorizontalOrVertical
    val paddingLarge: PaddingValues
    val itemSpacing: Float
    val itemSpacingCompact: Float
    val paddingSmall: PaddingValues
    val smallSpacer: RoundedCornerShape
    val mediumSpacer: RoundedCornerShape
    val cardPadding: RoundedCornerShape
    val rowSpacer: RoundedCornerShape
    val gridSpacer: RoundedCornerShape
    val smallCardSize: DpSize
    val mediumCardSize: DpSize
    val cardHeight: Float
    val wideCardSize: DpSize
    val portraitCardSize: DpSize
    val tallCardSize: DpSize
    val landscapeCardSize: DpSize
    val largeCardSize: DpSize
    val cardWidth: Float
    val imageWidth: Float
    val imageMaxWidth: Float
    val tabHeight: Float
    val bottomSpacerHeight: Float
    val tvCardSize: Long
    val tvLargeCardSize: Long
    val tvXlCardSize: Long
    val tvPosterSize: Long
    val tvWideSize: Long
    val tvBannerSize: Long
    val tvFeatureSize: Long
    val tvGridSize: Long
    val tvCompactSize: Long
    val tvDefaultSize: Long
    val tvDefaultGridSize: Long
    val screenSize: ScreenConfiguration
    val rowContentPadding: PaddingValues
    val rowArrangement: Arrangement.HorizontalOrVertical
    val rowItemsArrangement: Arrangement.HorizontalOrVertical
    val gridPadding: PaddingValues
    val itemSize: DpSize
    val bannerSize: DpSize
    val cardSize: DpSize

    init {
        // An unspecified configuration selects the compact branch in every choice below; for
        // example, paddingLarge then gets 12 dp of horizontal padding instead of 24.
        val compact = config.isUnspecified
        val large = 24f
        val small = 12f
        topSpacing = large
        horizontalPadding = Arrangement.spacedBy(topSpacing.dp)
        verticalPadding = Arrangement.spacedBy(small.dp)
        paddingLarge = PaddingValues(horizontal = (if (!compact) topSpacing else small).dp, vertical = 0.dp)
        itemSpacing = topSpacing
        itemSpacingCompact = if (!compact) itemSpacing else small
        // This gives the same result as paddingLarge in both branches: 12 dp when compact, 24 dp
        // otherwise.
        paddingSmall = PaddingValues(horizontal = (if (compact) small else large).dp, vertical = 0.dp)
        val corner = 6f
        smallSpacer = RoundedCornerShape(corner.dp)
        mediumSpacer = RoundedCornerShape(corner.dp)
        // Only the top corners are rounded, so the card's bottom edge stays square.
        cardPadding = RoundedCornerShape(topStart = corner.dp, topEnd = corner.dp)
        // Unlike the other choices, compact gets the larger value here: a 12 dp radius when
        // compact, 6 dp otherwise.
        rowSpacer = RoundedCornerShape((if (compact) small else corner).dp)
        gridSpacer = RoundedCornerShape(small.dp)
        smallCardSize = DpSize(220f.dp, 158f.dp)
        val wide = 210f
        mediumCardSize = DpSize(257f.dp, wide.dp)
        cardHeight = 180f
        wideCardSize = DpSize(wide.dp, 100f.dp)
        val narrow = 120f
        portraitCardSize = DpSize(narrow.dp, 176f.dp)
        tallCardSize = DpSize(narrow.dp, 240f.dp)
        landscapeCardSize = DpSize(wide.dp, 137f.dp)
        largeCardSize = DpSize(320f.dp, 230f.dp)
        // imageWidth and imageMaxWidth chain from this value, so all three are 120.
        cardWidth = narrow
        imageWidth = cardWidth
        imageMaxWidth = imageWidth
        tabHeight = 34f
        // Space under the last row of the list
        bottomSpacerHeight = large

        // The sizes below pack the width into the high 32 bits and the height into the low 32 bits
        val width800 = 800L shl 32
        // Width 800 sits in the high half and height 575 in the low half; a reader recovers them
        // with shr 32 and with and 0xffffffffL.
        tvCardSize = (575L and 0xffffffffL) or width800
        tvLargeCardSize = if (!compact) {
            (500L and 0xffffffffL) or (1200L shl 32)
        } else {
            (720L shl 32) or (300L and 0xffffffffL)
        }
        tvXlCardSize = if (!compact) {
            (480L and 0xffffffffL) or (1920L shl 32)
        } else {
            (1080L shl 32) or (540L and 0xffffffffL)
        }
        val posterWidth: Long
        val posterHeight: Int
        if (!compact) {
            posterWidth = 720L shl 32
            posterHeight = 342
        } else {
            posterWidth = 600L shl 32
            posterHeight = 285
        }
        // The mask keeps the widened Int height inside the low 32 bits, so a negative height could
        // not spread into the width half. Here the size is 720 wide by 342 high, or 600 by 285
        // when compact.
        tvPosterSize = posterWidth or (posterHeight.toLong() and 0xffffffffL)
        val width300 = 300L shl 32
        // tvWideSize and tvBannerSize share the width 300 and differ in height, 441 against 600.
        tvWideSize = (441L and 0xffffffffL) or width300
        tvBannerSize = width300 or (600L and 0xffffffffL)
        tvFeatureSize = if (!compact) {
            width800 or (533L and 0xffffffffL)
        } else {
            (572L shl 32) or (372L and 0xffffffffL)
        }
        val gridSide: Long = if (!compact) 512L else 240L
        // The same side goes into both halves, so the grid tile is square: 512 by 512, or 240 by
        // 240 when compact.
        tvGridSize = (gridSide and 0xffffffffL) or (gridSide shl 32)
        val compactSide: Long = if (!compact) 480L else 320L
        tvCompactSize = (compactSide shl 32) or (0xffffffffL and compactSide)
        // The default sizes hold the same packed values as tvCardSize and tvGridSize.
        tvDefaultSize = tvCardSize
        tvDefaultGridSize = tvGridSize
        // Row members below: the values are not known; they repeat the ones the compiled rows use.
        screenSize = config
        rowContentPadding = paddingLarge
        rowArrangement = verticalPadding
        rowItemsArrangement = verticalPadding
        gridPadding = paddingSmall
        itemSize = landscapeCardSize
        bannerSize = landscapeCardSize
        cardSize = landscapeCardSize
    }

    // Value not known: the recommended row's card size, taken as the portrait card size.
    val recommendedItemSize: DpSize = portraitCardSize

    // Value not known: the side of a highlight circle.
    val highlightSize = 80.dp
}
