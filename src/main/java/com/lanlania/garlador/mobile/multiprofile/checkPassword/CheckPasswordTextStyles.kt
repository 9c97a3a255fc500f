/*
 * Title text style for the check-password screens: the shared secondary style with the primary
 * font at 14sp and a 24sp line height.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults.primaryFontFamily

object CheckPasswordTextStyles {
    val titleStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 14.sp,
        fontFamily = primaryFontFamily,
        lineHeight = 24.sp,
    )
}
