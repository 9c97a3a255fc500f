/*
 * Wraps a string resource id in a callable composable that shows it as one ellipsized line of
 * white text; the explicit 12 sp font size overrides the size in the t11r style.
 */
package app.compose.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.pages.StringResources
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class StringLambda(private val stringRes: Int) {

    @Composable
    operator fun invoke() {
        Text(
            text = StringResources.getString(
                stringRes
            ),
            color = ColorPalette.white,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ResourceTextStyles.t11r
        )
    }
}
