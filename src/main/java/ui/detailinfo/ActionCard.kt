/*
 * Renders one tappable card for a MediaEvent: a cropped image on top and the event title below, on
 * a divider-colored background in the shared cardShape. The image size, text padding, font size
 * and line height all come from the passed DetailTabDimens2, so one card layout serves different
 * screen sizes. Taps anywhere on the card go to onClick.
 */
package ui.detailinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens2
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun ActionCard(
    modifier: Modifier,
    dimens: DetailTabDimens2,
    data: MediaEvent,
    onClick: () -> Unit
) {
    // Background is applied before clickWithoutRipple, so the tappable area matches the filled
    // card shape; fillMaxWidth stretches the card to whatever width the caller's modifier allows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.divider,
                shape = cardShape
            )
            .clickWithoutRipple(onClick)
    ) {
        // dimens.imageModifier comes before clip, so whatever size it sets is the area cut to
        // cardShape; the title doubles as the image's content description.
        AsyncImage(
            url = data.imageUrl,
            contentDescription = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .then(dimens.imageModifier)
                .clip(cardShape)
                .bottomShadow(ColorPalette.divider, 0.25f),
            contentScale = ContentScale.Crop
        )
        // The two paddings stack: dimens.textPadding first, then 16 dp more on the left and right.
        Text(
            modifier = Modifier
                .padding(dimens.textPadding)
                .padding(horizontal = 16.dp),
            text = data.title,
            color = ColorPalette.white,
            style = ResourceTextStyles.labelTextStyle,
            fontSize = dimens.labelFontSize,
            lineHeight = dimens.lineHeight
        )
    }
}
