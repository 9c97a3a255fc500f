/*
 * Draws a ten-second circular countdown with the whole seconds left in its centre, and calls back
 * once it reaches zero. The start value is held in state, and an effect drops it to zero on first
 * composition. The linear tween that animates this change drives both the ring and the label.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

@Composable
internal fun CountDownProgress(
    modifier: Modifier,
    strokeWidth: Float,
    color: Color,
    textColor: Color,
    onFinished: () -> Unit,
) {
    // Ten seconds in milliseconds, also used as the tween length and as the divisor for the ring
    // fraction.
    val delayTime = 10 * 1000L
    var remainingTime by remember { mutableLongStateOf(delayTime) }

    // Runs from 10000 to 0 at constant speed, and the finished listener calls onFinished when the
    // animation ends.
    val progress by
        animateFloatAsState(
            targetValue = remainingTime.toFloat(),
            animationSpec =
                tween(
                    durationMillis = delayTime.toInt(),
                    easing = LinearEasing,
                ),
            label = "CountDownProgressAnimation",
            finishedListener = { onFinished.invoke() },
        )

    val remainingTimeText by
        remember {
            // The division truncates, so 9500 ms shows "9" and the label reads "0" throughout the
            // final second.
            derivedStateOf { (progress / 1000).toInt().toString() }
        }

    LaunchedEffect(delayTime) {
        // Lets the tween run the countdown down to zero
        remainingTime = 0L
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The fraction falls from 1 to 0, so with 2500 ms left a quarter ring is drawn.
        CircularProgressIndicator(
            progress = progress / delayTime,
            modifier = Modifier.matchParentSize(),
            color = color,
            strokeWidth = strokeWidth.dp,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Round,
        )

        Text(
            text = remainingTimeText,
            color = textColor,
            style = AdultTextStyles.textStyle,
        )
    }
}
