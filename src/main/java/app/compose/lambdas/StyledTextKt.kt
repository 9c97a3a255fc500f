/*
 * Renders one line of text as a chip styled by a ChipStyle.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

@Composable
internal fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    style: ChipStyle,
) {
    // The fill uses style.foreground and the text uses style.background, so Blue gives white text
    // on a cyan chip. clip comes before background so the fill is rounded.
    Text(
        text = text,
        modifier = modifier.clip(shape = style.shape).background(color = style.foreground).padding(style.padding),
        style = style.textStyle,
        maxLines = 1,
        color = style.background,
    )
}
