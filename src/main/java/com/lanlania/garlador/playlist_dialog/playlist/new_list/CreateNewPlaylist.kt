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
import androidx.compose.material3.I_2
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
import dialog.AppDialogContainer
import dialog.defaultDialogStyle
import app.ui.util.ComposeUiHelpers
import app.playlist.CreatePlaylistUiModel
import app.pages.StringResources
import app.ui.compose.ColorPalette
import app.ui.compose.InputColors

/**
 * Dialog for naming a new playlist. Both the OK button and the keyboard Done action call
 * onCreateList, and each is gated by canCreateList.
 */
@Composable
fun CreateNewPlaylistDialog(
    modifier: Modifier = Modifier,
    uiModel: State<CreatePlaylistUiModel>,
    styles: CreateNewPlaylistStyles = remember { CreateNewPlaylistStyles() },
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
    onClose: () -> Unit
) {
    AppDialogContainer(
        title = StringResources.getString(R.string.create_playlist),
        onClose = onClose,
        modifier = modifier.dialogModifier(),
        style = defaultDialogStyle(
            backgroundColor = ColorPalette.deepBlue,
            cornerRadius = 20.dp
        ),
        bottomContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // While inProgress, the button shows its loading indicator with an empty label.
                // Its enabled state follows canCreateList alone, not inProgress.
                val inProgress = uiModel.value.inProgress
                ButtonWithIcons(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(styles.buttonHeight),
                    onClick = onCreateList,
                    enabled = uiModel.value.canCreateList,
                    colors = ComposeUiHelpers.infoButtonColors(),
                    text = if (inProgress) "" else StringResources.getString(R.string.ok_b),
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
 * Declared on ColumnScope because the title uses align(CenterHorizontally), which exists only
 * inside a Column.
 */
@Composable
fun ColumnScope.CreateNewPlaylistContent(
    styles: CreateNewPlaylistStyles,
    uiModel: State<CreatePlaylistUiModel>,
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
){
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the content enters composition, not on every
    // recomposition. The effect runs after composition, by which point the focusRequester modifier
    // is attached to the field.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
    }
    Text(
        text = StringResources.getString(R.string.playlist_name_title),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = styles.titleStyle
    )

    Spacer(modifier = Modifier.height(height = 8.dp))
    // The onDone lambda is remembered with uiModel, keyboardController and onCreateList as keys,
    // so it is rebuilt only when one of them changes. It reads uiModel.value when invoked, so it
    // sees the current canCreateList.
    OutlinedTextFieldString(
        text = uiModel.value.listName,
        onValueChange = listNameChanged,
        modifier = Modifier
            .fillMaxWidth()
            .height(styles.fieldHeight)
            .focusRequester(focusRequester = focusRequester),
        colors = InputColors(
            headerText = ColorPalette.navy,
            fieldText = ColorPalette.white,
            placeHolderText = ColorPalette.blueGray,
            activeLabelText = ColorPalette.white,
            inactiveLabelText = ColorPalette.slateBlue,
            containerPrimary = ColorPalette.deepBlue,
            separator = ColorPalette.paleBlue,
            iconPrimary = ColorPalette.paleBlue,
            iconSecondary = ColorPalette.blueGray,
            boldText = ColorPalette.blueGray,
            topBarPrimary = ColorPalette.paleBlue,
            topBarSecondary = ColorPalette.white,
            infoLabel = ColorPalette.paleBlue,
            infoText = ColorPalette.blueGray,
            error = ColorPalette.blueGray,
            infoError = ColorPalette.white,
            errorFieldBorder = ColorPalette.blueGray,
            buttonDisable = ColorPalette.deepBlue,
            buttonEnable = ColorPalette.slateBlue,
            wrongAreaText = ColorPalette.deepBlue,
            selectionHandleColor = ColorPalette.lightSlate,
            selectionBackgroundColor = I_2.a.current.a
        ),
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = remember<KeyboardActionScope.() -> Unit>(uiModel, keyboardController, onCreateList) {
                {
                    // Submit from the keyboard only when the list can be created
                    if (uiModel.value.canCreateList) {
                        // Focus is released and the keyboard hidden before onCreateList runs, so
                        // the keyboard is not left open over whatever follows.
                        focusRequester.freeFocus()
                        // The keyboard controller can be null, so hiding is skipped in that case.
                        keyboardController?.hide()
                        onCreateList()
                    }
                }
            }
        ),
        textStyle = styles.fieldTextStyle,
        shape = styles.shape,
        contentPadding = styles.contentPadding,
        hint = {
            Text(
                text = StringResources.getString(R.string.playlist_name_title),
                modifier = Modifier.fillMaxWidth(),
                style = styles.fieldTextStyle,
                textAlign = TextAlign.Center
            )
        }
    )
}
