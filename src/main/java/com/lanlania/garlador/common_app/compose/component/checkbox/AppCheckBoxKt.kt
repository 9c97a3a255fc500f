/*
 * Draws a toggle switch as one rounded box: the track is a filled rectangle clipped to a pill
 * shape, and the thumb is a circle painted over it. A click negates the current checked value and
 * passes the result to onCheckedChange. The switch keeps no toggle state of its own, so the caller
 * must store that value and pass it back as checked. Track colour and thumb position both animate
 * toward the new checked value.
 */
package com.lanlania.garlador.common_app.compose.component.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The default size is twice as wide as it is tall, so the thumb's travel equals one track height
 * less twice the inset.
 */
private val SwitchSize = DpSize(36.dp, 18.dp)

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    uncheckedTrackColor: Color = com.microsoft.clarity.yl.c.a.m(),
    checkedTrackColor: Color = com.microsoft.clarity.yl.b.a.a().f(),
    thumbColor: Color = com.microsoft.clarity.yl.c.a.B(),
    size: DpSize = SwitchSize
) {
    // The click lambda below is only rebuilt when onCheckedChange changes, so it reads this holder
    // to negate the latest checked value rather than the one captured when it was first built.
    val thumbPosition = rememberUpdatedState(checked)
    // With a null callback no clickable is added, so the switch only displays its state and shows
    // no ripple.
    val toggleableModifier = when {
        onCheckedChange != null -> {
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = enabled,
                role = com.microsoft.clarity.g3.i.b.b(),
                onClick = remember(onCheckedChange) { { onCheckedChange(!thumbPosition.value) } }
            )
        }
        else -> Modifier
    }
    val trackColor by animateColorAsState(if (checked) checkedTrackColor else uncheckedTrackColor, label = "background color")
    // A thumbValue of 0 puts the thumb at the start and 1 at the end; values in between come from
    // the animation.
    val thumbValue by animateFloatAsState(targetValue = if (checked) 1f else 0f, label = "animation")
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(50))
            .then(toggleableModifier)
            .drawBehind { drawRect(trackColor) }
            .drawWithContent {
                // Child content is drawn first so the thumb sits on top of it, while drawBehind
                // has already painted the track under both.
                drawContent()
                // The thumb is inset by 10% of the track height and slides from start to end with the animation.
                val strokeWidth = this.size.height * 0.1f
                // With the default 36×18 size, the inset is 1.8 and the inner area is 32.4×14.4,
                // giving a radius of 7.2. The centre x is then (32.4 − 14.4) × thumbValue + 7.2,
                // which is 7.2 when off and 25.2 when on, measured inside the inset area.
                inset(strokeWidth) {
                    val radius = this.size.height / 2f
                    drawCircle(
                        color = thumbColor,
                        radius = radius,
                        center = Offset((this.size.width - 2 * radius) * thumbValue + radius, radius)
                    )
                }
            }
    )
}
