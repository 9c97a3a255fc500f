/*
 * Shows a fixed confirmation message in the app's shared dialog frame, with the body text from a
 * string resource and a single primary button in the footer. The dialog keeps no state of its own.
 * The caller decides what confirming does through onDismissed, which is the only callback it hands
 * to the frame.
 */
package dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dialog2.AppDialog
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.R

/**
 * A message with one confirm button; the button is the only way out and calls onDismissed.
 */
@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit,
) {
    // The title is empty and onClose is null, so no close handler is passed to AppDialog; leaving
    // goes through the footer button's onDismissed.
    AppDialog(
        title = "",
        onClose = null,
        modifier = modifier,
        footer = {
            Row(modifier = Modifier.fillMaxWidth()) {
                // As the row's only child, weight(1f) stretches the button across the full row
                // width.
                AppButton(
                    text = stringResource(R.string.confirm),
                    onClick = onDismissed,
                    modifier = Modifier.weight(1f),
                    colors = primaryButtonColors(),
                )
            }
        },
    ) {
        // The message is centred and coloured from LocalApplicationColors, so it follows the
        // current app colours rather than a fixed one.
        Text(
            text = stringResource(R.string.confirm_dialog_message),
            color = LocalApplicationColors.current.textColor,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.bodyTextStyle(),
        )
    }
}
