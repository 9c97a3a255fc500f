/*
 * Shows a password input whose text is owned by the caller, with a visibility flag held as local
 * Compose state. The flag picks between masking and plain text, and a trailing button flips it.
 * Edits are only forwarded, so the caller must feed the new password back in for the field to
 * change.
 */
package ui.password

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow

import app.ui.compose.InputColors

import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldString
import com.lanlania.garlador.common_app.compose.theme.components.buttons.VisibilityIconButton

@Composable
fun PasswordField(
    modifier: Modifier = Modifier, textStyle: TextStyle, placeholderTextStyle: TextStyle,
    password: String, placeholder: String, colors: InputColors,
    contentPadding: PaddingValues,
    shape: Shape = RoundedCornerShape(12),
    showPlaceholder: Boolean = true,
    onPasswordChanged: (String) -> Unit,
) {
    // Starts hidden and survives recomposition through remember, but resets to hidden if
    // PasswordField leaves the composition.
    var showPassword by remember { mutableStateOf(false) }

    // Keyed on showPassword, so the transformation object is rebuilt only when visibility flips,
    // not on every keystroke.
    val visualTransformation = remember(showPassword) {
        if (showPassword) VisualTransformation.None else PasswordVisualTransformation()
    }

    // The value shown is always the password argument, and onValueChanged only calls
    // onPasswordChanged. The placeholder slot is passed whatever showPlaceholder is, since that
    // flag gates only the trailing toggle.
    OutlinedTextFieldString(
        value = password,
        visualTransformation = visualTransformation,
        // The visibility toggle is only offered when enabled and there is something to show
        trailingIcon = if (showPlaceholder && password.isNotEmpty()) {
            {
                // Gets the inverse of showPassword and a lambda that flips it. Each tap toggles
                // masking and rebuilds the transformation above.
                VisibilityIconButton(
                    Modifier.wrapContentSize(),
                    !showPassword,
                    { showPassword = !showPassword },
                )
            }
        } else null,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done, keyboardType = KeyboardType.Password
        ),
        contentPadding = contentPadding,

        onValueChanged = { onPasswordChanged(it) },
        modifier = modifier,
        placeHolder = {
            Text(
                text = placeholder,
                modifier = Modifier.fillMaxWidth(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = placeholderTextStyle
            )
        },
        textStyle = textStyle,
        colors = colors,

        shape = shape
    )
}
