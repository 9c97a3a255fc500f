/*
 * Draws the first element of a media row as a full-width, tappable cover image. Nothing is
 * composed when the list is empty or its first element is not an l0, because of the early return.
 * A tap hands the caller a click descriptor marked as a user-announcement row with a web-view
 * click type, and the descriptor carries the item itself.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.microsoft.clarity.gl.l0
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.constant.MediaRowType
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

@Composable
fun BannerAnnouncementRow(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.fn.a,
    items: SnapshotStateList<MediaBaseModel>,
    onClick: (com.microsoft.clarity.ln.c) -> Unit,
) {

    // only the first item is shown, and only when it is an announcement
    val item = items.firstOrNull() as? l0 ?: return

    // FillBounds stretches the cover to the full width and to the dimens.d() height, so its aspect
    // ratio is not kept. The separate dimens.e() value is only the size passed when building the
    // image URL.
    AsyncImage(
        model = rememberImageUrlForIntSize(url = item.coverPortrait, size = dimens.e()),
        contentScale = ContentScale.FillBounds,
        placeholder = painterPlaceholder(),
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.d())
            .clickable {
                // The id is always -1 here. The handler gets the tapped item through mediaModel,
                // and the row and click types decide how it is handled.
                onClick(
                    com.microsoft.clarity.ln.c(
                        id = -1,
                        rowType = MediaRowType.UserAnnouncement,
                        clickType = MediaClickType.WebView,
                        mediaModel = item
                    )
                )
            },
        contentDescription = null
    )

}
