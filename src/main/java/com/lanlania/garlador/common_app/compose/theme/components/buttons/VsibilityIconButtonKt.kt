/*
 * Draws an eye icon button whose diagonal slash animates in when isVisible is true and out when it
 * is false. VisibilityIconButton picks the content description from the flag and passes the flag
 * to a private modifier. The modifier holds an animated fraction, moves it toward 1 or 0 whenever
 * the flag changes, and paints two parallel strokes over the icon whose length follows that
 * fraction.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt
import com.lanlania.garlador.mobile.R

@Composable
fun VisibilityIconButton(
    modifier: Modifier = Modifier,
    isVisible : Boolean,
    onCLick:() -> Unit,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    IconButton(onClick = onCLick, modifier = modifier) {
        Icon(
            imageVector = Icons.Filled.Visibility,
            contentDescription = stringResource(
                id = if (isVisible) R.string.visibility_shown_description else R.string.visibility_hidden_description
            ),
            modifier = Modifier
                .wrapContentSize()
                .drawDiagonalLine(
                    isVisible,
                ),
            tint = tint,
        )
    }
}

private fun Modifier.drawDiagonalLine(
    isVisible : Boolean,
): Modifier = composed {

    // Remembered so a new target continues from the current fraction; it starts at 0, so a first
    // composition with isVisible true animates the slash in.
    val lengthFraction = remember {
        Animatable(0f)
    }
    // Keyed on isVisible: a change cancels any running animation and starts a 200 ms EaseIn tween
    // toward the new target.
    LaunchedEffect(isVisible) {
        lengthFraction.animateTo(
            targetValue = if (isVisible) 1f else 0f,
            animationSpec = tween(200,easing = EaseIn)

        )
    }
    val drawColor = colorResource(R.color.diagonal_line)
    val edgeColor = colorResource(R.color.diagonal_line_edge)
    val lineWidth = 1.5.dp
    // Splitting one stroke width across both axes, for example 1.5dp to about 1.06dp each, places
    // the second line about one stroke width from the first, at right angles to it.
    val diagonalOffset = remember {
        lineWidth / sqrt(2f)
    }


    drawWithContent {
        // Drawn first so both lines paint over the icon.
        drawContent()
        val size = size.minDimension
        val diagonalLength = size / sqrt(2f) // Side of a square whose diagonal spans the icon
        // Centres the square: for 24px, the diagonal is about 16.97 and the start is about 3.51,
        // so at fraction 1 the slash ends near (20.49, 20.49).
        val startOffset = (size - diagonalLength) / 2

        val lineStart = Offset(
            x = startOffset,
            y = startOffset
        )
        // The line grows from the top-left corner as the animation progresses
        val lineEnd = Offset(
            x = startOffset + (diagonalLength * lengthFraction.value),
            y = startOffset + (diagonalLength * lengthFraction.value)
        )

        drawLine(
            color = drawColor,
            start = lineStart,
            end = lineEnd,
            strokeWidth = lineWidth.toPx()
        )

        // A second, parallel line shifted diagonally alongside the first one
        val offset = diagonalOffset.toPx()
        // Adding to x and subtracting from y moves the line up and to the right, at right angles
        // to the down-right slash.
        drawLine(
            color = edgeColor,
            start = lineStart.copy(
                x = lineStart.x + offset,
                y = lineStart.y - offset
            ),
            end = lineEnd.copy(
                x = lineEnd.x + offset,
                y = lineEnd.y - offset
            ),
            strokeWidth = lineWidth.toPx()
        )
    }
}
