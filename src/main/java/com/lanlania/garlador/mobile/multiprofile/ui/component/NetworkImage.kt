package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

/**
 * An image loaded from its url into the given bounds, cropped to fill them; with [withPlaceholder]
 * a plain placeholder shows while it loads or when it fails.
 */
@Composable
fun NetworkImage(url: String?, modifier: Modifier, withPlaceholder: Boolean) {
    val placeholder = if (withPlaceholder) painterPlaceholder() else null
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop,
    )
}
