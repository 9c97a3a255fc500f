/*
 * Draws one search term as a clipped, coloured, clickable text chip styled by a HistoryChipConfig,
 * and reports each click with the chip's own text.
 */
package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun HistoryChip(
    modifier: Modifier = Modifier,
    text: String,
    config: HistoryChipConfig = HistoryChipConfig(),
    onClick: (String) -> Unit,
) {
    // The click lambda is remembered per onClick and text, so clickable gets the same instance
    // across recompositions until one of them changes. Padding comes after clip and background, so
    // the shaded shape and the touch area both include it.
    Text(
        text = text,
        modifier = modifier
            .clip(config.shape)
            .background(config.backgroundColor)
            .clickable(onClick = remember(onClick, text) { { onClick(text) } })
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        style = config.textStyle,
        color = config.textColor,
        fontSize = config.fontSize,
        maxLines = config.maxLines,
        overflow = config.textOverflow
    )
}
