/*
 * Draws a popup card clipped to the style's shape over a soft red background. A cropped remote
 * image sits underneath, with a close icon in the top-right corner and an optional button at the
 * bottom. The close icon calls onClick, and the button calls onButtonClick.
 */
package fendelin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.sizedImageUrl
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.home.popup_peruser.FendeLinArgs
import app.ui.compose.ColorPalette

@Composable
internal fun FendeLinBody(
    modifier: Modifier,
    style: FendeLinStyle,
    args: FendeLinArgs,
    onClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    val c = style
    Box(
        modifier = modifier.clip(c.shape)
            .background(ColorPalette.softRed),
    ) {
        // The URL is sized to the same DpSize the image is laid out at, and Crop fills that box
        // without letterboxing.
        AsyncImage(
            sizedImageUrl(args.imageUrl, c.imageSize),
            null,
            Modifier.size(c.imageSize),
            contentScale = ContentScale.Crop,
        )
        // Modifier order matters here. Padding comes first, so the spacing stays outside the touch
        // area. Clipping comes before clickable, so touches and the ripple stay inside the circle.
        // The half-transparent black background is drawn within that circle behind the white icon.
        Icon(
            painter = painterResource(R.drawable.popup_close_icon),
            contentDescription = null,
            modifier = Modifier.padding(c.spacing).align(Alignment.TopEnd)
                .size(c.closeIconSize)
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .background(color = ColorPalette.black.copy(alpha = 0.5f)),
            tint = ColorPalette.white
        )
        // When buttonName is null, no button is drawn, and onButtonClick can never fire.
        if(args.buttonName!=null)
            AppButton(
                modifier = Modifier.padding(bottom = c.padding).
                align(Alignment.BottomCenter),
                colors = primaryButtonColors(),
                onClick = onButtonClick,
                text = args.buttonName
            )
    }
}
