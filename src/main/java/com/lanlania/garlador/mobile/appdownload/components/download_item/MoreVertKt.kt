package com.lanlania.garlador.mobile.appdownload.components.download_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.microsoft.clarity.vn.d
import com.microsoft.clarity.x0.h

@Composable
fun MoreVert(modifier: Modifier = Modifier, dimens: d, onClick: () -> Unit) {
    // Clip comes before clickable, so the touch ripple stays inside the clipped shape; size also
    // comes first, so the tap area matches the icon size.
    Icon(
        painter = painterResource(id = com.microsoft.clarity.kl.c.r1), contentDescription = null,
        modifier
            .clip(h.g())
            .size(dimens.f())
            .clickable(onClick = onClick),
        tint = com.microsoft.clarity.yl.c.m()
    )
}
