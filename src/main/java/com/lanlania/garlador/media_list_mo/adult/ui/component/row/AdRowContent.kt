package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.garlador.model.media.AdDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import mediacard.MediaItemCard
import mediarow.RowItemModel

/**
 * Grid cell for one ad: it draws the card, and a click passes the AdDataModel at the same index.
 */
@Composable
fun AdRowContent(
    index: Int,
    ad: RowItemModel?,
    ads: State<List<AdDataModel>>,
    mediaListDimensions: MediaListDimens,
    onMediaClick: (AdDataModel) -> Unit,
) {
    // The ad is read when the click happens, not when the lambda is built; an index past the end of
    // ads.value at that time ignores the click.
    val onClick: () -> Unit = remember(ads, index, onMediaClick) {
        { ads.value.getOrNull(index)?.let(onMediaClick) }
    }
    MediaItemCard(
        modifier = Modifier,
        appDimensions = mediaListDimensions.appDimens,
        data = ad,
        onClick = onClick,
    )
}
