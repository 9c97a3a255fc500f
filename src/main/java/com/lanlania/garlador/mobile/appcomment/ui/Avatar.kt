/*
 * Shows a circular image loaded asynchronously from avatarUrl, with the placeholder painter drawn
 * while it loads. One size value drives both the pixel dimensions passed to rememberImageUrl and
 * the on-screen size, so the requested image matches what is drawn.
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
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

@Composable
internal fun Avatar(
    avatarUrl: String,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(id = com.microsoft.clarity.kl.c.w)
) {
    // Converts the dp size to whole pixels at the current density. For example, 40dp at density
    // 2.5 rounds to 100px.
    val density = LocalDensity.current
    val avatarWidth = density.run {
        com.microsoft.clarity.sn.a.b().width.roundToPx()
    }
    val avatarHeight = density.run {
        com.microsoft.clarity.sn.a.b().height.roundToPx()
    }
    val imageUrl = rememberImageUrl(
        imageUrl = avatarUrl,
        width = avatarWidth,
        height = avatarHeight,
    )
    // The caller's modifier comes first, then the fixed size and circular clip, so the clip always
    // cuts that size to a circle.
    val imageModifier = modifier
        .size(com.microsoft.clarity.sn.a.b())
        .clip(CircleShape)
    asyncImage(
        path = imageUrl,
        contentDescription = stringResource(
            id = com.microsoft.clarity.pn.a.e
        ),
        modifier = imageModifier,
        loading = placeholder
    )
}
