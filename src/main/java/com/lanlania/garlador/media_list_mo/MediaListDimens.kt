package com.lanlania.garlador.media_list_mo

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Y_2
import androidx.compose.foundation.layout.f_2
import s.g_2
import s.h_2
import app.screen.ScreenConfiguration

class MediaListDimens(val config: ScreenConfiguration) {
    val topSpacing: Float
    val horizontalPadding: f_2.j_2
    val verticalPadding: f_2.j_2
    val paddingLarge: Y_2
    val itemSpacing: Float
    val itemSpacingCompact: Float
    val paddingSmall: Y_2
    val smallSpacer: g_2
    val mediumSpacer: g_2
    val cardPadding: g_2
    val rowSpacer: g_2
    val gridSpacer: g_2
    val smallCardSize: Long
    val mediumCardSize: Long
    val cardHeight: Float
    val wideCardSize: Long
    val portraitCardSize: Long
    val tallCardSize: Long
    val landscapeCardSize: Long
    val largeCardSize: Long
    val cardWidth: Float
    val imageWidth: Float
    val imageMaxWidth: Float
    val tabHeight: Float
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

    init {
        val compact = config.isCompact()
        val large = 24f
        val small = 12f
        topSpacing = large
        horizontalPadding = f_2.g(topSpacing)
        verticalPadding = f_2.g(small)
        // Compact screens get 12 here, others 24. paddingSmall ends up with these same values.
        paddingLarge = PaddingKt.b(2, if (!compact) topSpacing else small, 0f)
        itemSpacing = topSpacing
        // Equals itemSpacing (24) unless compact, where it drops to 12.
        itemSpacingCompact = if (!compact) itemSpacing else small
        paddingSmall = PaddingKt.b(2, if (compact) small else large, 0f)
        val corner = 6f
        smallSpacer = h_2.b(corner)
        mediumSpacer = h_2.b(corner)
        cardPadding = h_2.d(12, corner, corner)
        // This reverses the padding rule: 12 when compact, 6 otherwise.
        rowSpacer = h_2.b(if (compact) small else corner)
        gridSpacer = h_2.b(small)
        smallCardSize = B3.a_2.d(220f, 158f)
        val wide = 210f
        mediumCardSize = B3.a_2.d(257f, wide)
        cardHeight = 180f
        wideCardSize = B3.a_2.d(wide, 100f)
        val narrow = 120f
        portraitCardSize = B3.a_2.d(narrow, 176f)
        tallCardSize = B3.a_2.d(narrow, 240f)
        landscapeCardSize = B3.a_2.d(wide, 137f)
        largeCardSize = B3.a_2.d(320f, 230f)
        cardWidth = narrow
        imageWidth = cardWidth
        imageMaxWidth = imageWidth
        tabHeight = 34f

        // The sizes below pack the width into the high 32 bits and the height into the low 32 bits
        val width800 = 800L shl 32
        // Worked example: width 800 (0x320) and height 575 (0x23F) pack to 0x00000320_0000023F.
        // The mask keeps the height out of the width bits. Operand order does not matter because
        // OR is commutative.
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
        // posterHeight is an Int, so it is widened and masked to stop sign extension from
        // overwriting the width half.
        tvPosterSize = posterWidth or (posterHeight.toLong() and 0xffffffffL)
        val width300 = 300L shl 32
        tvWideSize = (441L and 0xffffffffL) or width300
        tvBannerSize = width300 or (600L and 0xffffffffL)
        tvFeatureSize = if (!compact) {
            width800 or (533L and 0xffffffffL)
        } else {
            (572L shl 32) or (372L and 0xffffffffL)
        }
        val gridSide: Long = if (!compact) 512L else 240L
        // Square: the same side goes in both halves, so 512x512, or 240x240 when compact.
        tvGridSize = (gridSide and 0xffffffffL) or (gridSide shl 32)
        val compactSide: Long = if (!compact) 480L else 320L
        tvCompactSize = (compactSide shl 32) or (0xffffffffL and compactSide)
        // These are aliases, so changing tvCardSize or tvGridSize also changes the defaults.
        tvDefaultSize = tvCardSize
        tvDefaultGridSize = tvGridSize
    }
}
