package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.garlador.model.media.HighlightDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem

/**
 * Content for a lazy list. Invoking it with a scope adds one entry per highlight.
 */
class HighlightRowContent(
    private val items: List<HighlightDataModel?>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val listDimens: MediaListDimens,
    private val onMediaClicked: (HighlightDataModel) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count equals items.size, so every index the key lambda sees is in range. All entries
        // share a single null content type.
        scope.items(
            count = items.size,
            key = { index -> ItemKeyGenerator(index, items[index]) },
            contentType = { null }
        ) { index ->
            // A highlight not loaded yet draws nothing; the image takes the row's item modifier.
            items[index]?.let { highlight ->
                MediaRowItem(
                    imageModifier = modifier,
                    dimens = listDimens,
                    movieName = highlight.caption.orEmpty(),
                    imageUrl = highlight.imageURL,
                    isFree = false,
                    onMediaClicked = { onMediaClicked(highlight) },
                )
            }
        }
    }
}
