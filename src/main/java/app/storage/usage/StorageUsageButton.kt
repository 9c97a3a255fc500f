/*
 * Shows a fixed Persian caption as white caption-style text laid out right to left, and calls
 * onClick when it is tapped, adding the clickable behaviour on top of the caller's modifier.
 */
package app.storage.usage

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.Rtl

@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {

    Rtl {
        Text(
            "مدیریت فضای ذخیره‌سازی",
            modifier = modifier.clickable(onClick = onClick),
            style = ResourceTextStyles.captionTextStyle(),
            color = ColorPalette.white
        )
    }
}
