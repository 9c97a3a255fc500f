/*
 * Draws a fixed-size circular avatar from a url, falling back to a drawable placeholder. When
 * locked, it dims the image and centers an icon over it. placeholderRes does two jobs: it is the
 * image source when url is null, and it is turned into the painter that RemoteImage gets as its
 * placeholder.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.utils.RemoteImage

/**
 * If url and placeholderRes are both null, RemoteImage gets a null source and a null placeholder
 * painter.
 */
@Composable
fun Avatar(
    url: String?,
    modifier: Modifier = Modifier,
    locked: Boolean = false,
    @DrawableRes placeholderRes: Int? = com.microsoft.clarity.kl.c.w
) {
    // Width and height both use this one dimension, so the circle clip gives a round avatar and
    // not an ellipse.
    val size = dimensionResource(com.microsoft.clarity.kl.b.s)
    Box(
        modifier
            .size(size, size)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Without a url the placeholder resource itself is shown
        RemoteImage(
            if (url == null) placeholderRes else url,
            stringResource(com.microsoft.clarity.tp.g.d),
            Modifier
                .matchParentSize()
                .alpha(if (locked) 0.4f else 1f),
            if (placeholderRes == null) null else painterResource(placeholderRes)
        )
        // This overlay and the 0.4 alpha above both follow locked, so an unlocked avatar shows at
        // full opacity with nothing drawn on top.
        if (locked) {
            Icon(
                painter = painterResource(com.microsoft.clarity.kl.c.Q),
                contentDescription = stringResource(com.microsoft.clarity.tp.g.e),
                tint = com.microsoft.clarity.yl.c.a.B()
            )
        }
    }
}
