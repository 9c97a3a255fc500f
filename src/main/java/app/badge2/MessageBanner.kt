/*
 * Renders a message as white, label-styled text on a rounded pale-rose panel. The caller's
 * modifier comes first in the chain, so any size or offset it sets applies to the coloured area as
 * a whole.
 */
package app.badge2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun MessageBanner(
    message: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    Text(
        text = message,
        modifier = modifier
            .background(
                color = ColorPalette.paleRose,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(12.dp),
        color = ColorPalette.white,
        style = ResourceTextStyles.labelTextStyle(),
        textAlign = textAlign,
    )
}
