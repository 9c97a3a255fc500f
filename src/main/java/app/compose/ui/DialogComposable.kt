/*
 * Shows a centered illustration, a message and one primary button inside a full-size box, and
 * hands the button click to the caller's onProcessClick lambda. The image's intrinsic size,
 * converted from pixels to dp, sets the width of the message and the button, so all three line up
 * in one column.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.R

/**
 * Centered image, message and action button on a full-size background.
 * The button calls [onProcessClick]; text and button are as wide as the image.
 */
@Composable
fun ProcessContent(
    modifier: Modifier = Modifier.fillMaxSize().background(color = ColorPalette.white, shape = RectangleShape),
    onProcessClick: () -> Unit
) {
    // The Box takes the caller's modifier, so a caller who passes its own loses the default white
    // full-size background unless it adds them itself.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // fillMaxHeight makes the column as tall as the box, while wrapContentSize keeps its width
        // at the widest child, so Arrangement.Center can center the three items vertically.
        Column(
            modifier = Modifier.wrapContentSize().fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val content = painterResource(id = R.drawable.not_availble_dialog)
            // The conversion uses the current LocalDensity: a painter 600 px wide on a screen of
            // density 2.0 gives an imageWidth of 300 dp.
            val imageWidth = with(LocalDensity.current) { content.intrinsicSize.width.toDp() }
            // The image keeps its intrinsic size, and its content description reuses the same
            // string as the message below it.
            Image(
                painter = content,
                contentDescription = stringResource(R.string.player_dialog),
                modifier = Modifier.wrapContentSize()
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The text's width is the painter's intrinsic width, converted from pixels to dp. The
            // 16 dp padding on each side is taken from inside that width, so the text area is 32
            // dp narrower than the image.
            Text(
                text = stringResource(R.string.player_dialog),
                modifier = Modifier
                    .width(imageWidth)
                    .padding(start = 16.dp, end = 16.dp),
                style = ResourceTextStyles.bodyTextStyle(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The button has the same width and side padding as the text, so with a 300 dp image
            // its content area is 268 dp wide; a click calls onProcessClick.
            ButtonWithIcons(
                modifier = Modifier
                    .width(imageWidth)
                    .padding(start = 16.dp, end = 16.dp),
                textRes = R.string.device_full,
                onClick = onProcessClick,
                colors = primaryButtonColors()
            )
        }
    }
}
