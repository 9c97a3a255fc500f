/*
 * Derives the profile screens' spacing and card widths from the window size class. windowSizeClass
 * is the only constructor property, so two instances built from the same class are equal.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWidth

data class ProfileListDimens(val windowSizeClass: AppWindowSizeClass) {
    /**
     * gutter and verticalSpacing are plain floats, and the dp spacings and card widths below are
     * built from them.
     */
    val gutter = 40f
    val verticalSpacing = 25f
    val isCompact = windowSizeClass.widthSizeClass.isCompactWidth()
    val itemHeight = 146f
    /** The kids profile grid's padding, column count and gaps (KidsProfileListFragment). */
    val spaceSize = gutter.dp
    val horizontalCount = 2
    val verticalSpaceSize = verticalSpacing.dp
    val horizontalSpaceSize = gutter.dp
    /**
     * Compact cards stretch to the available width, while Medium and Expanded get a fixed 140 * 2
     * + 40 = 320 dp.
     */
    val cardWidth = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> Modifier.fillMaxWidth(1f)
        AppWindowWidthSizeClass.Medium -> Modifier.width((140 * 2 + gutter).dp)
        AppWindowWidthSizeClass.Expanded -> Modifier.width((140 * 2 + gutter).dp)
    }
    /**
     * The Compact minimum is 100 * 2 + 40 = 240 dp. The wider classes reuse 320 dp, so there the
     * minimum equals the card width.
     */
    val cardMinWidth = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> Modifier.width((100 * 2 + gutter).dp)
        AppWindowWidthSizeClass.Medium -> Modifier.width((140 * 2 + gutter).dp)
        AppWindowWidthSizeClass.Expanded -> Modifier.width((140 * 2 + gutter).dp)
    }
}
