/*
 * Renders a fixed-length numeric code entry as a row of character boxes drawn as the decoration of
 * a BasicTextField. OtpInputField keeps no text state of its own: it rebuilds the field value from
 * otpText on each composition and reports edits through onOtpModified, so the caller must store
 * the reported text and pass it back as otpText. Each CharacterContainer reads the same full text
 * and decides whether to show its digit or the blinking caret.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import kotlinx.coroutines.delay

@Composable
internal fun CharacterContainer(
    modifier: Modifier,
    textModifier: Modifier = Modifier,
    index: Int,
    text: String,
    isActive: Boolean,
    isFocused: Boolean
) {
    // The box whose index equals the text length is the next one to fill. For example, text "12"
    // puts the caret in box 2, and a full text matches no box.
    val isCurrentCharFocused = text.length == index
    val character: String = when {
        index < text.length -> text[index].toString()
        else -> ""
    }

    // remember has no keys, so this keeps its value across changes to isActive after the first
    // composition.
    var cursorVisible by remember {
        mutableStateOf(isActive)
    }
    // Restarts when isCurrentCharFocused, isActive or isFocused changes.
    LaunchedEffect(isCurrentCharFocused, isActive, isFocused) {
        // When any key turns false, the effect is cancelled and the loop stops, leaving
        // cursorVisible at whatever value it last had.
        if (isCurrentCharFocused && isActive && isFocused) {
            // Start Blinking I-Beam as soon as current character is moved to next one
            // and this OTP item is active and focused
            delay(400)
            // The loop ends only by cancellation, when a key changes or the box leaves
            // composition, which takes effect at a delay. The caret toggles every 400 ms.
            while (true) {
                cursorVisible = !cursorVisible
                delay(400)
            }
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = textModifier.align(Alignment.Center),
            text = character,
            color = if (isCurrentCharFocused) Color.Gray else Color.Black,
            textAlign = TextAlign.Center,
            style = AppTypography.characterStyle
        )
        // The caret bar is centred in the same box as the character, which is empty in the slot
        // where the caret shows.
        AnimatedVisibility(
            visible = isCurrentCharFocused && cursorVisible
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(2.dp)
                    .height(24.dp)
                    .background(
                        color = MaterialTheme.colors.primary
                    )
            )
        }
    }
}

/**
 * isActive and isFocused are passed unchanged to every box, and the caret blinks only when both
 * are true.
 */
@Composable
fun OtpInputField(
    modifier: Modifier = Modifier,
    characterModifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    otpText: String,
    length: Int = 6,
    isActive: Boolean = false,
    isFocused: Boolean = false,
    onOtpModified: (String, Boolean) -> Unit
) {
    // The selection is collapsed at the end of the text, so the cursor is always placed after the
    // last digit on each recomposition.
    val value = TextFieldValue(
        text = otpText,
        selection = TextRange(otpText.length)
    )

    BasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = remember(length, onOtpModified) {
            { it: TextFieldValue ->
                if (it.text.length <= length) {
                    // Longer input is dropped without a call. With length 6, pasting 7 digits
                    // leaves otpText unchanged. The flag is true only when the text reaches
                    // exactly length.
                    onOtpModified.invoke(it.text, it.text.length == length)
                }
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A spacer follows every box, including the last one, so the row ends with a gap.
                repeat(length) { index ->
                    CharacterContainer(
                        modifier = characterModifier,
                        textModifier = textModifier,
                        index = index,
                        text = otpText,
                        isActive = isActive,
                        isFocused = isFocused
                    )
                    Spacer(modifier = Modifier.width(AppDimens.characterSpacing))
                }
            }
        }
    )
}
