/*
 * Shows one gallery image scaled to fit inside a box that centers its content. When selected is
 * true, a white-tinted icon is overlaid on the center.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

@Composable
fun GalleryItem(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    selected: Boolean
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // Fit keeps the whole image visible inside the box. If the aspect ratios differ, empty
        // bands are left instead of the image being cropped.
        imageUrl.asyncImage(
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
            placeholder = painterPlaceholder()
        )

        // Drawn after the image, so the Box stacks it on top.
        if (selected)
            Icon(painter = painterResource(id = com.microsoft.clarity.kl.c.O0), tint = Color.White, contentDescription = null)

    }

}
