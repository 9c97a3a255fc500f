package com.lanlania.garlador.play_series_bottom_sheet_mo

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Fixed sizes for the play-series modal. The real values are not known; these are plain
 * reasonable dp (a 16:9 episode card).
 */
object SydaLorModalDimens {
    val modalSeriesCardWidth: DpSize = DpSize(328.dp, 184.dp)
    val modalSeriesCardCornerRadius: Dp = 8.dp
    val badgeSpacing: Dp = 6.dp
    val small: Dp = 8.dp
    val normal: Dp = 12.dp
    val medium: Dp = 16.dp
}
