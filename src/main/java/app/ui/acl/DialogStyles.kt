/*
 * Defines the single centered 14 sp text style, derived from secondaryTextStyle, that the ACL
 * dialog's messages and back-button label share.
 */
package app.ui.acl

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

internal object DialogStyles {
    val messageStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
