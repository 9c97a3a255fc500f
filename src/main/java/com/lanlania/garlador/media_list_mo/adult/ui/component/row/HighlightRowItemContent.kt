/*
 * Draws one slot of a highlights row from the whole list and an index, so the row can pass its
 * list while paging fills it in; each slot is either a grey circle or the loaded image inside its
 * ring.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.garlador.model.media.HighlightDataModel
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * One highlight of the horizontal row: a circle inside a blue gradient ring. A null entry (its page
 * not loaded yet) is a placeholder circle; a click reports the highlight at index.
 */
@Composable
fun HighlightRowItemContent(
    items: List<HighlightDataModel?>,
    index: Int,
    modifier: Modifier,
    dimens: MediaListDimens,
    listDimens: MediaListDimens,
    onMediaClicked: (HighlightDataModel) -> Unit,
) {
    val item = items[index]
    if (item == null) {
        // The placeholder takes the caller's modifier, so it keeps the size and place of a loaded
        // item, and the early return skips the image.
        Box(modifier.background(LocalApplicationColors.current.disabledColor, CircleShape))
        return
    }
    // Because the lambda is keyed on the callback and the item, it keeps its identity across
    // recompositions until either of them changes.
    val onClick = remember(onMediaClicked, item) { { onMediaClicked(item) } }
    // Modifier order matters here. The 2dp ring is drawn at the outer edge and the 6dp padding
    // leaves a gap inside it. Clip and clickable come after, so the image, its ripple and its tap
    // area are the smaller inner circle.
    AsyncImage(
        model = item.imageURL,
        contentDescription = null,
        modifier = modifier
            .border(2.dp, Brush.linearGradient(listOf(Color(0xFF6EB8FF), Color(0xFF1993FF))), CircleShape)
            .padding(6.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        placeholder = painterPlaceholder(),
        contentScale = ContentScale.Crop,
    )
}
