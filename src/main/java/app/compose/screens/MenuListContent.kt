/*
 * Lays out the menu entries left to right in a full-width row with 4dp gaps. It picks a composable
 * for each entry by its PlayerControlButton subtype.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MenuListContent(
    modifier: Modifier,
    items: List<PlayerControlButton>,
    onItemClick: (PlayerControlButton) -> Unit,

    ) {
    // Top alignment keeps the icons level when a quality column is taller because of its badge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Entries appear in list order, and an empty list leaves the row empty.
        items.forEach { item ->
            when (item) {

                is PlayerControlButton.LiveBlinking -> {
                    // Live entries get their own padding and no click handler.
                    menuSection(
                        modifier = Modifier.padding(
                            horizontal = 8.dp,
                            vertical = 12.dp,
                        ),
                        menu = item
                    )
                }

                is PlayerControlButton.VideoQuality -> {
                    // Quality entries use the same 22dp by 6dp padding as plain items, so all
                    // icons line up.
                    menuRow(
                        menu = item,
                        onItemClick = onItemClick,
                        itemPadding = PaddingValues(
                            horizontal = 22.dp,
                            vertical = 6.dp,
                        )
                    )
                }

                else -> {
                    // Any other subtype is drawn as a plain icon, and only if it has an iconRes.
                    menuItem(
                        padding = PaddingValues(
                            horizontal = 22.dp,
                            vertical = 6.dp
                        ),
                        menu = item,
                        onItemClick = onItemClick
                    )
                }
            }
        }
    }
}
