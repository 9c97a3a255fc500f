/*
 * Lays out the gift code section as a centered column: a soft-red card whose click handler depends
 * on hasGiftCode, followed by a remove label only while a code is present. The caller owns the
 * flag, so changing it recomposes both the card's handler and whether the label appears.
 */
package app.compose.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette

/**
 * Gift code section.
 *
 * The card calls [addAction] when clicked, but only while [hasGiftCode] is false.
 * When a code is present, a remove label that calls [removeAction] is shown below the card.
 */
@Composable
fun GiftCodeContent(
    modifier: Modifier,
    style: GiftCodeStyle,
    hasGiftCode: Boolean,
    addAction: () -> Unit,
    removeAction: () -> Unit,
    title: String,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The minimum height reads style.minWidth, so the card is at least 40 dp tall; tonal and
        // shadow elevation both take 1 dp.
        ClickableSurface(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = style.minWidth),
            onClick = if (!hasGiftCode) addAction else null,
            color = ColorPalette.softRed,
            tonalElevation = style.borderWidth,
            shadowElevation = style.strokeWidth,
        ) {
            GiftCodeContentLambda(style,hasGiftCode,title)
        }

        if (hasGiftCode) {
            Spacer(modifier = Modifier.height(style.spacing))
            // Clipping before clickable keeps the touch feedback inside the rounded shape, and
            // padding after clickable makes the 8 by 4 dp padding part of the touch area.
            Text(
                text = stringResource(R.string.remove_button),
                modifier = Modifier.clip(style.shape).clickable(
                    onClick = removeAction,
                ).padding(style.contentPadding).wrapContentSize(Alignment.Center),
                style = style.labelStyle,
            )
        }
    }
}
