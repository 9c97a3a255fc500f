/*
 * Shows the remove-profile section as a caption, a description and a tappable text that calls
 * onRemove. One remembered MutableInteractionSource is shared by the clickable modifier and the
 * pressed-state collector, so pressing the text animates the alpha of its color. Removing the
 * profile is left entirely to the onRemove callback.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.tp.g
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.mobile.multiprofile.editprofile.component.DescriptionText
import com.lanlania.garlador.mobile.multiprofile.ui.component.Caption

/**
 * The shape defaults to square 0dp corners, and modifier has no default, so the caller must supply
 * it.
 */
@Composable
fun RemoveProfile(onRemove: () -> Unit, modifier: Modifier, shape: Shape = RoundedCornerShape(0.dp)) {
    Surface(modifier = modifier, shape = shape, color = c.o) {
        val contentPadding = PaddingValues(horizontal = d.e, vertical = d.c)
        // The remember call keeps the same source across recompositions; a new source on each
        // recomposition would lose the press state tracked below.
        val interactionSource = remember { MutableInteractionSource() }
        // isPressed is true only while a press on the clickable text is held, and it turns false
        // again on release or cancel.
        val isPressed by interactionSource.collectIsPressedAsState()
        // Dims the remove text while it is pressed
        val color by animateColorAsState(
            targetValue = c.v
                .copy(
                    alpha =
                        if (isPressed) 0.7f
                        else 1f
                ),
            label = "RemoveProfileColorAnimation"
        )
        Column(
            modifier = Modifier
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(d.g)
        ) {
            // The caption and the clickable text below use the same string resource.
            Caption(text = stringResource(id = g.k))
            DescriptionText(
                text = stringResource(id = g.l),
            )
            // Setting indication to null removes the default press indication, so the alpha change
            // from 1 to 0.7 and back is the only visual feedback on tap.
            Text(
                text = stringResource(id = g.k),
                modifier = Modifier.clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onRemove
                ),
                color = color,
                fontWeight = FontWeight.a(),
                style = m.f,
            )
        }
    }
}
