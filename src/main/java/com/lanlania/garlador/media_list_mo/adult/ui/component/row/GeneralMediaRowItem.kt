package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.mediarow.SelectedMediaItem
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * One card of a general media row. A null item (its page not loaded yet) is a placeholder box; a
 * loaded item is a poster whose click opens its preview page under rowKey.
 */
@Composable
fun GeneralMediaRowItem(
    media: MediaDataModel?,
    modifier: Modifier,
    dimens: MediaListDimens,
    cardDimens: MediaListDimens,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    rowKey: Long = 0L,
) {
    if (media == null) {
        Box(modifier.background(color = LocalApplicationColors.current.disabledColor, shape = dimens.mediumSpacer))
        return
    }
    val onClick = remember(onMediaClicked, media, rowKey) { PreviewClickAction(onMediaClicked, media, rowKey) }
    MediaRowItem(
        modifier = modifier,
        imageModifier = Modifier.size(cardDimens.portraitCardSize),
        dimens = dimens,
        movieName = media.caption.orEmpty(),
        imageUrl = media.imageURL,
        isFree = media.contentPlayAccessType?.let(shouldShowFreeBadge) == true,
        onMediaClicked = onClick,
    )
}
