/*
 * Shows a dialog for naming and creating a new playlist, made of a title, one text field and a
 * confirm button in the footer. Data flows one way: the field shows uiModel.value.listName and
 * reports each edit through listNameChanged, so the text changes only when the caller updates that
 * State. Both the footer button and the keyboard Done action call onCreateList, and both are gated
 * by canCreateList. One CreateNewPlaylistStyles instance is shared by the dialog and its content
 * so sizes and text styles match.
 */
package com.lanlania.garlador.playlist_dialog.playlist.new_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldString
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.dialogModifier
import com.lanlania.garlador.playlist_dialog.R
import app.dialog2.AppDialog
import app.dialog2.defaultDialogStyle
import buttonstyles.infoButtonColors
import app.playlist.CreatePlaylistUIModel
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette
import app.ui.compose.InputColors

/**
 * The styles default is remembered, so the same instance survives recomposition unless the caller
 * passes its own.
 */
@Composable
fun CreateNewPlaylistDialog(
    modifier: Modifier = Modifier,
    uiModel: State<CreatePlaylistUIModel>,
    styles: CreateNewPlaylistStyles = remember { CreateNewPlaylistStyles() },
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
    onClose: () -> Unit
) {
    // The dialog gets a deep blue background, a footer holding the confirm button and a content
    // slot holding the name field.
    AppDialog(
        title = stringResource(R.string.create_playlist),
        onClose = onClose,
        modifier = modifier.dialogModifier(),
        style = defaultDialogStyle(
            backgroundColor = ColorPalette.deepBlue,
        ),
        footer = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Reading uiModel.value inside the footer lambda makes the footer recompose
                // whenever the model changes, so the spinner and enabled state follow the State.
                val inProgress = uiModel.value.inProgress
                // While inProgress is true the label is emptied and loading is set, so a spinner
                // replaces the text. Whether the button is enabled depends only on canCreateList.
                // For example, inProgress true and canCreateList true gives an enabled button with
                // a spinner.
                ButtonWithIcons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(styles.buttonHeight),
                    onClick = onCreateList,
                    enabled = uiModel.value.canCreateList,
                    colors = infoButtonColors(),
                    text = if (inProgress) "" else stringResource(R.string.ok_b),
                    loading = inProgress
                )
            }
        },
        content = {
            CreateNewPlaylistContent(
                styles = styles,
                uiModel = uiModel,
                listNameChanged = listNameChanged,
                onCreateList = onCreateList,
            )
        }
    )
}

/**
 * Declared on ColumnScope so Modifier.align(Alignment.CenterHorizontally) is available for the
 * title. It expects to run inside the dialog's column content.
 */
@Composable
fun ColumnScope.CreateNewPlaylistContent(
    styles: CreateNewPlaylistStyles,
    uiModel: State<CreatePlaylistUIModel>,
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
){
    // The controller can be null, which is why the Done action calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once, when the content first enters composition, not on
    // every recomposition. The effect runs after composition, when the focusRequester modifier on
    // the field is already attached.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
    Text(
        text = stringResource(R.string.playlist_name_title),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = styles.titleStyle
    )

    Spacer(modifier = Modifier.height(height = 8.dp))
    // The field height equals the button height from the styles, and the placeholder reuses the
    // title string centered in the field.
    OutlinedTextFieldString(
        value = uiModel.value.listName,
        onValueChanged = listNameChanged,
        modifier = Modifier
            .fillMaxWidth()
            .height(styles.fieldHeight)
            .focusRequester(focusRequester = focusRequester),
        colors = InputColors(
            textFocused = ColorPalette.navy,
            textUnfocused = ColorPalette.white,
            textDisabled = ColorPalette.blueGray,
            backgroundFocused = ColorPalette.white,
            backgroundUnfocused = ColorPalette.slateBlue,
            backgroundDisabled = ColorPalette.deepBlue,
            placeholderFocused = ColorPalette.paleBlue,
            placeholderUnfocused = ColorPalette.paleBlue,
            placeholderDisabled = ColorPalette.blueGray,
            leadingFocusedTyped = ColorPalette.blueGray,
            leadingFocusedEmpty = ColorPalette.paleBlue,
            leadingUnfocusedTyped = ColorPalette.white,
            leadingUnfocusedEmpty = ColorPalette.paleBlue,
            leadingDisabled = ColorPalette.blueGray,
            trailingFocused = ColorPalette.blueGray,
            trailingUnfocused = ColorPalette.white,
            trailingDisabled = ColorPalette.blueGray,
            borderFocused = ColorPalette.deepBlue,
            borderUnfocused = ColorPalette.slateBlue,
            borderDisabled = ColorPalette.deepBlue,
            borderError = ColorPalette.lightSlate,
            cursor = LocalTextSelectionColors.current.backgroundColor
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = remember<KeyboardActionScope.() -> Unit>(uiModel, keyboardController, onCreateList) {
                {
                    // Submit from the keyboard only when the list can be created
                    if (uiModel.value.canCreateList) {
                        // Focus is released and the keyboard hidden before onCreateList runs, so
                        // the keyboard is already dismissed by the time the caller reacts.
                        focusRequester.freeFocus()
                        keyboardController?.hide()
                        onCreateList()
                    }
                }
            }
        ),
        textStyle = styles.fieldTextStyle,
        shape = styles.shape,
        contentPadding = styles.contentPadding,
        placeHolder = {
            Text(
                text = stringResource(R.string.playlist_name_title),
                modifier = Modifier.fillMaxWidth(),
                style = styles.fieldTextStyle,
                textAlign = TextAlign.Center
            )
        }
    )
}
