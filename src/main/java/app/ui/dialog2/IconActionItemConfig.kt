/*
 * Groups the text and icon styling for an icon-with-label item and offers a composable factory
 * that fills it from the theme.
 */
package app.ui.dialog2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles

data class IconActionItemConfig(
    val textStyle: TextStyle,
    val textSize: TextUnit,
    val textColor: Color,
    val textMaxLines: Int,
    val itemSpacing: Dp,
    val iconSize: Dp,
    val iconTint: Color,
) {
    object Defaults {
        /**
         * Must be called during composition because the text color and the icon tint are read from
         * LocalColorScheme. The defaults give 12sp single-line text, 6dp spacing and a 21dp icon.
         */
        @Composable
        fun default(): IconActionItemConfig =
            IconActionItemConfig(
                textStyle = ResourceTextStyles.primaryTextStyle,
                textSize = 12.sp,
                textColor = LocalColorScheme.current.disabledTextColor,
                textMaxLines = 1,
                itemSpacing = 6.dp,
                iconSize = 21.dp,
                iconTint = LocalColorScheme.current.dividerColor,
            )
    }
}
