/*
 * Wraps a drawable resource id in a callable composable that draws it as a 24 dp white icon; the
 * null content description marks it decorative for accessibility services.
 */
package app.compose.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

class IconLambda(private val iconRes: Int) {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(
                iconRes
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ColorPalette.white
        )
    }
}
