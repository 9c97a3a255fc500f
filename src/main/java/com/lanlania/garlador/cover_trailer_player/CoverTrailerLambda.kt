/*
 * Holds two standalone helpers. One is a text-field change handler that forwards only real text
 * edits. The other is a composable that creates a trailer helper, starts it and ties its play,
 * pause and release to the current lifecycle owner.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.TextFieldValue

fun FoolTextFieldValue(
    textFieldValueState: MutableState<TextFieldValue>,
    lastTextValue: MutableState<String>,
    onValueChange: (String) -> Unit,
): (TextFieldValue) -> Unit {
    // Every value is stored, but onValueChange runs only when the text differs from lastTextValue;
    // moving the cursor in "abc" updates state without a callback.
    val onValueChanged = { newTextFieldValueState: TextFieldValue ->
        textFieldValueState.value = newTextFieldValueState
        val textChanged = lastTextValue.value != newTextFieldValueState.text
        lastTextValue.value = newTextFieldValueState.text

        if (textChanged) {
            onValueChange(newTextFieldValueState.text)
        }
    }

    return onValueChanged
}

@Composable
fun BindTrailerHelper(trailerUrl: String): CoverTrailerHelper {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val helper = remember(lifecycleOwner) { CoverTrailerHelper(context) }

    // region cover trailer
    DisposableEffect(lifecycleOwner) {
        val observer = TrailerLifecycleObserver(helper)
        CoverTrailerHelper.play(helper, trailerUrl)
        lifecycleOwner.lifecycle.addObserver(observer)

        TrailerDisposableHandle(lifecycleOwner, observer, helper)
    }
    // endregion

    return helper
}
