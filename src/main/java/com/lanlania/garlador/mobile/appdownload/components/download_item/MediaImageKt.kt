/*
 * Draws a remote image loaded from url, with a placeholder and crossfade, inside a Box. When
 * clickable is true, a tap on the Box calls play and a centered icon is drawn over the image. When
 * it is false, no tap handler and no overlay are added, so the same composable serves both static
 * and playable media.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.microsoft.clarity.vn.d
import com.microsoft.clarity.x0.h
import com.lanlania.garlador.common_app.compose.utils.ImageUtil
import com.lanlania.garlador.common_app.compose.utils.rememberImage

@Composable
fun MediaImage(
    modifier: Modifier = Modifier,
    url: String,
    dimens: d,
    play: () -> Unit,
    clickable: Boolean,
) {
    Box(
        modifier = modifier.then(
            if (clickable) Modifier.clickable(onClick = play) else Modifier
        )
    ) {
        ImageUtil(
            image = rememberImage(url = url, placeholderId = dimens.i(), crossfade = true),
            contentDescription = "",
            modifier = modifier
                .clip(dimens.g())
                .background(com.microsoft.clarity.yl.b.a().l()),
        )
        // The icon is emitted after the image, so the Box draws it on top of the image rather than
        // under it.
        if (clickable) {
            Icon(
                painter = painterResource(id = com.microsoft.clarity.kl.c.O0),
                contentDescription = "", modifier = Modifier
                    .align(Alignment.Center)
                    .clip(h.g())
                    .background(com.microsoft.clarity.yl.c.B())
                    .size(dimens.f()), tint = com.microsoft.clarity.yl.c.q()
            )
        }
    }
}
