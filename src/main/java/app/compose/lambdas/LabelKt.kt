/*
 * Renders a full-width rounded banner: a fixed label icon, then white text on a light slate
 * background. All sizes and the text style come from LabelStyle.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.mobile.R
import app.ui.components.ComposeComponent
import app.ui.compose.ColorPalette

/**
 * The default LabelStyle is remembered, so recomposition reuses one instance. The row is passed to
 * ComposeComponent as its body.
 */
@Composable
internal fun Label(
    modifier: Modifier = Modifier,
    text: String,
    style: LabelStyle = remember { LabelStyle() },
) = ComposeComponent {
    // clip comes before background, so the slate fill takes the 12dp rounded shape. padding comes
    // last, so the 16dp inset sits inside the fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = style.shape)
            .background(color = ColorPalette.lightSlate)
            .padding(style.padding),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified turns off tinting, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(id = R.drawable.ic_label),
            contentDescription = "",
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(style.spacing))
        Text(
            text = text,
            color = ColorPalette.white,
            textAlign = TextAlign.Start,
            style = style.textStyle
        )
    }
}
