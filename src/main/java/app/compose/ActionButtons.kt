/*
 * Draws a removal confirmation block: a centered prompt above a full-width row holding an accept
 * button and a cancel button. Both buttons come from one private helper that pairs a 32dp icon
 * with a bold label and takes taps without a ripple. The caller's selected flag decides what
 * accept does: it forwards to onRemove only when selected is true, and its tint changes with the
 * flag. Cancel always forwards to onCancel.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * The icon gets no content description of its own; the contentDescription argument is shown as the
 * visible label instead, drawn in the same tint as the icon.
 */
@Composable
private fun ActionIconButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    onClick: () -> Unit,
    contentDescription: String,
    tint: Color = ColorPalette.white
) {
    // The click handler sits on the Row, so a tap on either the icon or the label fires onClick.
    Row(
        modifier = modifier.clickWithoutRipple { onClick.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = tint
        )
        // Keeps an 8dp gap between the icon and its label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = contentDescription,
            color = tint,
            fontWeight = FontWeight.Bold,
            style = ResourceTextStyles.subtitleTextStyle
        )
    }
}

@Composable
fun ConfirmRemoveDialog(
    selected: Boolean,
    modifier: Modifier,
    onRemove: () -> Unit,
    onCancel: () -> Unit
) {
    AppTheme {
        Column(modifier = modifier) {
            Text(
                text = stringResource(id = R.string.delete_tv),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = LocalColorScheme.current.disabledTextColor,
                style = ResourceTextStyles.bodyTextStyle,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            // SpaceBetween puts accept at the start edge and cancel at the end edge of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ActionIconButton(
                    painter = painterResource(id = R.drawable.ic_accept),
                    onClick = {
                        if (selected) {
                            onRemove.invoke()
                        }
                    },
                    contentDescription = stringResource(id = R.string.accept),
                    tint = if (selected) {
                        ColorPalette.paleBlueWhite
                    } else {
                        ColorPalette.blueGray
                    }
                )
                ActionIconButton(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    onClick = { onCancel.invoke() },
                    contentDescription = stringResource(id = R.string.cancel)
                )
            }
        }
    }
}
