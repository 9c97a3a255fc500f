/*
 * Shows only the first announcement of the list, as one full-width, cropped, clickable image, and
 * draws nothing when the list is empty. The image URL is requested at a card size unpacked from
 * the dimens. A tap hands that same first announcement to the caller.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.garlador.model.media.UserAnnouncementDataModel
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.media_list_mo.MediaListDimens

@Composable
fun announcementRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    items: List<UserAnnouncementDataModel>,
    onClick: (UserAnnouncementDataModel) -> Unit
) {
    // Keyed on items, so the shown announcement changes only when a new list arrives. An empty
    // list returns early.
    val highlight = remember(items) {
        items.firstOrNull()
    } ?: return
    // tvXlCardSize is read as a Long holding two 32-bit halves. shr 32 takes the high half as
    // width, and toInt() keeps the low half as height. For example, 0x00000200_00000100 gives 512
    // by 256.
    val imgUrlCoverPortrait = rememberImageUrl(
        urlPath = highlight.imageURL,
        size = with(dimens) { IntSize((tvXlCardSize shr 32).toInt(), tvXlCardSize.toInt()) }
    )
    // contentDescription is null, so accessibility services announce no label for the image. The
    // placeholder painter shows while loading.
    AsyncImage(
        model = imgUrlCoverPortrait,
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .size(dimens.cardHeight.dp)
            .clickable {
                onClick(highlight)
            },
        placeholder = painterPlaceholder(),
        contentScale = ContentScale.Crop
    )
}
