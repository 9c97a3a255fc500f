/*
 * Holds the spacing, title text style and button size that LikeDislikeCard reads.
 */
package com.lanlania.garlador.mobile.ui.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class LikeDislikeCardConfig(
    val horizontalPadding: Dp,
    val titleTextStyle: TextStyle,
    val actionButtonSize: Dp
)
