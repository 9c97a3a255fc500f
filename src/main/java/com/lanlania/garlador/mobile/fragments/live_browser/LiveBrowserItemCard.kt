/*
 * Draws one clickable live card: a full-width box clipped to the style shape, with the image
 * fitted to its right edge and the title block over its left side. invoke builds the Box and
 * passes its scope to content, which places both layers. A tap reports the item's id.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.rightShadow
import media.ItemModel

class LiveBrowserItemCard(
    private val modifier: Modifier,
    private val styles: LiveBrowserStyles,
    private val onClick: (id: Long) -> Unit,
    private val item: ItemModel,
    private val imageUrl: String,
    private val imageSize: IntSize
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier
                .fillMaxWidth(1f)
                .clip(styles.shape)
                .clickable(
                    onClick = remember(onClick, item) { { onClick(item.id) } }
                )
                .background(styles.backgroundColor, RectangleShape)
                .wrapContentHeight(),
            content = { content(Modifier, styles, this@LiveBrowserItemCard, imageSize, item) }
        )
    }

    @Composable
    private fun BoxScope.content(
        modifier: Modifier,
        styles: LiveBrowserStyles,
        liveBrowserItemCard: LiveBrowserItemCard,
        imageSize: IntSize,
        item: ItemModel
    ): Unit {
        // matchParentSize keeps the image from adding to the card's height.
        // wrapContentWidth(Alignment.End) and aspectRatio(2.1f) then give a right-aligned image,
        // for example 294 dp wide on a card 140 dp tall.
        showImage(
            modifier = modifier
                .clip(styles.shape)
                .matchParentSize()
                .wrapContentWidth(Alignment.End)
                .aspectRatio(2.1f)
                .rightShadow(styles.backgroundColor, 10),
            url = liveBrowserItemCard.imageUrl,
            imageSize = imageSize,
        )

        // This text column is inset 20 by 16 dp and vertically centred at the start, and it alone
        // sets the card's height.
        Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
            .align(Alignment.CenterStart)
            .showMediaInfo(
                title = item.title,
                subtitle = item.subtitle
            )
    }
}
