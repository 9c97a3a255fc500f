/*
 * Renders the rename-playlist dialog: a titled container whose content is an auto-focused text
 * field and whose button area holds one full-width apply button. The caller owns the name through
 * PlaylistNameState. The field reports each text change through onNameChanged and expects the new
 * name back in the next model, so an edit only sticks once the caller updates the model. Apply
 * runs from the button when model.canSubmit allows it, or from the keyboard Done action when the
 * name is not blank. Dismissing the container calls onClose.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldString
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ModelButton
import com.lanlania.garlador.own_list_mo.R
import dialog.AppDialogContainer
import dialog.appDialogStyle
import styling.primaryButtonColors
import theme.AppTextFieldColors
import app.ui.compose.ColorPalette

@Composable
fun EditUserPlaylistNameModal(
    modifier: Modifier = Modifier,
    model: PlaylistNameState,
    style: EditPlaylistNameStyle = remember { EditPlaylistNameStyle() },
    onNameChanged: (String) -> Unit,
    onApply: () -> Unit,
    onClose: () -> Unit,
) {
    val dialogStyle = appDialogStyle(
        containerColor = ColorPalette.surface,
        cornerRadius = 20.dp,
    )

    AppDialogContainer(
        title = stringResource(id = R.string.dialog_edit_playlist_title),
        onDismiss = onClose,
        modifier = modifier,
        style = dialogStyle,
        buttons = {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // When the name is empty, the button shows no label and is flagged as an error;
                // otherwise it shows the dialog_add_new_tag string.
                val tagName = if (model.name.isEmpty()) "" else stringResource(id = R.string.dialog_add_new_tag)

                ModelButton(
                    modifier = Modifier.fillMaxWidth().height(style.buttonHeight),
                    onClick = onApply,
                    enabled = model.canSubmit,
                    colors = primaryButtonColors(),
                    text = tagName,
                    isError = model.name.isEmpty(),
                )
            }
        },
        content = {
            EditUserPlaylistNameModalContent(
                style = style,
                model = model,

                onNameChanged = onNameChanged,
                onApply = onApply,
            )
        }
    )
}

@Composable
fun ColumnScope.EditUserPlaylistNameModalContent(
    style: EditPlaylistNameStyle,
    model: PlaylistNameState,
    onNameChanged: (String) -> Unit,
    onApply: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested once, when the content enters composition, and later
    // recompositions do not pull focus back.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }

    Text(
        text = stringResource(id = R.string.dialog_create_playlist_field_label),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = style.titleStyle,
    )

    Spacer(modifier = Modifier.size(8.dp))

    // Keeps the cursor and composition of the field while the name itself comes from the model
    var textFieldValueState by remember {
        // The cursor starts after the last character: a name of "Road" gives the collapsed
        // selection 4..4.
        mutableStateOf(TextFieldValue(text = model.name, selection = TextRange(model.name.length, model.name.length)))
    }
    // The text always comes from the model, so typing that the caller does not accept is reverted
    // on the next composition, while the cursor and selection come from local state.
    val textFieldValue = textFieldValueState.copy(
        text = model.name,
        selection = if (model.name.length > 0 && textFieldValueState.text.length == 0) {
            TextRange(model.name.length, model.name.length)
        } else {
            textFieldValueState.selection
        },
    )
    // Saves the merged value after each successful composition, so the next composition starts
    // from text that is already in sync with the model.
    SideEffect {
        textFieldValueState = textFieldValue
    }
    // Resets whenever model.name changes, so it holds the last text already reported upstream.
    var lastTextValue by remember(model.name) { mutableStateOf(model.name) }

    val colors = AppTextFieldColors(
        ColorPalette.textHighlight,
        ColorPalette.textPrimary,
        ColorPalette.textSecondary,
        ColorPalette.textPrimary,
        ColorPalette.surfaceVariant,
        ColorPalette.surface,
        ColorPalette.outline,
        ColorPalette.outline,
        ColorPalette.textSecondary,
        ColorPalette.textSecondary,
        ColorPalette.outline,
        ColorPalette.textPrimary,
        ColorPalette.outline,
        ColorPalette.textSecondary,
        ColorPalette.textSecondary,
        ColorPalette.textPrimary,
        ColorPalette.textSecondary,
        ColorPalette.surface,
        ColorPalette.surfaceVariant,
        ColorPalette.surface,
        ColorPalette.error,
        MaterialTheme.colorScheme.primary,
    )

    val keyboardActions = KeyboardActions(
        onDone = remember(model, keyboardController, onApply) {
            EditNameKeyboardActions(focusRequester, keyboardController, model, onApply)
        }
    )

    OutlinedTextFieldString(
        textFieldValue,
        { newValue ->
            textFieldValueState = newValue
            // Changes to selection or composition alone update local state but are not sent
            // upstream. For example, tapping inside "Road" leaves the text equal to lastTextValue,
            // so onNameChanged is skipped.
            val textChanged = lastTextValue != newValue.text
            lastTextValue = newValue.text
            if (textChanged) {
                onNameChanged(newValue.text)
            }
        },
        Modifier.fillMaxWidth().height(style.fieldHeight).focusRequester(focusRequester),
        colors,
        0.dp,
        style.shape,
        false,
        false,
        style.fieldStyle,
        KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions,
        true,
        0,
        null,
        null,
        style.contentPadding,
        {
            Text(
                text = stringResource(id = 2132083490),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = style.fieldStyle,
            )
        },
        null,
        null,
        null,
    )
}
