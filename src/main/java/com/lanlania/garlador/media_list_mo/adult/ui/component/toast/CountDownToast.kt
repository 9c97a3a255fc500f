/*
 * Shows a rounded toast row with a countdown timer, a message and a dismiss button, and makes sure
 * onFinished is called at most once: from the timer's end or, failing that, when the toast leaves
 * composition. A dismiss click calls only onDismissClicked and suppresses the later onFinished.
 * The shared flag shown links the timer callback, the button and the dispose handler.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.lanlania.garlador.media_list_mo.adult.ui.component.CountDownTimer

/**
 * Toast with a countdown, a message and a dismiss button. onFinished goes to the timer and also
 * runs if the toast leaves composition before a dismiss click or the timer's end.
 */
@Composable
fun CountDownToast(
    modifier: Modifier = Modifier,
    timeMillis: Long,
    textColor: Color,
    message: String,
    buttonText: String,
    onDismissClicked: () -> Unit,
    onFinished: () -> Unit = {},
) {
    // Set once the dismiss button was clicked or the timer finished, so leaving the composition
    // skips onFinished
    var shown by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .background(AppColors.toastBackground, RoundedCornerShape(12.dp))
            .padding(start = 12.dp)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CountDownTimer(
            Modifier.size(AppDimens.timerSize),
            timeMillis,
            2.dp,
            textColor,
            textColor,
            {
                // Set before onFinished so the later dispose check sees true and does not call
                // onFinished a second time.
                shown = true
                onFinished()
            }
        )
        // weight with fill = false lets a long message shrink to leave room for the button, while
        // a short one keeps its natural width.
        Text(
            text = message,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f, fill = false),
            color = AppColors.toastText,
            fontSize = AppDimens.textSize,
            style = AppTypography.messageStyle
        )
        // Clicking marks the toast handled, so removing it afterwards runs onDismissClicked only,
        // never onFinished.
        TextButton(
            onClick = {
                shown = true
                onDismissClicked()
            },
            modifier = Modifier.widthIn(min = AppDimens.buttonMinWidth)
        ) {
            Text(
                text = buttonText,
                color = textColor,
                fontSize = AppDimens.textSize,
                lineHeight = AppDimens.lineHeight,
                style = AppTypography.buttonStyle
            )
        }
    }
    // Keyed on Unit, so the effect is set up once per entry into composition and is not restarted
    // on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // Reads shown at dispose time. If the toast is removed while the timer is still
            // running and nothing was clicked, onFinished runs here exactly once.
            if (!shown) onFinished()
        }
    }
}
