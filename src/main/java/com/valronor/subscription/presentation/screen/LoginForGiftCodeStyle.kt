/*
 * Holds fixed sizes and text styles for the login-for-gift-code dialog. Both styles copy the
 * shared resource styles and override only the font size, plus the line height for the message, so
 * colours and fonts follow those base styles.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

/**
 * Sizes and text styles of the login-for-gift-code dialog.
 */
class LoginForGiftCodeStyle {
    val largeSpacing: Dp = 28.dp
    val smallSpacing: Dp = 16.dp
    val imageSize: Dp = 64.dp
    val messageStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp, lineHeight = 24.sp)
    val buttonTextStyle: TextStyle = ResourceTextStyles.primaryTextStyle.copy(fontSize = 14.sp)
}
