/*
 * Screen-level sizes built on a RelatedMovieDimens made from the same window size class and
 * density, plus fixed padding, gap and height values.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

data class RelatedMoviesScreenDimens(
    val windowSizeClass: AppWindowSizeClass,
    val density: Density
) {

    val movieDimens = RelatedMovieDimens(windowSizeClass, density)


    /**
     * Based on poster height, not width: 148.dp + 20.dp gives 168.dp.
     */
    val columnWidth: Dp = movieDimens.posterWidth.height + 20.dp
    val gap: Dp = 10.dp
    val horizontalPadding = 16.dp
    val verticalPadding = horizontalPadding
    val lineCount: Dp = 1.dp
    val maxHeight: Dp = 588.dp
    /**
     * A shape with 16.dp rounded corners, taken from verticalPadding.
     */
    val contentPadding = RoundedCornerShape(verticalPadding)
}
