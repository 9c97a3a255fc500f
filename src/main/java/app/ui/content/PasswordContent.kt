/*
 * Lays out the body of the password check screen: the screen title from the model, a fixed
 * instruction message, the password input, a confirm button and a forgot-password button. The
 * class keeps the callbacks it was built with and reads the model through onStateRead only when
 * invoked, so the title and the confirm button's enabled state reflect what that function returns
 * at composition time. Typing is forwarded to PasswordField through onPasswordChanged, and the two
 * buttons call onSubmit and onForget.
 */
package app.ui.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.multiprofile.R
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles
import app.ui.container.FieldContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.mobile.multiprofile.checkPassword.CheckPasswordTextStyles

/**
 * Takes functions rather than values, so the model is read while composing instead of being
 * captured when the object is built.
 */
class PasswordContent(
    onStateRead: () -> StaticPasswordUIModel,
    onSubmit: () -> Unit,
    styles: PasswordStyle,
    onForget: () -> Unit,
    onPasswordChanged: (String) -> Unit
) {
    private val onStateRead :() -> StaticPasswordUIModel = onStateRead
    private val onSubmit :() -> Unit = onSubmit
    private val styles :PasswordStyle = styles
    private val onForget :() -> Unit = onForget
    private val onPasswordChanged :(String) -> Unit = onPasswordChanged

    @Composable
    operator fun invoke() {
        // Only the first heading comes from the model; the message below it is a fixed string
        // resource.
        val passwordStaticUiModel = onStateRead()
        val screenTitle = passwordStaticUiModel.title
        val title = stringResource(R.string.mobile_multiprofile_password_screen_message)
        val titleStyle = CheckPasswordTextStyles.titleStyle
        // Both texts use the theme's primary text colour from LocalAppColors, so they follow the
        // app theme, unlike the fixed palette values used for the forget button.
        val textTitleColor = LocalAppColors.current.primaryText
        Text(
             screenTitle,
            modifier = Modifier.fillMaxWidth(),
            color = textTitleColor,
            style = titleStyle,
        )
        Text(
            title,
            modifier = Modifier.padding(top = 24.dp),
            color = textTitleColor,
            fontSize = 12.sp,
            style = ResourceTextStyles.bodyStyle
        )

        FieldContainer {
            // PasswordField is built and invoked in place with the same state reader, so the field
            // shows the model's current password and reports edits through onPasswordChanged.
            PasswordField(styles, onStateRead, onPasswordChanged)()
        }

        val confirmButtonModifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .height(46.dp)
        val buttonColors = primaryButtonColors()
        // The confirm button is enabled only while the model's isSubmitButtonEnable is true, and
        // the no-argument model sets it to false.
        AppButton(
            modifier = confirmButtonModifier,
            onClick = onSubmit,
            enabled = onStateRead().isSubmitButtonEnable,
            colors = buttonColors,
            padding = PaddingValues(0.dp),
            textRes = R.string.text_confirmed,
        )

        val forgetButtonModifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(46.dp)
        // The forget button takes its corner shape from PasswordStyle, while the confirm button
        // passes no shape and keeps AppButton's default.
        val forgetButtonShape = styles.shape
        // The arguments are positional, so their order must match ButtonColors' parameters.
        val forgetButtonColors = ButtonColors(
            ColorPalette.background,
            LocalAppColors.current.content,
            ColorPalette.background,
            LocalAppColors.current.textSecondary,
            ColorPalette.background,
            ColorPalette.mutedBlue,
            ColorPalette.background,
            ColorPalette.paleBlue,
            null,
            null
        )

        // This button passes no enabled argument, so its enabled state is AppButton's default and
        // does not depend on the model.
        AppButton(
            modifier = forgetButtonModifier,
            onClick = onForget,
            shape = forgetButtonShape,
            colors = forgetButtonColors,
            padding = PaddingValues(0.dp),
            textRes = R.string.forget_password_text,
        )
    }
}
