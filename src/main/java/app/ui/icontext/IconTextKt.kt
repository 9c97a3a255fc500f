/*
 * Draws a white, rounded, shadowed banner pinned to the top center of its parent Box, with an
 * optional icon followed by up to three lines of text. The caller's modifier is applied first,
 * then fixed margins, then the shadow and then the inner padding.
 */
package app.ui.icontext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun BoxScope.IconText(modifier: Modifier, icon: Painter?, text: String) {
    ContentWrapper {
        // The order matters. The 12dp paddings before shadow act as an outer margin. shadow clips
        // to the rounded shape, so the white background is rounded too. The last padding insets
        // the icon and text inside the white area.
        Row(
            modifier = modifier
                .padding(top = 12.dp)
                .padding(horizontal = 12.dp)
                .align(Alignment.TopCenter)
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .background(ColorPalette.white)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon, neither the icon nor the 8dp spacer is drawn, so the text starts
            // right at the inner padding.
            if (icon != null) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // Text longer than three lines is cut off with an ellipsis.
            Text(
                text = text,
                color = ColorPalette.navy,
                fontSize = 12.sp,
                style = ResourceTextStyles.secondaryTextStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,

                )
        }
    }
}
