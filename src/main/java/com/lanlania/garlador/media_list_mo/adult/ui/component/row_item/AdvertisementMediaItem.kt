/*
 * Shows one advertisement image as a fixed-size, clipped tile that calls onClick when tapped.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

@Composable
fun AdvertisementMediaItem(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.fn.a,
    url: String,
    onClick: () -> Unit,
) {
    // dimens.b() is only the size used to build the URL, while dimens.a() sizes the tile and
    // dimens.c() is the clip shape. clickable comes after clip, so the press indication is drawn
    // inside the clipped shape.
    AsyncImage(
        model = rememberImageUrlForIntSize(url = url, size = dimens.b()),
        contentScale = ContentScale.FillBounds,
        placeholder = painterPlaceholder(),
        modifier = modifier
            .size(dimens.a())
            .clip(dimens.c())
            .clickable(onClick = onClick),
        contentDescription = null
    )
}
