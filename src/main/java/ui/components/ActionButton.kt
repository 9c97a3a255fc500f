/*
 * Draws a tappable circular image with an optional caption below it, all centered in a column. The
 * column and the image both call the same onClick and share one interaction source. Only the image
 * shows a ripple, so taps on the caption area act without visual feedback.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

@Composable
fun ActionButton(
    modifier: Modifier,
    imageModifier: Modifier = Modifier,
    imageUrl: String,
    text: String?,
    onClick: () -> Unit
) {
    // One remembered interaction source is shared by both clickable modifiers, so press state is
    // tracked once across the column and the image.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Column(modifier = modifier.clickable(onClick = onClick, interactionSource = interactionSource, indication = null), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image fills the width and is squared by aspectRatio(1F) before clipping, so
        // CircleShape yields a true circle rather than an oval.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = imageModifier
                .fillMaxWidth()
                .aspectRatio(1F)
                .clip(CircleShape)
                .clickable(onClick = onClick, interactionSource = interactionSource, indication = ripple()),
            placeholder = painterPlaceholder()
        )

        // Null, empty or whitespace-only text skips both the spacer and the caption, leaving just
        // the image.
        if (!text.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = text, modifier = Modifier.padding(horizontal = 2.dp), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2, style = ResourceTextStyles.labelTextStyle.copy(color = ColorPalette.white))
        }
    }
}
