/*
 * Holds fixed dimensions and text styles for the password screen, computed once when an instance
 * is built.
 */
package app.ui.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTextStyles

class PasswordStyle {
    val shape: RoundedCornerShape = RoundedCornerShape(12.dp)
    val buttonHeight: Dp
    val contentPadding: PaddingValues
    val titleStyle: TextStyle
    val hintStyle: TextStyle

    /**
     * Both text styles copy the shared body style at 12.sp with start alignment and differ only in
     * text direction: titleStyle is left-to-right and hintStyle right-to-left.
     */
    init {
        val checkPasswordTitleStyle = CheckPasswordTextStyles.titleStyle
        buttonHeight = 46.dp
        // The padding is 14.dp on every side, and PasswordField passes it to the input as its
        // content padding.
        contentPadding = PaddingValues(
            start = 14.dp,
            top = 14.dp,
            end = 14.dp,
            bottom = 14.dp
        )
        val baseStyle = ResourceTextStyles.bodyStyle
        titleStyle = baseStyle.copy(
            fontSize = 12.sp,
            textAlign = TextAlign.Start,
            textDirection = TextDirection.Ltr
        )
        hintStyle = baseStyle.copy(
            fontSize = 12.sp,
            textAlign = TextAlign.Start,
            textDirection = TextDirection.Rtl
        )
    }
}
