/*
 * Shows clickable text that changes colour while pressed and has no ripple. The clickable modifier
 * reports presses into an interaction source, and collectIsPressedAsState turns them into state
 * that recomposes the Text.
 */
package com.lanlania.garlador.common_app.compose.component.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.microsoft.clarity.q0.j
import com.microsoft.clarity.yl.m

@Composable
fun PressableText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = m.a.e(),
) {
    // remember keeps the same source across recompositions, so a press already in progress stays
    // tracked.
    val interactionSource = remember { j.a() }
    val isPressed by interactionSource.collectIsPressedAsState()
    Text(
        text = text,
        color = if (isPressed) com.microsoft.clarity.yl.c.a.m() else com.microsoft.clarity.yl.b.a.a().t(),
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() },
        ),
        fontFamily = com.microsoft.clarity.yl.n.f(),
        style = textStyle,
    )
}
