/*
 * Renders a clickable row at least 32dp tall, with single-line bold caption text cut off with an
 * ellipsis, followed by an optional icon. The default SpaceBetween arrangement pushes the icon to
 * the far end of the row.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

@Composable
fun TextAction(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    icon: @Composable (() -> Unit)?,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 32.dp)
            .clickWithoutRipple(onClick),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ResourceTextStyles.captionTextStyle()
        )
        // With a null icon the row holds only the text.
        icon?.invoke()
    }
}
