/*
 * Shows a single-row message dialog with a countdown indicator, the message and a dismiss button,
 * tinted with the caller's colour on a white rounded background. A remembered flag is set by
 * whichever of the button or the countdown acts first. A disposable effect reads that flag when
 * the row leaves composition, so onTimeout runs on disposal only if neither acted.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.media_list_mo.adult.ui.component.CountDownProgress

/**
 * onTimeout fires when the countdown finishes, or on disposal unless the button dismissed the
 * dialog or the countdown finished first.
 */
@Composable
fun ShowMessageDialog(
    modifier: Modifier,
    color: Color,
    message: String,
    buttonText: String,
    onDismissClicked: () -> Unit,
    onTimeout: () -> Unit
) {
    // This becomes true on a button click or when the countdown finishes. DismissOnDispose reads
    // it to skip onTimeout.
    val shownState = remember { mutableStateOf(false) }

    // Padding is chained after background, so the white rounded shape spans the whole row,
    // including the 12.dp start and 4.dp vertical insets.
    Row(
        modifier = modifier
            .background(color = ColorPalette.white, shape = RoundedCornerShape(12.dp))
            .padding(start = 12.dp)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onFinished sets the flag before calling onTimeout, so the later disposal does not call
        // onTimeout a second time.
        CountDownProgress(
            modifier = Modifier.size(DialogDimens.iconSize),
            strokeWidth = 2f,
            color = color,
            textColor = color,
            onFinished = {
                shownState.value = true
                onTimeout()
            }
        )
        // weight(1f) gives the message all the width the indicator and button leave, which pushes
        // the button to the row's end.
        Text(
            text = message,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = ColorPalette.black,
            fontSize = DialogDimens.textSize,
            style = ResourceTextStyles.secondaryTextStyle
        )
        // widthIn keeps the button at least 48.dp wide even for a short label.
        TextButton(
            onClick = {
                shownState.value = true
                onDismissClicked()
            },
            modifier = Modifier.widthIn(min = DialogDimens.buttonMinWidth)
        ) {
            ButtonLabelContent(label = buttonText, color = color)
        }
    }
    // Keyed on Unit, the effect is created once per entry into composition. Its result is disposed
    // only when the dialog leaves, not on recomposition.
    DisposableEffect(Unit) {
        DismissOnDispose(onTimeout, shownState)
    }
}
