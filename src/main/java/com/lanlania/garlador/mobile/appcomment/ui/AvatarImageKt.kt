/*
 * Shows a user's avatar as a fixed-size circle loaded from a URL, turning the avatar's dp size
 * into pixels so the image request matches what is drawn, and showing a local painter as the
 * placeholder until the image arrives.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrl
import com.lanlania.garlador.mobile.appcomment.R

@Composable
fun AvatarImage(
    avatarUrl: String,
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(R.drawable.ic_default_avatar),
) {
    val density = LocalDensity.current

    // AvatarSize is 32.dp square, so on a density of 2.0 this rounds to 64 px; the height below is
    // converted the same way.
    val widthPx: Int = with(density) {
        AvatarSize.width.roundToPx()
    }

    val heightPx: Int = with(density) {
        AvatarSize.height.roundToPx()
    }

    AsyncImage(
        model = avatarUrl.imageUrl(
            width = widthPx,
            height = heightPx,
        ),
        contentDescription = stringResource(R.string.avatar_image_content_description),
        modifier = modifier
            .size(AvatarSize)
            .clip(CircleShape),
        placeholder = painter,
    )
}
