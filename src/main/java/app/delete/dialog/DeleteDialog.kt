/*
 * Shows a delete confirmation dialog whose message embeds a name in bold, underlined text, with a
 * delete button and a cancel button side by side in the footer. The delete button reads
 * uiState.value.showProgress during composition, so a change to that state recomposes it as a
 * loading button with no label. Sizes and the text style come from DeleteDialogStyle, which is
 * remembered by default so that one instance survives recomposition.
 */
package app.delete.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.dialog2.AppDialog
import app.dialog2.defaultDialogStyle
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons

@Composable
fun showDeleteDialog(
    modifier: Modifier = Modifier,
    style: DeleteDialogStyle = remember { DeleteDialogStyle() },
    uiState: State<DeleteListUIModel>,
    text: String,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
) {
    // Both the dialog's own dismiss path and the cancel button call onDismiss. The footer splits
    // its width equally between the two buttons with weight(1f) and leaves a 16dp gap between
    // them.
    AppDialog(
        stringResource(2132084267),
        onDismiss,
        modifier,
        defaultDialogStyle(AppColors.surface, verticalSpace = 20.dp),
        footer = {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // The label is hidden while the delete request is in progress
                val label = if (uiState.value.showProgress) "" else stringResource(2132083011)
                // The height comes from style.dialogHeight (40dp) and the padding from
                // style.contentPadding (8dp on every side).
                ButtonWithIcons(
                    modifier = Modifier.fillMaxWidth().height(style.dialogHeight),
                    onClick = onDelete,
                    colors = primaryButtonColors(),
                    padding = style.contentPadding,
                    text = label,
                    loading = uiState.value.showProgress,
                )
            }
            Spacer(Modifier.width(16.dp))
            ButtonWithIcons(
                modifier = Modifier.weight(1f),
                onClick = onDismiss,
                colors = secondaryButtonColors(),
                padding = style.contentPadding,
                textRes = 2132082933,
            )
        },
        content = {
            val mainText = stringResource(2132083012, text)
            // The inserted name starts after a fixed 16-character prefix of the formatted message
            val annotatedText = buildAnnotatedString {
                // Requires the formatted message to contain text starting at index 16. For
                // example, with text "Photos" (6 characters), characters 0–15 are copied plain,
                // "Photos" is appended styled, and copying resumes at index 22.
                append(mainText.substring(0, 16))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                    append(text)
                }
                // Throws StringIndexOutOfBoundsException when mainText is shorter than text.length
                // + 16. A prefix of any other length in the formatted string shifts which
                // characters are skipped and styled.
                append(mainText.substring(text.length + 16, mainText.length))
            }
            Text(
                annotatedText,
                Modifier.fillMaxWidth(),
                color = LocalColorScheme.current.secondaryTextColor,
                style = style.textStyle,
            )
        },
    )
}
