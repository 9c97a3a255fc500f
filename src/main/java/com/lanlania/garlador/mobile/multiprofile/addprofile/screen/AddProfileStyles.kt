/*
 * Shared sizes and text style for the add-profile screen: 12sp secondary text, 90dp avatar, 480dp
 * maximum content width.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

val textStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
    fontSize = 12.sp
)

val avatarSize = 90.dp
val maxContentWidth = 480.dp
