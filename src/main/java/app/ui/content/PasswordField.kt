/*
 * Builds the password input for the password check screen, handing a fixed modifier, the style's
 * text styles and padding, a full colour set and the model's password to the shared password input
 * component. Each invocation reads the model through uiModelProvider, so the field shows whatever
 * password the caller's state holds, and every edit goes out through onPasswordChanged; this class
 * keeps no text of its own.
 */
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
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanlania.garlador.mobile.multiprofile.R
import ui.password.PasswordField as PasswordInputField

class PasswordField(
    private val styles: PasswordStyle,
    private val uiModelProvider: () -> StaticPasswordUIModel,
    private val onPasswordChanged: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The height comes from PasswordStyle.buttonHeight, which is 46.dp, the same fixed height
        // the screen gives its buttons.
        val fieldModifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .height(styles.buttonHeight)
        // The colour set is rebuilt on every composition. Only borderError follows
        // the Material theme; every other colour is a fixed palette value.
        val colors = InputColors(
            borderFocused = ColorPalette.navy,
            backgroundFocused = ColorPalette.white,
            backgroundDisabled = ColorPalette.blueGray,
            placeholderDisabled = ColorPalette.white,
            trailingFocused = ColorPalette.slateBlue,
            trailingUnfocused = ColorPalette.deepBlue,
            leadingFocusedTyped = ColorPalette.paleBlue,
            textFocused = ColorPalette.paleBlue,
            textDisabled = ColorPalette.blueGray,
            placeholderUnfocused = ColorPalette.blueGray,
            placeholderFocused = ColorPalette.paleBlue,
            textUnfocused = ColorPalette.white,
            leadingFocusedEmpty = ColorPalette.paleBlue,
            leadingUnfocusedTyped = ColorPalette.blueGray,
            leadingUnfocusedEmpty = ColorPalette.blueGray,
            cursor = ColorPalette.white,
            borderUnfocused = ColorPalette.blueGray,
            trailingDisabled = ColorPalette.deepBlue,
            leadingDisabled = ColorPalette.slateBlue,
            backgroundUnfocused = ColorPalette.deepBlue,
            borderDisabled = ColorPalette.lightSlate,
            borderError = MaterialTheme.colorScheme.primary
        )
        val uiModel = uiModelProvider()
        // The arguments are positional, so their order must match the input component's
        // parameters; RoundedCornerShape(12) takes an Int percent of the corner size, unlike the
        // 12.dp shape held in PasswordStyle.
        PasswordInputField(
            fieldModifier,
            styles.titleStyle,
            styles.hintStyle,
            uiModel.password,
            stringResource(R.string.multiprofile_password_message),
            colors,
            styles.contentPadding,
            RoundedCornerShape(12),
            false,
            onPasswordChanged
        )
    }
}
