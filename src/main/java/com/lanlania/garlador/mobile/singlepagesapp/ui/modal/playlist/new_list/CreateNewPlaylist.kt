/*
 * Renders a dialog for naming and creating a playlist. CreateNewPlaylist builds the dialog
 * container and its full-width action button, and hands the body to CreateNewPlaylistContent. Both
 * read the same State<NewPlaylistUiModel>, so each recomposition picks up the latest name and
 * validity. Edits leave only through listNameChanged, and the caller must write them back into
 * that state for the field to change. Creation starts from either the button or the keyboard Done
 * action, and both call onCreateList.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal.playlist.new_list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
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

import com.lanlania.garlador.common_app.compose.common.AppTextField
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButtonDefaults
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.mobile.singlepagesapp.R
import dialog.AppDialogContainer
import modifiers.withDialogDefaults
import textfield.AppTextFieldDefaults
import uimodel.NewPlaylistUiModel

import androidx.compose.ui.res.stringResource

/**
 * Taking the State object rather than a plain value lets the button and field re-read
 * uiModel.value, so they refresh when the caller updates it.
 */
@Composable
fun CreateNewPlaylist(
    modifier: Modifier = Modifier,
    uiModel: State<NewPlaylistUiModel>,
    style: NewPlaylistStyle = defaultNewPlaylistStyle(),
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
    onClose: () -> Unit,
) {
    val colors = style.dialogColors()
    AppDialogContainer(
        title = stringResource(id = R.string.new_playlist_title),
        onClose = onClose,
        modifier = modifier.withDialogDefaults(),
        colors = colors,
        buttonContent = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                Alignment.Center,
            ) {
                // When the model reports isEmpty, the button gets an empty label and turns on its
                // loading indicator. Otherwise it shows the hint string.
                val title = when {
                    uiModel.value.isEmpty() -> ""
                    else -> stringResource(id = R.string.playlist_name_hint)
                }
                // Tapping calls onCreateList directly, and only while isValid() is true.
                AppButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(style.buttonHeight),
                    onClick = onCreateList,
                    isEnabled = uiModel.value.isValid(),
                    colors = AppButtonDefaults.primaryColors(),
                    text = title,
                    showLoading = uiModel.value.isEmpty(),
                )
            }
        },
        dialogContent = {
            CreateNewPlaylistContent(
                style = style,
                uiModel = uiModel,
                listNameChanged = listNameChanged,
                onCreateList = onCreateList
            )
        }
    )
}

/**
 * Declared on ColumnScope so the title can use align(CenterHorizontally) inside the dialog's
 * column.
 */
@Composable
private fun ColumnScope.CreateNewPlaylistContent(
    style: NewPlaylistStyle,
    uiModel: State<NewPlaylistUiModel>,
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions, so it stays the one attached to the
    // text field through its focusRequester modifier.
    val requester = remember { FocusRequester() }
    // Keyed on Unit, this runs once when the content enters composition and focuses the name field
    // right away.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    // A blank name only drops focus and hides the keyboard; otherwise the list is created.
    fun onKeyboardDone(keyboardActionScope: KeyboardActionScope) {
        // isBlank treats whitespace-only names as blank, so typing "   " and pressing Done hides
        // the keyboard instead of creating the list.
        if (uiModel.value.name().isBlank()) {
            requester.freeFocus()
            // The controller can be null when none is provided; then only focus is released.
            keyboardController?.hide()
        } else {
            onCreateList()
        }
    }
    Text(
        text = stringResource(id = R.string.playlist_name),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = style.titleStyle
    )
    Spacer(Modifier.size(8.dp))
    // The field shows uiModel's name, so typed characters appear only once listNameChanged has
    // updated that state. With singleLine and ImeAction.Done, the keyboard's action key routes to
    // onKeyboardDone.
    AppTextField(
        value = uiModel.value.name(),
        onValueChange = listNameChanged,
        modifier = Modifier
            .fillMaxWidth()
            .height(style.textFieldHeight)
            .focusRequester(requester),
        colors = AppTextFieldDefaults.colors(),
        shape = style.textFieldShape,
        textStyle = style.textFieldStyle,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = ::onKeyboardDone),
        singleLine = true,
        contentPadding = style.textFieldPadding,
        placeholder = {
            Text(
                text = stringResource(id = R.string.playlist_name),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = style.textFieldStyle
            )
        }
    )
}
