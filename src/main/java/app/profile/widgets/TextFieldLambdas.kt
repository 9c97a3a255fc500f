/*
 * Defines the decoration box for PinCodeField. It wraps the inner text field in a box that fits
 * its content and pins the field to the top-start corner.
 */
package app.profile.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal val innerTextFieldLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .wrapContentWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The inner field must be called exactly once for the text to show and accept input.
            innerTextField()
        }
    }
