/*
 * Picks the login screen's layout values from the window size class given at construction. Each
 * value is fixed once when the object is built, so a changed window class needs a new instance.
 */
package login.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.ResourceTextStyles

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isMediumWidthWindow

internal class LoginScreenStyle(windowSizeClass: AppWindowSizeClass) {

    val showTopBar = windowSizeClass.isMediumWidthWindow

    val contentPadding: PaddingValues

    val logoSize: Dp

    val titleStyle: TextStyle

    val buttonModifier: Modifier

    init {
        contentPadding = PaddingValues(horizontal = 16.dp)

        logoSize = 160.dp

        // Copies the shared primary text style and only overrides its font size.
        titleStyle = ResourceTextStyles.primaryTextStyle.copy(
            fontSize = 14.sp
        )

        // Compact windows stretch the button across the padded column, and other windows cap it at
        // a fixed width.
        buttonModifier = if (windowSizeClass.isCompactWindow) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.width(342.dp)
        }

    }
}
