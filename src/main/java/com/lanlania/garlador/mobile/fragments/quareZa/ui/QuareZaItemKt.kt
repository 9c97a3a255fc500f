/*
 * Draws one row item as a fixed-width, clipped, clickable column: a poster image with an optional
 * badge at its top-left, then a two-line title. Every size, shape and text style comes from the
 * passed QuareZaItemConfig, and the click handler goes straight to the column.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.badge2.gradientText
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.fragments.quareZa.model.QuareZaItemUIModel

@Composable
fun QuareZaItem(
    modifier: Modifier = Modifier,
    imageBoxModifier: Modifier = Modifier,
    uiModel: QuareZaItemUIModel,
    config: QuareZaItemConfig,
    onClick: () -> Unit,
) {
    // Built from the item's URL path and the configured image size, and the result is fed to
    // AsyncImage below.
    val imageUrl = rememberImageUrl(
        urlPath = uiModel.imageUrl,
        size = config.imageSize
    )

    // Width is pinned to the image width (100.dp by default), and clip comes before clickable so
    // the click ripple stays inside the rounded shape.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .width(config.imageSize.width)
            .clip(config.shape)
            .clickable(onClick = onClick)
    ) {
        // ------------- media image--------------------------
        Box(modifier = imageBoxModifier, contentAlignment = Alignment.TopStart) {
            // Height comes from the aspect ratio and the column width, which gives 148.dp tall at
            // the default 100.dp width.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                placeholder = painterPlaceholder(),
                modifier = Modifier
                    .clip(config.shape)
                    .aspectRatio(config.aspectRatio),
            )

            // --------- free badge----------------------------
            if (uiModel.isFreeBadgeVisible) {
                // Inset by config.padding from the top and start, so it sits inside the image
                // corner.
                gradientText(
                    modifier = Modifier.padding(
                        top = config.padding,
                        start = config.padding
                    )
                )
            }
        }

        // ------------- title --------------------------------
        Spacer(modifier = Modifier.height(8.dp))
        // With minLines and maxLines both at 2, every title is two lines tall and items line up in
        // a row, while longer names end in an ellipsis.
        Text(
            text = uiModel.name,
            style = config.titleStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            modifier = Modifier.align(Alignment.Start)
        )
    }
}
