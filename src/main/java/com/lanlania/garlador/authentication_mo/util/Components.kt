/*
 * Supplies the Compose parts of the sign-in forms: a wrapper that puts its fields above an apply
 * button and gates that button on a countdown and the caller's flag, and single-line outlined
 * fields for text, masked passwords and phone numbers behind a tappable country code.
 */
package com.lanlania.garlador.authentication_mo.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.authentication_mo.Authentication

/** The width every field of the sign-in forms takes. */
val inputFormModifier: Modifier = Modifier.fillMaxWidth()

/**
 * A sign-in form: its fields, then the apply button. While the wait of [timerState] runs the
 * button stays off and shows the seconds left.
 */
@Composable
fun form(
    applyTitle: String,
    onApplyClick: () -> Unit,
    timerState: Authentication,
    isApplyButtonEnabledProvider: () -> Boolean,
    content: @Composable () -> Unit
) {
    // Collected with the lifecycle, so the countdown stops driving the button while the screen is
    // not started.
    val secondsLeft by timerState.secondsLeft.collectAsStateWithLifecycle()
    Column(modifier = inputFormModifier) {
        content()
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = onApplyClick,
            enabled = secondsLeft == null && isApplyButtonEnabledProvider(),
            modifier = inputFormModifier
        ) {
            // With 30 seconds left and the title "Login" the button reads "Login (30)"; with null
            // it shows the title alone.
            Text(text = secondsLeft?.let { "$applyTitle ($it)" } ?: applyTitle)
        }
    }
}

/** A titled text field. */
@Composable
fun formInputItem(
    title: String,
    hint: String,
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = inputFormModifier,
) {
    // The field keeps no state of its own: the caller must feed the new text back through value,
    // or typing shows nothing new.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        label = { Text(title) },
        placeholder = { Text(hint) },
        singleLine = true,
        modifier = modifier
    )
}

/** The password field; what is typed is masked. */
@Composable
fun passwordFormInputItem(
    title: String,
    hint: String,
    passwordProvider: () -> String,
    onPasswordChanged: (String) -> Unit,
) {
    // The modifier is fixed here, full width with 8 dp above; the mask changes only what is drawn,
    // so onPasswordChanged receives the plain text.
    OutlinedTextField(
        value = passwordProvider(),
        onValueChange = onPasswordChanged,
        label = { Text(title) },
        placeholder = { Text(hint) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        modifier = inputFormModifier.padding(top = 8.dp)
    )
}

/** The phone number field after its country code; tapping the code opens the country list. */
@Composable
fun phoneFormInputItem(
    phoneNumberTFV: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    countryCodeProvider: () -> String,
    onCountryCodeClick: () -> Unit,
    modifier: Modifier = inputFormModifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The code comes without its plus sign; "98", the phone form's initial code, shows as
        // "+98".
        Text(
            text = "+" + countryCodeProvider(),
            modifier = Modifier
                .clickable(onClick = onCountryCodeClick)
                .padding(end = 8.dp)
        )
        // A TextFieldValue keeps the cursor and selection along with the text; fillMaxWidth here
        // takes the width the code text leaves in the row.
        OutlinedTextField(
            value = phoneNumberTFV,
            onValueChange = onValueChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
