/*
 * Fixed dp and sp values: the header uses IconSize as its fade height and AnimationDuration as its
 * line height, and the body uses PosterHeight.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Layout size constants for the cast screen.
 */
object CastScreenSizes {
    val PosterWidth = 176.dp
    val PosterHeight = 200.dp
    val SmallSpacing = 16.dp
    val MaxContentWidth = 660.dp
    val IconSize = 60.dp
    val AnimationDuration = 20.sp
}
