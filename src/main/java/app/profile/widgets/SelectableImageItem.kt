/*
 * Shows a circular image from a URL, or a drawable resource when the URL is null. Selection is
 * marked by shrinking the image and drawing a white tick over its center.
 */
package app.profile.widgets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.media.utils.AppHelpers
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.AsyncImage

@Composable
fun SelectableImage(
    imageUrl: String?,
    modifier: Modifier,
    selected: Boolean = false,
    @DrawableRes placeholder: Int? = R.drawable.ic_default_profile_picture
) {
    // The box takes this dimension resource as its size, applied after the caller's modifier.
    val imageSize = dimensionResource(id = R.dimen._76sdp)
    Box(
        modifier = modifier
            .size(imageSize)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // When imageUrl is null, the model falls back to the placeholder id, and if both are null
        // the model is null. When selected, the image is scaled to 0.4 through
        // AppHelpers.withScale.
        AsyncImage(
            model = imageUrl ?: placeholder,
            contentDescription = stringResource(R.string.content_desc_profile_image),
            modifier = AppHelpers.withScale(
                scale = if (selected) 0.4f else 1f,
                modifier = Modifier.matchParentSize()
            ),
            placeholder = placeholder?.let { painterResource(id = it) }
        )

        // The tick is composed after the image, so it draws on top of it and is centered by the
        // box's alignment.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = stringResource(R.string.content_desc_selected),
                tint = ColorPalette.white
            )
        }
    }
}
