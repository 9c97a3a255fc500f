/*
 * A password input built on AppInputComponent that masks its text by default and can show a
 * trailing button to reveal it. The caller owns the password string and gets every edit through
 * onPasswordChanged, while visibility is local remembered state. The reveal button shows only when
 * showTrailingIcon is true and the password is non-empty. Clearing the field switches back to
 * masked.
 */
package com.lanlania.garlador.common_app.compose.component.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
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
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.g
import com.lanlania.garlador.common_app.compose.common.AppInputComponent
import com.lanlania.garlador.common_app.compose.theme.components.buttons.VsibilityIconButton

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    placeholderTextStyle: TextStyle,
    password: String,
    placeholder: String,
    componentColor: g,
    contentPadding: PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding(),
    shape: Shape = RoundedCornerShape(12.dp),
    showTrailingIcon: Boolean = true,
    onPasswordChanged: (String) -> Unit
) {
    // Starts masked and survives recomposition through remember, but is not saved across
    // configuration changes or process death.
    var passwordVisible by remember { mutableStateOf(false) }
    AppInputComponent(
        text = password,
        onValueChanged = { value ->
            if (value.isEmpty()) {
                // The reveal button vanishes when the text is empty, so the user could not re-mask
                // it. Resetting here makes the next entry start hidden.
                passwordVisible = false
            }
            onPasswordChanged.invoke(value)
        },
        modifier = modifier,
        textStyle = textStyle,
        componentColor = componentColor,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        ),
        placeholder = {
            Text(
                text = placeholder,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = placeholderTextStyle
            )
        },
        contentPadding = contentPadding,
        visualTransformation = remember(passwordVisible) {
            // Keyed on passwordVisible, so a new transformation is built only when visibility
            // flips, not on every keystroke.
            if (passwordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
        },
        shape = shape,
        trailingIcon = if (showTrailingIcon && password.isNotEmpty()) {
            {
                // showIconOff is true while the text is masked. Each click flips passwordVisible,
                // which recomposes with the other transformation.
                VsibilityIconButton(
                    modifier = Modifier.wrapContentSize(),
                    showIconOff = !passwordVisible,
                    onClick = { passwordVisible = !passwordVisible }
                )
            }
        } else {
            // Passing null gives no trailing icon at all.
            null
        }
    )
}
