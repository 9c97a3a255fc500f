/*
 * Renders a fixed-length code entry as a row of boxes drawn over an invisible text field.
 * OtpInputField wraps a BasicTextField and rebuilds its value from otpText on each composition. It
 * turns down edits longer than length and reports each accepted text along with whether it fills
 * every slot. Its decoration box draws one CharacterContainer per slot: each box shows the digit
 * at its index, and the box whose index equals the text length shows an animated vertical bar as
 * the cursor. The text is held by the caller, so a change shows only after the caller passes the
 * new otpText back.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.ResourceTextStyles

@Composable
fun CharacterContainer(
    modifier: Modifier,
    charModifier: Modifier,
    index: Int,
    text: String,
    isFocused: Boolean,
    isError: Boolean,
) {
    // The current box is the first empty one. For text "12" with six boxes, index 2 is current;
    // once all six digits are in, no index equals the length and no cursor is shown.
    val isCurrentIndex = text.length == index
    // An index equal to or beyond the length gives an empty string; only indices below the length
    // show a digit. For example, "12" gives "1" at 0, "2" at 1 and "" at 2 to 5.
    val char = when {
        index == text.length -> ""
        index < text.length -> text[index].toString()
        else -> ""
    }
    // Starts from the `isFocused` value at first composition. After that it changes only in the
    // effect below, which reruns when `isCurrentIndex`, `isFocused` or `isError` changes.
    val cursorVisible = remember { mutableStateOf(isFocused) }

    // The cursor is shown only in the box that receives the next character
    LaunchedEffect(isCurrentIndex, isFocused, isError) {
        cursorVisible.value = isCurrentIndex && isFocused && !isError
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        Text(
            text = char,
            modifier = charModifier.align(Alignment.Center),
            color = if (isCurrentIndex) Color.Gray else Color.Black,
            style = ResourceTextStyles.bodyTextStyle(),
            textAlign = TextAlign.Center,
        )
        // The effect updates cursorVisible only after composition, so it can still hold the
        // previous value for one pass. Checking isCurrentIndex here as well hides the bar at once
        // in a box that has just been filled.
        AnimatedVisibility(visible = isCurrentIndex && cursorVisible.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(2.dp)
                    .height(24.dp)
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = RectangleShape
                    )
            )
        }
    }
}

@Composable
fun OtpInputField(
    modifier: Modifier,
    rowModifier: Modifier,
    charModifier: Modifier,
    otpText: String,
    length: Int,
    isFocused: Boolean,
    isError: Boolean,
    onOtpModified: (String, Boolean) -> Unit
) {
    // The selection is reset to the end of otpText each time the field recomposes, so a typed
    // character is appended after the last digit.
    BasicTextField(
        value = TextFieldValue(otpText, TextRange(otpText.length)),
        onValueChange = {
            if (it.text.length <= length) {
                // Text longer than length is dropped without a callback, so pasting seven digits
                // into a six-box field changes nothing. The flag is true only when the text fills
                // every box, e.g. "123456" with length 6.
                onOtpModified(it.text, it.text.length == length)
            }
        },
        modifier = modifier,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        // The inner text field is not drawn; the characters are rendered by the boxes
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each box gets the whole otpText and its own index. weight(1f) divides the row
                // width evenly after the 12 dp gaps.
                repeat(length) { index ->
                    CharacterContainer(
                        modifier = rowModifier.weight(1f),
                        charModifier = charModifier,
                        index = index,
                        text = otpText,
                        isError = isError,
                        isFocused = isFocused
                    )
                }
            }
        }
    )
}
