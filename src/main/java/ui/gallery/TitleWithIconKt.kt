/*
 * Draws an image loaded from the title string, stretched to fill the box, with an optional
 * centered icon on top. Later Box children paint over earlier ones, so the icon overlays the
 * image.
 */
package ui.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.mobile.R

@Composable
fun titleWithIcon(
    modifier: Modifier,
    title: String,
    showIcon: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds scales each axis separately, so the image may be distorted to match the size
        // set by the modifier.
        AsyncImage(
            model = title,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterPlaceholder(),
            contentScale = ContentScale.FillBounds,
        )

        if (showIcon) {
            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.ic_alexa_button_7626),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}
