/*
 * Arranges items as a grid of rows inside a Column, starting a Row at every index that is a
 * multiple of columns and calling the content lambda with the index and item for up to columns
 * cells in it. The content padding is turned into spacing: left plus right becomes the gap between
 * cells, and top and bottom pad the rows. Unused slots in the last row become weighted spacers.
 */
package app.compose.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun <T> ItemGrid(
    modifier: Modifier,
    items: SnapshotStateList<T>,
    contentPadding: PaddingValues,
    columns: Int,
    content: @Composable RowScope.(Int, T) -> Unit,
) {

    val layoutDirection = LocalLayoutDirection.current
    val horizontalSpace = contentPadding.calculateLeftPadding(layoutDirection) +
            contentPadding.calculateRightPadding(layoutDirection)
    val topSpace = contentPadding.calculateTopPadding()
    val bottomSpace = contentPadding.calculateBottomPadding()

    Column(modifier = modifier) {
        for (i in items.indices) {
            // Zero-based row of item i; with columns = 3, items 3 to 5 fall in row 1.
            val row = i / columns
            // Only the first item of each row builds a Row, and the inner loop renders the rest of
            // that row. A columns value of zero fails here with a division by zero.
            if (i % columns == 0) {
                // Rows after the first get top padding, and rows before the last get bottom
                // padding. The last row is (size - 1) / columns, so with 7 items and 3 columns
                // that is row 2.
                Row(
                    modifier = Modifier.padding(
                        top = if (row > 0) topSpace else 0.dp,
                        bottom = if (row < (items.size - 1) / columns) bottomSpace else 0.dp,
                    ),
                    horizontalArrangement = Arrangement.spacedBy(horizontalSpace),
                    verticalAlignment = Alignment.Top,
                ) {
                    for (j in 0 until columns) {
                        val index = i + j
                        if (index < items.size) {
                            content(index, items[index])
                        } else {
                            // Fills a slot past the end of the list. With 7 items and 3 columns,
                            // slots 7 and 8 of the last row become spacers that share its leftover
                            // width.
                            Spacer(Modifier.weight(1f, true))
                        }
                    }
                }
            }
        }
    }

}
