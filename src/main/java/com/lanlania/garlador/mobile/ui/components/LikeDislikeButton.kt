/*
 * Draws two round 40 dp buttons, like and dislike, that share one layout: a circle with a
 * see-through white fill and a white icon in the centre. The liked flag picks which drawable the
 * icon shows. Neither button keeps any state of its own. The caller owns liked and must change it
 * in onClick, or the icon stays as it is. The only differences between the two are the drawables
 * and which side of the icon gets its padding.
 */
package com.lanlania.garlador.mobile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.R

@Composable
fun LikeButton(
    modifier: Modifier = Modifier,
    liked: Boolean,
    onClick: () -> Unit
) {
    // liked true shows the filled like drawable. False shows the outline one.
    val icon = if (liked) R.drawable.ic_like_selected else R.drawable.ic_like_unselected
    // clip comes before background, so the 20% white fill is painted inside the circle and not as
    // a square behind it.
    Box(
        modifier = modifier
            .size(LikeButtonSize)
            .clip(CircleShape)
            .clickable(
                role = Role.Button,
                onClick = onClick
            ).background(
                ColorPalette.white.copy(alpha = 0.2f)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Bottom padding makes the icon's box 2 dp taller, and the box is then centred. That
        // raises the glyph itself by half the offset, 1 dp.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = LikeIconOffset),
            tint = Color.White
        )
    }
}

@Composable
fun DislikeButton(
    modifier: Modifier = Modifier,
    liked: Boolean,
    onClick: () -> Unit
) {
    // Here liked true means the dislike state is selected, so the filled dislike drawable is
    // shown.
    val icon = if (liked) R.drawable.ic_dislike_selected else R.drawable.ic_dislike_unselected
    Box(
        modifier = modifier
            .size(LikeButtonSize)
            .clip(CircleShape)
            .clickable(
                role = Role.Button,
                onClick = onClick
            ).background(
                ColorPalette.white.copy(alpha = 0.2f)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Top padding on a centred icon lowers the glyph by 1 dp, the mirror image of LikeButton.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = LikeIconOffset),
            tint = Color.White
        )
    }
}

/**
 * Both buttons read this size, so changing it resizes like and dislike together.
 */
private val LikeButtonSize = 40.dp
private val LikeIconOffset = 2.dp
