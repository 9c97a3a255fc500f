/*
 * Top-level composables that build a live card and its text block. showMediaItem wraps a
 * LiveBrowserItemCard, showMediaInfo wraps a LiveMediaInfoContent, and showImage loads the card
 * picture. Each wrapper builds its helper class with the receiver Modifier and calls it at once
 * inside ContentWrapper.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.R
import media.ItemModel
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun showImage(
    modifier: Modifier,
    url: String,
    imageSize: IntSize,
) {
    AsyncImage(
        model = rememberImageUrl(url, imageSize) ?: R.drawable.home_cover,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Extension form of the card. The receiver is applied to the card's outer Box ahead of the Box's
 * own width, clip and click modifiers.
 */
@Composable
fun Modifier.showMediaItem(
    item: ItemModel,
    styles: LiveBrowserStyles,
    imageSize: IntSize,
    imageUrl: String,
    onItemClick: (id: Long) -> Unit,
) {
    ContentWrapper {
        LiveBrowserItemCard(
            this@showMediaItem,
            styles,
            onItemClick,
            item,
            imageUrl,
            imageSize
        )()
    }
}

/** A live card in a list: [modifier] sizes it, a click passes the item's id to [onClick]. */
@JvmName("showMediaItemSized")
@Composable
fun showMediaItem(
    modifier: Modifier,
    item: ItemModel,
    liveMediaCardStyle: LiveBrowserStyles,
    imageSize: IntSize,
    imageUrl: String,
    onClick: (id: Long) -> Unit,
) = modifier.showMediaItem(item, liveMediaCardStyle, imageSize, imageUrl, onClick)

@Composable
fun Modifier.showMediaInfo(
    title: String,
    subtitle: String,
) {
    ContentWrapper {
        LiveMediaInfoContent(this@showMediaInfo, title, subtitle)()
    }
}
