/*
 * Renders the body of the quality picker: a divider, then a lazy list with one clickable row per
 * download quality item, each click reporting its item through onItemClick. Rows are rounded only
 * at the list's outer corners and separated by dividers, so the stack reads as one card.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.episode.model.DownloadQualityItemModel
import app.ui.compose.ColorPalette
import app.collections.immutable.a_2

class DialogItemsContent(
    val items: a_2<DownloadQualityItemModel>,
    val onItemClick: (DownloadQualityItemModel) -> Unit,
) :
    @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        ModalDivider()
        LazyColumn {
            // The index picks the row's shape. The first row rounds its top corners by 20 percent
            // and the last row rounds its bottom corners, so a single item gets all four. With 3
            // items, row 1 stays square.
            itemsIndexed(items) { index, item ->
                QualitySizeRow(
                    quality = item.quality + if (item.isFree) "  رایگان" else "",
                    size = item.downloadSize + "GB",
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topStartPercent = if (index == 0) 20 else 0,
                                topEndPercent = if (index == 0) 20 else 0,
                                bottomStartPercent = if (index == items.size - 1) 20 else 0,
                                bottomEndPercent = if (index == items.size - 1) 20 else 0,
                            )
                        )
                        .background(ColorPalette.background)
                        .clickable {
                            onItemClick(item)
                        }
                        .padding(horizontal = 20.dp),
                )
                // Dividers appear only between rows, so 3 items give 2 dividers. An empty list
                // shows just the leading divider.
                if (index != items.size - 1)
                    ModalDivider()
            }
        }
    }
}
