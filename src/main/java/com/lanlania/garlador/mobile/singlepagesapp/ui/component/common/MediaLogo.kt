/*
 * Loads an image from imageUrl through rememberImageUrl and AsyncImage and draws it within the
 * caller's modifier bounds.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import com.microsoft.clarity.gr.a
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

@Composable
fun MediaLogo(
    modifier: Modifier = Modifier,
    imageUrl: String
) {
    val imageSize =
        LocalDensity.current.u0(a.j)
    val rememberedUrl =  rememberImageUrl(imageUrl, null, imageSize)
    // A null contentDescription makes accessibility services treat the image as decorative.
    AsyncImage(
        data = rememberedUrl,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Inside
    )
}
