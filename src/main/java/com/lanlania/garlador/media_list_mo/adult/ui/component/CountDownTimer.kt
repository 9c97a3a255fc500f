/*
 * Draws a ring that empties over duration milliseconds, with the remaining whole seconds shown in
 * its centre. A LaunchedEffect sets the target to 0, and animateFloatAsState then tweens linearly
 * toward it, calling onFinished when the animation ends. The ring and the text both read the same
 * animated value.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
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
import androidx.compose.ui.unit.Dp
import theme.AppTypography
import kotlin.math.ceil

@Composable
fun CountDownTimer(
    modifier: Modifier = Modifier,
    duration: Long,
    strokeWidth: Dp,
    color: Color,
    textColor: Color,
    onFinished: (() -> Unit)? = null
) {
    // This is the animation target in milliseconds. Starting at duration shows a full ring on the
    // first frame.
    var currentProgress by remember { mutableLongStateOf(duration) }
    // The tween lasts duration ms, so the animated value tracks the remaining milliseconds.
    val progress by animateFloatAsState(
        targetValue = currentProgress.toFloat(),
        animationSpec = tween(duration.toInt(), easing = LinearEasing),
        label = "CountDownProgressAnimation",
        finishedListener = {
            onFinished?.invoke()
        }
    )

    // Remaining time in whole seconds, rounded up
    val countDownText by remember {
        // progress is the remaining milliseconds, e.g. 2300 gives 2300 / 1000 = 2.3,
        // rounded up and shown as "3".
        derivedStateOf {
            ceil(progress / 1000f).toInt().toString()
        }
    }

    LaunchedEffect(key1 = duration) {
        // Dropping the target after the first composition is what starts the countdown.
        currentProgress = 0
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // This is the fraction of time left; for example, 1500 of 3000 ms gives 0.5, a half ring.
        CircularProgressIndicator(
            progress = progress / duration,
            modifier = Modifier.matchParentSize(),
            color = color,
            strokeWidth = strokeWidth,
            strokeCap = StrokeCap.Round
        )
        Text(text = countDownText, color = textColor, style = AppTypography.body)
    }
}
