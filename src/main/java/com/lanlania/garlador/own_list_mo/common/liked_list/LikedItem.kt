/*
 * Draws one liked title as a media card and reports its click.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.runtime.Composable
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import ui.components.MediaCard

/** The card of one liked title; a click opens it. */
@Composable
internal fun LikedItem(
    item: LikedItemUiModel,
    accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (LikedItemUiModel) -> Unit,
) {
    // The card is a fixed 300 by 440 rectangle without a gradient, and a click passes the whole
    // item back.
    MediaCard(
        imageUrl = item.imageUrl,
        showGradient = false,
        onMediaClicked = { onItemClick(item) },
        title = item.title,
        isCircle = false,
        width = 300,
        height = 440,
    )
}
