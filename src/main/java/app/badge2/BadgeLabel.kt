/*
 * Offers two BadgeLabel overloads, each drawing its text in bold. The first draws only the text.
 * The second wraps that text in a 0.3 dp outline over a resource colour kept at 80% alpha. The
 * caller's colour therefore tints both the label and its border, while the fill stays the same for
 * every label.
 */
package app.badge2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

@Composable
fun BadgeLabel(
    text: String,
    color: Color,
    textStyle: TextStyle
) {
    Text(
        text = text,
        color = color,
        style = textStyle,
        fontWeight = FontWeight.Bold
    )
}


@Composable
fun BadgeLabel(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    text: String,
    textStyle: TextStyle = ResourceTextStyles.labelTextStyle(),
    padding: PaddingValues = PaddingValues(
        horizontal = 8.dp,
        vertical = 5.dp
    )
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.badge_corner_radius))
    // Despite its name, backgroundColor colours the border and the text. The fill always comes
    // from the resource colour below, so changing the argument never changes the box's fill.
    placeholderBox(
        modifier = modifier.border(
            width = 0.3.dp,
            color = backgroundColor,
            shape = shape
        ),
        color = colorResource(R.color.local_black_header_gradient_end)
            .copy(alpha = 0.8f),
        shape = shape,
        padding = padding
    ) {
        Text(
            text = text,
            color = backgroundColor,
            style = textStyle,
            fontWeight = FontWeight.Bold
        )
    }
}
