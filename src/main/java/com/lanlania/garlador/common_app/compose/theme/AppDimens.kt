package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The sizes and gaps the screens share. */
object AppDimens {
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val l16: Dp get() = medium
    val spaceSmall: Dp get() = small
    val spacingSmall: Dp get() = small
    val spaceMedium: Dp get() = medium
    val spacingMedium: Dp get() = medium
    val spacingLarge: Dp = 24.dp
    val spacing: Dp get() = small
    val itemSpacing: Dp get() = small
    val itemContentSpacing: Dp get() = small
    val headerItemSpacing: Dp get() = small
    val labelSpacing: Dp = 4.dp
    val characterSpacing: Dp = 8.dp
    val rangeSpacing: Dp = 8.dp
    val buttonSpacing: Dp = 12.dp
    val contentSpacing: Dp get() = medium
    val textSpacing: Dp get() = medium
    val paragraphSpacing: Dp = 12.dp
    val sectionSpacing: Dp = 24.dp
    val imageBottomSpacing: Dp = 24.dp
    val buttonTopSpacing: Dp = 32.dp

    val buttonHeight: Dp = 48.dp
    val buttonMinWidth: Dp = 120.dp
    val inputHeight: Dp = 48.dp
    val inputCornerRadius: Dp = 8.dp
    val cornerRadius: Dp = 12.dp
    val smallCornerRadius: Dp = 4.dp
    val strokeWidth: Dp = 1.dp
    val imageSize: Dp = 120.dp
    val bannerSize: DpSize = DpSize(328.dp, 184.dp)

    val timerSize: Dp = 32.dp
    val timerWidth: Dp = 48.dp
    val timerCornerRadius: Dp = 8.dp
    val textSize = 14.sp
    val lineHeight = 20.sp
}

/** The other name some callers use for [AppDimens]. */
typealias Dimens = AppDimens

/** The gaps of lists and sheets. */
object Spacing {
    val x8: Dp = 8.dp
    val x16: Dp = 16.dp
    val small: Dp get() = x8
    val medium: Dp get() = x16
    val bottom: Dp = 80.dp
    val rowHeight: Dp = 48.dp
    val elevation: Dp = 8.dp
    val cornerRadius: Dp = 16.dp

    /** A gap of the size [modifier] gives. */
    @Composable
    fun Space(modifier: Modifier) {
        Spacer(modifier)
    }
}
