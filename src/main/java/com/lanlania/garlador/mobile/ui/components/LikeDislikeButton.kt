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

/**
 * Stateless: `liked` only picks which of two icons is shown. The caller owns the state and must
 * update it in onClick.
 */
@Composable
fun LikeButton(
    modifier: Modifier = Modifier,
    liked: Boolean,
    onClick: () -> Unit
) {
    val icon = if (liked) com.microsoft.clarity.kl.c.j0 else com.microsoft.clarity.kl.c.k0
    // clip comes before clickable and background, so both the press ripple and the 20% alpha tint
    // are drawn inside the clipped shape.
    Box(
        modifier = modifier
            .size(com.microsoft.clarity.yr.a.c())
            .clip(com.microsoft.clarity.yr.a.b())
            .clickable(
                role = Role.Button,
                onClick = onClick
            ).background(
                com.microsoft.clarity.yl.c.B().copy(alpha = 0.2f)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Bottom padding shifts the icon upward; DislikeButton uses top padding instead, shifting
        // its icon downward.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = com.microsoft.clarity.yr.a.a()),
            tint = Color.White
        )
    }
}

/**
 * Same layout as LikeButton. Here `liked` chooses between the two dislike icons.
 */
@Composable
fun DislikeButton(
    modifier: Modifier = Modifier,
    liked: Boolean,
    onClick: () -> Unit
) {
    val icon = if (liked) com.microsoft.clarity.kl.c.N else com.microsoft.clarity.kl.c.O
    Box(
        modifier = modifier
            .size(com.microsoft.clarity.yr.a.c())
            .clip(com.microsoft.clarity.yr.a.b())
            .clickable(
                role = Role.Button,
                onClick = onClick
            ).background(
                com.microsoft.clarity.yl.c.B().copy(alpha = 0.2f)
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = com.microsoft.clarity.yr.a.a()),
            tint = Color.White
        )
    }
}
