/*
 * Draws a blue-gray trash icon that acts as a remove button by adding a circular clip, the shared
 * icon size and the caller's click handler to the given modifier.
 */
package app.download2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.R

@Composable
internal fun DownloadRemoveButton(
    modifier: Modifier,
    dimens: DownloadScreenDimens,
    onClick: () -> Unit
) {
    // Clipping before clickable keeps the press ripple inside the circle of iconSize.
    Icon(
        painter = painterResource(R.drawable.trash),
        contentDescription = null,
        modifier = modifier
            .clip(CircleShape)
            .size(dimens.iconSize)
            .clickable(onClick = onClick),
        tint = ColorPalette.blueGray
    )
}
