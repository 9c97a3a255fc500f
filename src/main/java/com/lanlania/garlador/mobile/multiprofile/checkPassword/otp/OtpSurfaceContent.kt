/*
 * Places OtpInputField with six boxes inside a white Surface and connects it to the caller's state
 * and callbacks. The input's two-argument callback is split in two: every accepted text goes to
 * onOtpModified, and onEditingDone runs after it only when the text fills all six boxes. The text
 * and the focus and error flags are fixed when the object is built, so each instance draws one
 * snapshot; the caller creates it with new values to change what is shown. The focusRequester is
 * attached to the invisible text field so the caller can move keyboard focus into it.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import com.lanlania.garlador.mobile.multiprofile.R

internal class OtpSurfaceContent(
    private val modifier: Modifier,
    private val focusRequester: FocusRequester,
    private val otpText: String,
    private val isFocused: Boolean,
    private val isError: Boolean,
    private val onOtpModified: (String) -> Unit,
    private val onEditingDone: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val backgroundColor = Color.White
        // The same white is given both to the background modifier and to the Surface colour, so
        // the area looks the same whichever layer is visible.
        Surface(
            modifier = modifier.background(
                color = backgroundColor,
                shape = RectangleShape
            ),
            color = backgroundColor,
            content = {
                OtpInputField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    rowModifier = Modifier
                        .fillMaxHeight()
                        .background(
                            color = ColorPalette.white,
                            shape = ShapeFactory.rounded(dimensionResource(R.dimen.size_20dp))
                        ),
                    charModifier = Modifier.padding(2.dp),
                    otpText = otpText,
                    length = 6,
                    isFocused = isFocused,
                    isError = isError,
                    onOtpModified = { text, isComplete ->
                        onOtpModified.invoke(text)
                        if (isComplete) {
                            // onEditingDone runs after onOtpModified, so the caller already has
                            // the full text when it learns the entry is complete. For "12345" only
                            // onOtpModified runs; for "123456" both run.
                            onEditingDone.invoke()
                        }
                    }
                )
            }
        )
    }
}
