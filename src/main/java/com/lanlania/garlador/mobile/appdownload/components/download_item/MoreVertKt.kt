/*
 * Shows the "more" icon as a round, tappable button sized from the download screen dimensions and
 * tinted blue-gray, with each tap passed straight to onClick.
 */
package com.lanlania.garlador.mobile.appdownload.components.download_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.download2.DownloadScreenDimens
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.R

@Composable
fun MoreVert(modifier: Modifier = Modifier, dimens: DownloadScreenDimens, onClick: () -> Unit) {
    Icon(
        painter = painterResource(id = R.drawable.ic_more), contentDescription = null,
        modifier
            .clip(CircleShape)
            .size(dimens.iconSize)
            .clickable(onClick = onClick),
        tint = ColorPalette.blueGray
    )
}
