/*
 * Draws one countdown tile: a bold value above a smaller unit caption, both white and centred on a
 * translucent white rounded box.
 */
package countdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

@Composable
fun TimeLabel(modifier: Modifier, time: String, unit: String) {
    // The background comes before the caller's modifier, so the caller's width and padding fall
    // inside the painted box.
    Column(
        Modifier
            .background(ColorPalette.white.copy(alpha = 0.2F), ShapeFactory.roundedCorners(12))
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bold weight and the primary font family override the body style.
        Text(
            time,
            color = ColorPalette.white,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.primaryFontFamily,
            style = ResourceTextStyles.bodyTextStyle()
        )
        Text(
            unit,
            color = ColorPalette.white,
            style = ResourceTextStyles.captionTextStyle()
        )
    }
}
