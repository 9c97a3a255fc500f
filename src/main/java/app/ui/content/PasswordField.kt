package app.ui.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.InputColors
import app.ui.input.PasswordInputField

/**
 * Password input that reads its model through uiModelProvider at each composition rather than
 * keeping a copy. Text changes go straight to onPasswordChanged.
 */
class PasswordField(
    private val styles: PasswordStyle,
    private val uiModelProvider: () -> StaticPasswordUIModel,
    private val onPasswordChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        val fieldModifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(styles.buttonHeight)
        // The colour set is rebuilt on every composition. Only suggestedButtonBorderColor follows
        // the Material theme; every other colour is a fixed palette value.
        val colors = InputColors(
            inputFieldBorderColor = ColorPalette.navy,
            inputFieldBackgroundColor = ColorPalette.white,
            contrastOverlayColor = ColorPalette.blueGray,
            textSelectionColors = ColorPalette.white,
            deleteIconBackgroundColor = ColorPalette.slateBlue,
            deleteIconLabelColor = ColorPalette.deepBlue,
            inputFieldIconRootsColor = ColorPalette.paleBlue,
            inputFieldTextColor = ColorPalette.paleBlue,
            headingColor = ColorPalette.blueGray,
            hintsColor = ColorPalette.blueGray,
            hintsFocusedColor = ColorPalette.paleBlue,
            hintTextColor = ColorPalette.white,
            hintIconColor = ColorPalette.paleBlue,
            hintIconBackgroundColor = ColorPalette.blueGray,
            hintIconIndicatorColor = ColorPalette.blueGray,
            selectableButtonTextColor = ColorPalette.white,
            selectableButtonBorderColor = ColorPalette.blueGray,
            deleteIconLabelTextColor = ColorPalette.deepBlue,
            deleteIconLabelBackgroundColor = ColorPalette.slateBlue,
            selectedSuggestedButtonBackgroundColor = ColorPalette.deepBlue,
            selectedSuggestedButtonBorderColor = ColorPalette.lightSlate,
            suggestedButtonBorderColor = MaterialTheme.colorScheme.primary
        )
        // The provider is called inside composition, so the field shows the password as it is now.
        val uiModel = uiModelProvider()
        // The arguments are positional, so their order must match PasswordInputField's parameter
        // list.
        PasswordInputField(
            fieldModifier,
            styles.titleStyle,
            styles.hintStyle,
            uiModel.password,
            stringResource(R.string.multiprofile_password_message),
            colors,
            styles.contentPadding,
            null,
            false,
            onPasswordChanged
        )
    }
}
