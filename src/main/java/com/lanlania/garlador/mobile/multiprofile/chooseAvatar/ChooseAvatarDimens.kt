/*
 * Derives the screen's sizes from the window width class: compact windows get tighter padding,
 * tighter spacing and a smaller avatar than all other widths.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

data class ChooseAvatarDimens(
    val appWindowSizeClass: AppWindowSizeClass,
    val density: Density,
) {
    val sectionSpacing = 30.dp

    val horizontalPadding = if (appWindowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Compact) 15.dp else 32.dp
    val itemWidth = 45.dp
    val avatarSize = if (appWindowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Compact) 120.dp else 140.dp
    /**
     * The avatar's size in whole pixels for this density; for example, 120dp at density 2.0 gives
     * 240px.
     */
    val avatarSizePx = with(density){
        avatarSize.roundToPx()
    }
    val itemSpacing = if (appWindowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Compact) 10.dp else 16.dp
    /**
     * 165dp on compact widths, 185dp otherwise.
     */
    val rowHeight = avatarSize + itemWidth

}
